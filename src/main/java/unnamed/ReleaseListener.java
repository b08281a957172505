package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the dictionary list when the no-dictionary prompt is clicked.
 */
final class ReleaseListener extends MouseAdapter {

	@Override
	public final void mouseReleased(final MouseEvent e) {
		new DictionaryBrowser(MainFrame.getInstance());
	}
}
