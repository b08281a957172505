/*
 * Key listener that opens the selected dictionary for editing when Enter is pressed, through
 * DictionaryBrowser.editSelected.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OpenDictionaryKeyListener extends KeyAdapter {

	private DictionaryBrowser parentPanel;
	
	OpenDictionaryKeyListener(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			DictionaryBrowser.editSelected(parentPanel);			
		}
	}
}
