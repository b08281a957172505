/*
 * Swing action that opens the one selected dictionary for study through DictionaryManager by its
 * row id and then hides the browser dialog; any other selection count only shows a message.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

final class StudyDictionaryAction extends AbstractAction {
	
	private DictionaryBrowser parentPanel;
	
	StudyDictionaryAction(DictionaryBrowser parent) {
		this.parentPanel = parent;		
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (parentPanel.table.getSelectedRowCount() == 1) { 
			final int idx = parentPanel.table.getSelectedRow();
			// The view row is converted to a model index so that a sorted table still opens the
			// dictionary the user picked.
			final ReviewWord selectedDictionary = parentPanel.tableModel.getDictionary(parentPanel.table.convertRowIndexToModel(idx));
			DictionaryManager.openDictionary(selectedDictionary.rowId, true);
			
			// invokeLater queues the hide to run after the current action event has been fully
			// processed.
			EventQueue.invokeLater(new HideDialogRunnable(parentPanel));                
		} else {
			JOptionPane.showMessageDialog(parentPanel.dialog, Localizer.getString("select_item"), Localizer.getString("error"), JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	
	@Override
	public final Object getValue(String key) {
		if (Action.NAME.equals(key)) {
			return Localizer.getString("study");
		} else {
			return super.getValue(key);
		}
	}

}
