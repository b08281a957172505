package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashSet;

/**
 * Deletes local files for a selected row.
 */
final class DeleteFilesListener implements ActionListener {
	private DeckEditorDialog owner;

	DeleteFilesListener(DeckEditorDialog owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Deletes the sound file for each space-separated part of the selected word. Once the file is
	 * gone, it also removes that part's file name from the language's cached set. Nothing is
	 * deleted if the language has no set.
	 */
	public void actionPerformed(ActionEvent e) {
		if (owner.table.getSelectedRowCount() != 1) return;
		int selected = owner.table.convertRowIndexToModel(owner.table.getSelectedRow());
		// Find all local sound files
		SoundIndex soundIndex = owner.soundCache;
		String language = owner.deck.fromLanguage;
		String word = owner.tableModel.getEntry(selected).word;
		HashSet localFileCache = (HashSet) soundIndex.wordsByLanguage.get(language);
		if (localFileCache != null) {
			// Split word into several words
			for (String phrase : word.split(" ")) {
				String filename = 
					soundIndex.soundPath(language, phrase);
				if (filename == null) continue;
				// Delete file
				File f = new File(filename);
				if (!f.delete() && f.exists()) continue;
				String fname = 
					DictionaryPropertiesDialog.toFileName(phrase);
				localFileCache.remove(fname);
			}
		}
		// Always refreshes the table so that sound indicators are shown again.
		owner.tableModel.fireTableDataChanged();
	}
}
