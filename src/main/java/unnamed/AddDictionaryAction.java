/*
 * Swing action that opens a deck editor with no owner window and adds the dictionary it returns to
 * the browser's table model, then repacks the table columns.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

final class AddDictionaryAction extends AbstractAction {

	private DictionaryBrowser parentPanel;
	
	AddDictionaryAction(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		DeckEditorDialog editor = new DeckEditorDialog(null);
		ReviewWord dic = editor.showDialog();
		
		// A null result adds nothing, but the columns below are still repacked.
		if (dic != null) {
			parentPanel.tableModel.addDictionary(dic);				
		}
		
		Settings.packColumns(parentPanel.table);
	}
	
	/**
	 * Overriding getValue means the name and tooltip are looked up from Localizer on every
	 * request; any other key falls back to the values stored in AbstractAction.
	 */
	@Override
	public final Object getValue(String key) {
		if (Action.NAME.equals(key)) {
			return Localizer.getString("add");
		} else if (Action.SHORT_DESCRIPTION.equals(key)) {
			return Localizer.getString("new_dic_descr");			
		} else {
			return super.getValue(key);
		}
	}

}
