/*
 * Delete button handler for the search dialog's result table. With no row selected it shows a
 * prompt and stops; otherwise it asks the result model to delete that row's deck and shows the
 * message of any HTTPException.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listens to delete button clicks: removes the selected deck from the exchange server.
 */
final class RowDeleteListener implements ActionListener {
	private SearchDialog owner;

	RowDeleteListener(SearchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		int row = owner.resultsTable.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected.
		if (row < 0) {
			JOptionPane.showMessageDialog(owner, Localizer.getString("select_item"),
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {
			owner.resultsModel.deleteItem(row);
		} catch (HTTPException x) {
			JOptionPane.showMessageDialog(owner, x.getMessage(),
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
