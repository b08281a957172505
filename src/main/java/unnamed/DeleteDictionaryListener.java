/*
 * Deletes the dictionaries selected in the browser table, asking a yes/no confirmation for each by
 * its title, then repacks the columns; with nothing selected it only shows an informational
 * message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteDictionaryListener implements ActionListener {

	private DictionaryBrowser parentPanel;
	
	DeleteDictionaryListener(DictionaryBrowser parent) {
		this.parentPanel = parent;		
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (parentPanel.table.getSelectedRowCount() > 0) {
			final int[] selectedRows = parentPanel.table.getSelectedRows();            
            // Each selected view row is converted to a model index because the table may be sorted
            // or filtered, so view order and model order can differ.
            for (int k = 0, length = selectedRows.length; k < length; k++) {                 
                final int rowIdx = selectedRows[k];
                // modelRow is a model index, used both to fetch the dictionary and to remove it.
                final int modelRow = parentPanel.table.convertRowIndexToModel(rowIdx);
                final ReviewWord selectedDictionary = parentPanel.tableModel.getDictionary(modelRow);
                
                final int opt = JOptionPane.showConfirmDialog(parentPanel.dialog, Localizer.getFormatted("delete_confirm", selectedDictionary.title), Localizer.getString("confirm"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);                
                
                // Any answer other than yes, including closing the confirmation dialog, keeps that
                // dictionary and the loop moves on to the next selected row.
                if (opt == JOptionPane.YES_OPTION) {
                	parentPanel.tableModel.deleteDictionary(modelRow);                
                }
            }
            // Columns are repacked once after the whole loop, even when every deletion was
            // declined.
            Settings.packColumns(parentPanel.table);
		} else {
			JOptionPane.showMessageDialog(parentPanel.dialog, Localizer.getString("select_item"), Localizer.getString("error"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
