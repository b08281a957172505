/*
 * Mouse listener that opens the selected dictionary for editing when the click count is exactly
 * two; single and triple clicks do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OpenDictionaryMouseListener extends MouseAdapter {
	
	private DictionaryBrowser parentPanel;
	
	OpenDictionaryMouseListener(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			DictionaryBrowser.editSelected(parentPanel);			
		}
	}
}
