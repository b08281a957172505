/*
 * Runs the inherited import action first, then reloads the browser's table model and repacks its
 * columns so the table reflects what was imported.
 */
package unnamed;

import java.awt.event.ActionEvent;

final class BaseActionListener extends ImportDictionaryAction {

	private DictionaryBrowser parentPanel;
	
	BaseActionListener(DictionaryBrowser parent) {
		this.parentPanel = parent;		
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		
		parentPanel.tableModel.reload();
		Settings.packColumns(parentPanel.table);									
	}
}
