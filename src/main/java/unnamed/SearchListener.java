/*
 * Passes each search button click to SearchDialog.runSearch for the dialog given to its
 * constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to search button clicks.
 */
final class SearchListener implements ActionListener {
	private SearchDialog owner;

	SearchListener(SearchDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		SearchDialog.runSearch(owner);
	}
}
