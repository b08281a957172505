/*
 * Table model over the in-memory entries array of one ReviewWord, with columns for word,
 * translation, explanation (the entry's example field) and whether sound exists. Each row is an
 * index into dictionary.entries. addEntry and removeEntries change that array and then fire a full
 * data change. setValueAt and removeEntries change only the shared dictionary object.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class WordTableModel extends AbstractTableModel {

	private SoundIndex lookup = SoundIndex.getInstance();
	private ReviewWord dictionary;
	private static final String[] columnNames = new String[]{
			Localizer.getString("word"),
			Localizer.getString("translation"),
			Localizer.getString("explanation"),
			Localizer.getString("sound")
	};

	public WordTableModel(ReviewWord dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	/** {@inheritDoc} */
	public final String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	/** {@inheritDoc} */
	public final int getColumnCount() {
		return columnNames.length;
	}

	@Override
	/** {@inheritDoc} */
	public final int getRowCount() {
		return dictionary.entries.length;
	}

	@Override
	/** {@inheritDoc} */
	public final boolean isCellEditable(int row, int column) {
		// Always false, so JTable never edits a cell itself and setValueAt is reached only by
		// direct calls.
		return false;
	}

	@Override
	/** {@inheritDoc} */
	public final Class getColumnClass(int column) {
		return (column == 3) ? Boolean.class : String.class;
	}

	@Override
	/** {@inheritDoc} */
	public final Object getValueAt(int row, int column) {
		WordEntry entry = dictionary.entries[row];
		switch (column) {
		case 0:
			return entry.word;
		case 1:
			return entry.translation;
		case 2:
			return entry.example;
		case 3:	// sound available?
			// True when SoundIndex's containsAll reports the word for the dictionary's source
			// language.
			return lookup.containsAll(dictionary.fromLanguage, entry.word);
		}
		throw new IllegalArgumentException("wrong index");
	}

	@Override
	/** {@inheritDoc} */
	public final void setValueAt(Object value, int row, int column) {
		WordEntry entry = getEntry(row);
		switch (column) {
		case 0:
			entry.word = (String)value;
			break;
		case 1:
			entry.translation = (String)value;
			break;
		case 2:
			entry.example = (String)value;
			break;
		default:
			// other columns disabled
			throw new AssertionError("Now way could get here!");
		}
		fireTableCellUpdated(row, column);
	}

	public final void addEntry(WordEntry entry) {
		DictionaryBrowser.addEntry(dictionary, entry);
		fireTableDataChanged();
	}

	public final void removeEntries(int... indices) {
		// Entries are collected before anything is removed, so the indices still refer to the
		// original array: removing 1 and 3 from five entries leaves those at 0, 2 and 4.
		HashSet toRemove = new HashSet<WordEntry>();
		for (int index : indices) {
			toRemove.add(dictionary.entries[index]);
		}
		List remaining = new LinkedList<WordEntry>();
		remaining.addAll(Arrays.asList(dictionary.entries));
		// removeAll drops every entry equal to a selected one, so equal duplicates are removed
		// together.
		remaining.removeAll(toRemove);
		dictionary.entries = (WordEntry[]) remaining.toArray(new WordEntry[remaining.size()]);
		fireTableDataChanged();
	}

	public final WordEntry getEntry(int row) {
		return dictionary.entries[row];
	}

	public final boolean containsWord(String word) {
		for (WordEntry eachEntry : dictionary.entries) {
			// Exact, case-sensitive match against either the word or its translation.
			if (eachEntry.word.equals(word) || eachEntry.translation.equals(word)) {
				return true;
			}
		}
		return false;
	}

	public final ReviewWord getDictionary() {
		return dictionary;
	}
}
