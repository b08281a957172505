package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listens to view button clicks: downloads the selected deck and stores it in the local list.
 */
final class RowSaveListener implements ActionListener {
	private SearchDialog owner;

	RowSaveListener(SearchDialog owner) {
		this.owner = owner;
	}

	/**
	 * A deck already stored here is refused by the model with status 409; that and any other
	 * HTTPException is shown as the search shows its errors.
	 */
	public final void actionPerformed(ActionEvent e) {
		int row = owner.resultsTable.getSelectedRow();
		if (row < 0) {
			JOptionPane.showMessageDialog(owner, Localizer.getString("select_item"),
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {
			DictionaryDb.insertDictionary(owner.resultsModel.download(row));
			// repaints the row, so its "got it" column turns on
			owner.resultsModel.fireTableRowsUpdated(row, row);
		} catch (HTTPException x) {
			JOptionPane.showMessageDialog(owner, x.getMessage(),
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
