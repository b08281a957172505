package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning deck editor.
 */
final class RowActionListener implements ActionListener {
	private DeckEditorDialog owner;

	RowActionListener(DeckEditorDialog owner) {
		this.owner = owner;
	}

	/**
	 * Any action adds a row in the owning editor; the event itself is ignored.
	 */
	public final void actionPerformed(ActionEvent e) {
		DeckEditorDialog.addRow(owner);
	}
}
