/*
 * Publishes the dictionaries selected in the browser table through DictionaryApi, using the
 * account key stored in settings. Dictionaries are split into new and already published ones by
 * their exchange key. New ones are first registered to get a key, which is stored in the table
 * model, and then both groups have their content posted.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;

final class PublishDictionaryListener implements ActionListener {

	private DictionaryBrowser parentPanel;
	
	PublishDictionaryListener(DictionaryBrowser parent) {
		this.parentPanel = parent;		
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (parentPanel.table.getSelectedRowCount() > 0) {            
			// Two sets keep the groups apart; HashSet iteration means the upload order does not
			// follow the table's row order.
			final Set addedRows = new HashSet();
			final Set updatedRows = new HashSet();
			
			final int[] selectedRows = parentPanel.table.getSelectedRows();            
            for (int k = 0, length = selectedRows.length; k < length; k++) {                 
                final int rowIdx = selectedRows[k];                
                final ReviewWord selectedDictionary = parentPanel.tableModel.getDictionary(parentPanel.table.convertRowIndexToModel(rowIdx));                
                
                // An empty exchangeKey marks a dictionary not yet published; otherwise it holds
                // the key from putDictionary. exchangeKey must not be null.
                if (selectedDictionary.exchangeKey.isEmpty()) {
                	addedRows.add(selectedDictionary);
                } else {
                	updatedRows.add(selectedDictionary);
                }
            }
            
            final String accountKey = Services.getSettings().getString("public_account_key");
            final DictionaryApi api = new DictionaryApi(accountKey);
            
            try {
            	// New dictionaries are handled before updates, and each one gets its key before
            	// its content is posted under that key.
            	for (final Iterator i = addedRows.iterator(); i.hasNext();) {
            		final ReviewWord dic = (ReviewWord)i.next();
            		
            		dic.exchangeKey = api.putDictionary(dic);
            		// The key reaches the table model before the post, so if the post then fails
            		// the dictionary already has a non-empty key and goes to the update group on
            		// the next run.
            		parentPanel.tableModel.updateDictionary(dic);
            		            		
            		api.postDictionary(dic.exchangeKey, dic);
            	}
            	
            	for (final Iterator i = updatedRows.iterator(); i.hasNext();) {
            		final ReviewWord dic = (ReviewWord)i.next();
            		
            		api.postDictionary(dic.exchangeKey, dic);
            	}
            	
            } catch (HTTPException ex) {
            	// The first HTTPException ends both loops, so the dictionaries after it are not
            	// sent, while those already handled keep their changes.
            	JOptionPane.showMessageDialog(parentPanel.dialog, ex.getMessage(), Localizer.getString("error"), JOptionPane.ERROR_MESSAGE);
            }
		} else {
			JOptionPane.showMessageDialog(parentPanel.dialog, Localizer.getString("select_item"), Localizer.getString("error"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
