package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plays the sounds of the selected row's word through the deck editor's sound player.
 */
final class OpenEntryListener implements ActionListener {
	private DeckEditorDialog owner;

	OpenEntryListener(DeckEditorDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Does nothing unless exactly one row is selected. The view index is converted so the
		// right entry is used when rows are sorted.
		if (owner.table.getSelectedRowCount() != 1) return;
		int selected = owner.table.convertRowIndexToModel(owner.table.getSelectedRow());
		owner.soundPlayer.queueWords(owner.deck.fromLanguage, 
			owner.tableModel.getEntry(selected).word);
	}
}
