package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutListener implements ActionListener {
	
	private DictionaryBrowser parentPanel;
	
	ShowAboutListener(DictionaryBrowser parent) {		
		this.parentPanel = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Creates a new SearchDialog on each click, passing the browser dialog.
		new SearchDialog(parentPanel.dialog);		
		// the dialog is modal: once it closes, the decks it downloaded are listed
		parentPanel.tableModel.reload();
	}
}
