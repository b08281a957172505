/*
 * When the component it is attached to gains focus, selects all text in the owning ErrorDialog's
 * reportArea.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class SelectAllOnFocusListener extends FocusAdapter {

	private ErrorDialog owner;

	public SelectAllOnFocusListener(ErrorDialog parent) {
		owner = parent;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		owner.reportArea.selectAll();
	}
}
