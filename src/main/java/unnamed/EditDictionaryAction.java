/*
 * Swing action that edits the browser's selected dictionary through
 * DictionaryBrowser.editSelected, the same path the Enter-key and double-click listeners use.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

final class EditDictionaryAction extends AbstractAction {

	private DictionaryBrowser parentPanel;
	
	EditDictionaryAction(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		DictionaryBrowser.editSelected(parentPanel);		
	}
	
	@Override
	public final Object getValue(String key) {
		if (Action.NAME.equals(key)) {
			return Localizer.getString("edit");			
		} else {
			return super.getValue(key);
		}
	}

}
