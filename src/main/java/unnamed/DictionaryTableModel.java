/*
 * Backs a Swing table of locally stored dictionaries. reload reads the dics_with_entry_count view
 * into lightweight ReviewWord rows, and getValueAt turns each row into a title, a language pair,
 * an entry count and a study status. Add, update and delete each write to the database first and
 * then call reload, so the table is rebuilt from the stored rows rather than patched in place.
 * Rows hold only an entry count, so getDictionary fetches the full dictionary by row id when it is
 * needed.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public final class DictionaryTableModel extends AbstractTableModel {

	private static final String[] columnNames = new String[] {
			Localizer.getString("title"),
			Localizer.getString("language"),
			Localizer.getString("entries"),
			Localizer.getString("studied")
	};
	private static final Class[] columnClasses = new Class[]{String.class, String.class, Integer.class, String.class};
	/**
	 * Cleared and refilled on each reload, so a row index is valid only until the next change.
	 */
	private final ArrayList dictionaries = new ArrayList<ReviewWord>();
	private final LanguageMap languages = LanguageMap.getInstance();

	public DictionaryTableModel() {
		reload();
	}

	/** {@inheritDoc} */
	@Override
	public final String getColumnName(int column) {
		return columnNames[column];
	}

	/** {@inheritDoc} */
	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}
	
	/** {@inheritDoc} */
	@Override
	public final int getRowCount() {
		return dictionaries.size();
	}
	
	/** {@inheritDoc} */
	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	/** {@inheritDoc} */
	@Override
	public final Object getValueAt(int row, int column) {
		ReviewWord dictionary = (ReviewWord) dictionaries.get(row);
		switch (column) {
			case 0:
				return dictionary.title;
			case 1:
				// Joins the looked-up values of the source and target language with " - ".
				return languages.lookupValue(dictionary.fromLanguage) + " - "
						+ languages.lookupValue(dictionary.toLanguage);
			case 2:
				// This is the entry_count read in reload, because entries is an array of that size
				// with no elements filled in.
				return dictionary.entries.length;
			case 3:
				// Draft dictionaries show the localized draft label instead of a percentage.
				if (dictionary.draft) {
					return Localizer.getString("draft");
				} else {
					// studiedPercent holds the perc column, shown as a percentage: 42 becomes "42%".
					return dictionary.studiedPercent + "%";
				}
		}
		// Reached for any column outside 0 to 3.
		throw new IllegalArgumentException("wrong index");
	}

	public final void addDictionary(ReviewWord dictionary) {
		DictionaryDb.insertDictionary(dictionary);
		reload();
	}

	public final void updateDictionary(ReviewWord dictionary) {
		DictionaryDb.updateDictionary(dictionary);
		reload();
	}

	public final void deleteDictionary(int index) {
		// The row id is read before the delete, because the reload afterwards rebuilds the list
		// and the index then no longer names the same row.
		long rowId = ((ReviewWord)dictionaries.get(index)).rowId;
		DatabaseAccess database = Services.getDatabase();
		String[] args = new String[]{String.valueOf(rowId)};
		// The dictionary row and its entries (matched on dic_id) are removed in one transaction,
		// and endTransaction sits in finally so the transaction is closed even if a delete throws.
		database.beginTransaction();
		try {
			database.delete("dic", "_id = ?", args);
			database.delete("ent", "dic_id = ?", args);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// if learning this dictionary, set it to none and show what is left to study
		if (rowId == DictionaryManager.getCurrentDictionaryId()) {
			// -1 clears the current dictionary before it is loaded again.
			DictionaryManager.setCurrentDictionaryId(-1L);
			DictionaryManager.loadCurrentDictionary();
		}
		reload();
	}

	public final ReviewWord getDictionary(int row) {
		// Loads again from the database by row id, because rows listed here carry entry arrays
		// with no elements filled in.
		return DictionaryDb.loadDictionary(((ReviewWord) dictionaries.get(row)).rowId);
	}

	public final void reload() {
		dictionaries.clear();
		String languageFrom = "all";
		String orderColumn = "title";
		String selection = null;
		String[] selectionArgs = null;
		// languageFrom is fixed to "all", so selection stays null and every dictionary is
		// returned, sorted by title ascending.
		if (!"all".equals(languageFrom)) {
			selection = "lf = ?";
			selectionArgs = new String[]{languageFrom};
		}
		ResultSetReader cursor = Services.getDatabase()
				.query("dics_with_entry_count",
						new String[]{"_id", "ex_key", "title", "lf", "lt", "draft", "mod", "perc", "entry_count"},
						selection, selectionArgs, orderColumn + " ASC");
		ArrayList loaded = new ArrayList<ReviewWord>();
		while (cursor.nextRow()) {
			ReviewWord dictionary = new ReviewWord();
			dictionary.rowId = cursor.getLong(0);
			dictionary.exchangeKey = cursor.getString(1);
			dictionary.title = cursor.getString(2);
			dictionary.fromLanguage = cursor.getString(3);
			dictionary.toLanguage = cursor.getString(4);
			dictionary.draft = cursor.getBoolean(5);
			dictionary.modified = cursor.getLong(6);
			dictionary.studiedPercent = cursor.getInt(7);
			// only the size is needed here, entries are loaded on demand
			dictionary.entries = new WordEntry[cursor.getInt(8)];
			loaded.add(dictionary);
		}
		cursor.close();
		dictionaries.addAll(loaded);
		// Listeners are told only after the whole result has been read and the cursor closed.
		fireTableDataChanged();
	}
}
