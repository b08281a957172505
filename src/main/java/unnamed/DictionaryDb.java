/*
 * Reads comma-separated text into rows of string tokens, and separately loads and saves
 * dictionaries in the database's dic and ent tables. An instance wraps a Reader; readAll pulls
 * lines through readNextLine and hands each to parseLine, which may pull more lines itself while a
 * quoted field is open, and the shared open flag ends both loops at end of input. The static
 * methods map a ReviewWord header to one dic row and each entry to one ent row keyed by dic_id,
 * storing count arrays as dotted strings, and wrap every write in a transaction.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for dictionary saving and loading.
 */
public final class DictionaryDb {
	public BufferedReader reader;
	private boolean open;
	private char separator;
	private boolean started;
	private char quote;

	/**
	 * The separator is always a comma and the quote always a double quote.
	 */
	public DictionaryDb(Reader reader) {
		this.open = true;
		this.reader = new BufferedReader(reader, 8 * 1024);
		this.separator = ',';
		this.quote = '"';
	}

	/**
	 * Returns one String[] per record; a blank line gives a one-element array holding an empty
	 * string, and a quoted field spanning lines becomes part of one record.
	 */
	public final List readAll() throws IOException {
		List allRows = new ArrayList();
		while (open) {
			String nextLine = readNextLine();
			String[] nextLineAsTokens = open ? parseLine(nextLine) : null;
			if (nextLineAsTokens != null) allRows.add(nextLineAsTokens);
		}
		return allRows;
	}
	
	private String readNextLine() throws IOException {
		if (!started) { started = true; }
		String nextLine = reader.readLine();
		if (nextLine == null) open = false;
		// Once end of input is reached, open stays false and the calling loop stops.
		return open ? nextLine : null;
	}
	
	/**
	 * Splits one record on unquoted commas. Inside quotes, a doubled quote yields one literal
	 * quote and a line break continues the field with a newline. A quote that toggles quoting is
	 * itself kept when it sits past index 2 with non-comma characters on both sides: the line
	 * abc"de",f gives the tokens abc"de and f.
	 */
	private String[] parseLine(String nextLine) throws IOException {
		if (nextLine == null) { return null; }
		List tokens = new ArrayList();
		StringBuilder sb = new StringBuilder();
		boolean inQuotes = false;
		do {
			if (inQuotes) {
				sb.append("\n");
				nextLine = readNextLine();
				// Input ended inside quotes: the text read so far, including the added newline,
				// becomes the last token.
				if (nextLine == null) { break; }
			}
			for (int i = 0; i < nextLine.length(); i++) {
				char c = nextLine.charAt(i);
				if (c == quote) {
					if (inQuotes && nextLine.length() > (i + 1) && nextLine.charAt(i + 1) == quote) {
						sb.append(nextLine.charAt(i + 1));
						i++;
					} else {
						inQuotes = !inQuotes;
						if (i > 2 && nextLine.charAt(i - 1) != separator && nextLine.length() > (i + 1) && nextLine.charAt(i + 1) != separator ) {
							sb.append(c);
						}
					}
				} else if (c == separator && !inQuotes) {
					tokens.add(sb.toString());
					sb = new StringBuilder();
				} else {
					sb.append(c);
				}
			}
		} while (inQuotes);
		tokens.add(sb.toString());
		return (String[]) tokens.toArray(new String[0]);
	}

	private DictionaryDb() {}

	public static ReviewWord loadDictionary(long rowId) {
		DatabaseAccess access = Services.getDatabase();
		// A negative id returns null without querying.
		if (rowId < 0) return null;
		// Read dictionary header
		String[] cols = new String[] {
			"ex_key", "title", "descr", "compl", "lf", "lt", "draft", "mod", "r_c", "r_n", "sec" };
		String selection = "_id = ?";
		String[] args = new String[] {
			String.valueOf(rowId) };
		ResultSetReader cursor = access.query("dic", cols, selection, args, null);
		// The column indexes read below follow the order of cols.
		if (cursor.nextRow()) {
			ReviewWord dic = new ReviewWord();
			dic.rowId = rowId;
			dic.exchangeKey = cursor.getString(0);
			dic.title = cursor.getString(1);
			dic.description = cursor.getString(2);
			dic.level = Level.fromCode(cursor.getInt(3));
			dic.fromLanguage = cursor.getString(4);
			dic.toLanguage = cursor.getString(5);
			dic.draft = cursor.getBoolean(6);
			dic.modified = cursor.getLong(7);
			dic.reviewCount = cursor.getInt(8);
			dic.nextReviewTime = cursor.getLong(9);
			dic.sec = cursor.getLong(10);
			cursor.close();
			// Read dictionary entries
			String[] cols_ent = new String[] {
				"_id", "w", "t", "e", "p", "f" };
			String selection_ent = "dic_id = ?";
			String[] args_ent = new String[] {
				String.valueOf(rowId) };
			String order = "w ASC";
			ResultSetReader cursor_ent = Services.getDatabase().query(
				"ent", cols_ent, selection_ent, args_ent, order);
			// Keeps the word-sorted query order while dropping any entry equal to one already
			// added.
			Set entries = new LinkedHashSet();
			while (cursor_ent.nextRow()) {
				WordEntry entry = new WordEntry();
				entry.word = cursor_ent.getString(1);
				entry.translation = cursor_ent.getString(2);
				entry.example = cursor_ent.getString(3);
				// Counts are stored as dotted strings such as 3.0.1 and turned back into arrays
				// like {3, 0, 1}.
				entry.correctCounts = DictionaryPropertiesDialog.splitDotted(cursor_ent.getString(4));
				entry.wrongCounts = DictionaryPropertiesDialog.splitDotted(cursor_ent.getString(5));
				entries.add(entry);
			}
			cursor_ent.close();
			dic.entries = (WordEntry[]) entries.toArray(new WordEntry[entries.size()]);
			return dic;
		} else { cursor.close(); return null; }
	}

	public static long insertDictionary(ReviewWord dic) {
		// An incomplete dictionary is not written and -1 is returned.
		if (!DictionaryBrowser.isValid(dic)) { return -1;	}
		// Runs before toValues, so any fields it changes on dic are the ones written.
		ReviewStats.getInstance().updateProgress(dic);
		ValueMap values = toValues(dic);
		DatabaseAccess access = Services.getDatabase();
		access.beginTransaction();
		try {
			long rowId = access.insert("dic", values);
			for (WordEntry entry : dic.entries) {
				access.insert("ent", entryValues(rowId, entry)); }
			// Reached only if the header and every entry insert returned normally; endTransaction
			// runs in finally either way.
			access.setTransactionSuccessful();
			return rowId;
		} finally { access.endTransaction(); }
	}

	public static void updateDictionary(ReviewWord dic) {
		ReviewStats.getInstance().updateProgress(dic);
		dic.modified = System.currentTimeMillis();
		ValueMap values = toValues(dic);
		DatabaseAccess access = Services.getDatabase();
		String whereClause = "_id = ?"; String[] whereArgs = 
			new String[] { String.valueOf(dic.rowId) };
		access.beginTransaction();
		try {
			access.updateValues("dic", values, whereClause, whereArgs);
			// Entries are replaced wholesale: all ent rows for this id are deleted and the current
			// array reinserted, so removed entries disappear.
			access.delete("ent", "dic_id = ?", whereArgs);
			for (WordEntry entry : dic.entries) {
				access.insert("ent", entryValues(dic.rowId, entry)); }
			access.setTransactionSuccessful();
		} finally { access.endTransaction(); }
	}

	public static void updateStats(ReviewWord dic) {
		ReviewStats.getInstance().updateProgress(dic);
		DatabaseAccess access = Services.getDatabase();
		ValueMap values = new ValueMap();
		values.putBoolean("draft", false);
		values.putInt("perc", dic.studiedPercent);
		values.putInt("r_c", dic.reviewCount);
		values.putLong("r_n", dic.nextReviewTime);
		String whereClause = "_id = ?";
		String[] whereArgs = new String[] {
			String.valueOf(dic.rowId) };
		access.beginTransaction();
		try {
			access.updateValues("dic", values, whereClause, whereArgs);
			// Only the count columns are touched, and each row is matched by dictionary id and
			// word, so an entry whose word has no stored row updates nothing.
			for (WordEntry entry : dic.entries) {
				whereArgs = new String[] { 
					String.valueOf(dic.rowId), entry.word };
				values = new ValueMap();
				values.putString("p", DictionaryPropertiesDialog.joinDotted(entry.correctCounts));
				values.putString("f", DictionaryPropertiesDialog.joinDotted(entry.wrongCounts));
				access.updateValues("ent", values, "dic_id = ? AND w = ?", whereArgs);
			}
			access.setTransactionSuccessful();
		} finally { access.endTransaction(); }		
	}

	private static ValueMap toValues(ReviewWord dic) {
		ValueMap values = new ValueMap();
		values.putString("ex_key", dic.exchangeKey);
		values.putString("title", dic.title);
		values.putString("descr", dic.description);
		// Level is stored by its code and read back with Level.fromCode in loadDictionary.
		values.putInt("compl", dic.level.getCode());
		values.putString("lf", dic.fromLanguage);
		values.putString("lt", dic.toLanguage);
		values.putBoolean("draft", dic.draft);
		values.putLong("mod", dic.modified);
		values.putInt("r_c", dic.reviewCount);
		values.putLong("r_n", dic.nextReviewTime);
		values.putLong("sec", dic.sec);
		values.putInt("perc", dic.studiedPercent);
		return values;
	}

	private static ValueMap entryValues(long dictionaryId, WordEntry ent) {
		ValueMap vals = new ValueMap();
		vals.putLong("dic_id", dictionaryId);
		vals.putString("w", ent.word);
		vals.putString("t", ent.translation);
		vals.putString("e", ent.example);
		vals.putString("p", DictionaryPropertiesDialog.joinDotted(ent.correctCounts));
		vals.putString("f", DictionaryPropertiesDialog.joinDotted(ent.wrongCounts));
		return vals;
	}
}
