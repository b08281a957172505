package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;

import com.tellavio.sdk.utils.Log;

/**
 * Dictionary files chosen by the user: extensions, CSV export and CSV import. A CSV file holds
 * one line per entry (word, translation, example), in UTF-8.
 */
public final class DictionaryFiles {

	final Settings settings;
	final Component parent;

	public DictionaryFiles(Window parent) {
		this.parent = parent;
		this.settings = Services.getSettings();
	}

	/**
	 * Returns the file with ext (e.g. ".whl") appended, unless its name already ends with it,
	 * checked without regard to case.
	 */
	public static File withExtension(File file, String ext) {
		if (file.getName().toLowerCase().endsWith(ext.toLowerCase())) return file;
		return new File(file.getPath() + ext);
	}

	/**
	 * Every field is quoted, with quotes doubled, so commas, quotes and line breaks survive the
	 * reader in DictionaryDb. A null field is written empty.
	 */
	public static void exportCsv(WordEntry[] entries, File file) {
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
			for (WordEntry entry : entries) {
				writer.write(quote(entry.word) + "," + quote(entry.translation) + "," + quote(entry.example) + "\n");
			}
		} catch (IOException ex) {
			Log.e("csv export failed: " + ex.getMessage());
		} finally {
			try {
				if (writer != null) writer.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static String quote(String field) {
		return "\"" + (field == null ? "" : field.replace("\"", "\"\"")) + "\"";
	}

	/**
	 * Reads a CSV file into one draft dictionary titled after the file name, with the languages of
	 * the lf/lt settings and an empty description. Blank lines are skipped; missing columns are
	 * left empty. A file that cannot be read gives an empty collection.
	 */
	public static Collection loadDictionaries(File file) {
		final ArrayList ret = new ArrayList();
		final Settings settings = Services.getSettings();
		final ReviewWord dic = new ReviewWord(DictionaryPropertiesDialog.stripExtension(file.getName()),
				settings.getString("lf"), settings.getString("lt"));
		dic.description = "";
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "utf-8");
			for (Object row : new DictionaryDb(reader).readAll()) {
				final String[] fields = (String[]) row;
				if (fields.length == 1 && fields[0].trim().length() == 0) continue;
				final WordEntry entry = new WordEntry();
				entry.word = fields[0];
				entry.translation = fields.length > 1 ? fields[1] : "";
				entry.example = fields.length > 2 ? fields[2] : "";
				DictionaryBrowser.addEntry(dic, entry);
			}
			ret.add(dic);
		} catch (IOException ex) {
			Log.e("csv import failed: " + ex.getMessage());
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException ignored) {
			}
		}
		return ret;
	}
}
