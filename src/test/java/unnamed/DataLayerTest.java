/*
 * Tests the storage layer against one SQLite database in a temp folder. Setup writes an old-schema
 * wh.db by hand. The tests then check the schema upgrade, the .whl and CSV formats, inserting,
 * loading, updating and deleting decks, and the settings store. Every test shares that one
 * database, so decks added by one test stay in it for the others.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataLayerTest {

	static File dir;

	/** A wh.db of schema version 2 (no draft, r_c, r_n columns) holding one deck of two entries. */
	@BeforeAll
	static void oldDatabase() throws Exception {
		dir = Files.createTempDirectory("data").toFile();
		// user.dir is moved before any database access, so the program opens the wh.db written
		// below and not one in the working folder.
		System.setProperty("user.dir", dir.getPath());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(dir, "wh.db"));
				Statement s = c.createStatement()) {
			s.execute("CREATE TABLE dic (_id INTEGER PRIMARY KEY, ex_key TEXT, title TEXT, descr TEXT, compl INTEGER,"
					+ " lf TEXT, lt TEXT, mod INTEGER, sec INTEGER, perc INTEGER)");
			s.execute("CREATE TABLE ent (_id INTEGER PRIMARY KEY, dic_id INTEGER, w TEXT, t TEXT, e TEXT, p TEXT, f TEXT)");
			s.execute("CREATE TABLE props (key TEXT PRIMARY KEY, value TEXT)");
			s.execute("INSERT INTO dic VALUES (7, '', 'Old deck', '', 6, 'en', 'de', 0, 0, 55)");
			s.execute("INSERT INTO ent VALUES (1, 7, 'dog', 'Hund', '', '1.2.3.4.5', '0.0.0.0.1')");
			s.execute("INSERT INTO ent VALUES (2, 7, 'cat', 'Katze', '', '1.2.3.4.5', '0.0.0.0.1')");
			// Two decks with the same title and no entries, used to check that the entry-count
			// view keeps a row for each with a count of zero.
			s.execute("INSERT INTO dic VALUES (8, '', 'Empty deck', '', 6, 'en', 'de', 0, 0, 0)");
			s.execute("INSERT INTO dic VALUES (9, '', 'Empty deck', '', 6, 'en', 'sv', 0, 0, 0)");
			// user_version 2 marks the file as the older schema, which the first access must
			// upgrade.
			s.execute("PRAGMA user_version = 2");
		}
	}

	/**
	 * Builds a two-entry deck. The first entry has commas and quotes in its word and example, plus
	 * nonzero counts. The second has an empty example and the counts its constructor gives.
	 */
	static ReviewWord deck(String title) {
		final ReviewWord dic = new ReviewWord(title, "en", "de");
		dic.description = "d";
		final WordEntry a = new WordEntry();
		a.word = "house, \"big\"";
		a.translation = "Haus";
		a.example = "a \"big\", old house";
		a.correctCounts = new int[] { 1, 2, 3, 4, 5 };
		a.wrongCounts = new int[] { 5, 0, 0, 0, 1 };
		final WordEntry b = new WordEntry();
		b.word = "tree";
		b.translation = "Baum";
		b.example = "";
		dic.entries = new WordEntry[] { a, b };
		return dic;
	}

	/**
	 * Compares fields one by one so the counts can be checked or skipped; counts is false for
	 * formats that do not carry statistics.
	 */
	static void assertSameEntries(WordEntry[] expected, WordEntry[] actual, boolean counts) {
		assertEquals(expected.length, actual.length);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i].word, actual[i].word);
			assertEquals(expected[i].translation, actual[i].translation);
			assertEquals(expected[i].example, actual[i].example);
			if (counts) {
				assertArrayEquals(expected[i].correctCounts, actual[i].correctCounts);
				assertArrayEquals(expected[i].wrongCounts, actual[i].wrongCounts);
			}
		}
	}

	@Test
	void oldSchemaIsUpgradedWithItsRowsKept() {
		final ReviewWord old = DictionaryDb.loadDictionary(7);
		assertEquals("Old deck", old.title);
		assertFalse(old.draft);
		assertEquals(2, old.entries.length);
		// Rows from the old schema load with zeroed correct counts.
		assertArrayEquals(new int[5], old.entries[0].correctCounts);
		final ResultSetReader rs = Services.getDatabase().query("dics_with_entry_count",
				new String[] { "entry_count" }, "_id = ?", new String[] { "7" }, null);
		assertTrue(rs.nextRow());
		assertEquals(2, rs.getInt(0));
		rs.close();
		// Decks without entries keep a row each, counting none.
		final ResultSetReader empty = Services.getDatabase().query("dics_with_entry_count",
				new String[] { "_id", "entry_count" }, "title = ?", new String[] { "Empty deck" }, "_id");
		for (int id = 8; id <= 9; id++) {
			assertTrue(empty.nextRow());
			assertEquals(id, empty.getInt(0));
			assertEquals(0, empty.getInt(1));
		}
		assertFalse(empty.nextRow());
		empty.close();
	}

	@Test
	void whlKeepsStatisticsCompressedAndPlain() throws Exception {
		final ReviewWord dic = deck("Whl deck");
		dic.reviewCount = 2;
		dic.sec = 12345L;
		final File packed = new File(dir, "full.whl");
		// true selects the compressed form. save must report success before the file is read back.
		assertTrue(DictionaryIo.save(Arrays.asList(dic), true, packed));
		// A disk that fills up while the file is closed is a failed save.
		assertFalse(DictionaryIo.save(Arrays.asList(dic), true, new File("/dev/full")));
		final ReviewWord back = (ReviewWord) DictionaryIo.load(packed).get(0);
		assertEquals("Whl deck", back.title);
		assertEquals(2, back.reviewCount);
		assertEquals(12345L, back.sec);
		assertSameEntries(dic.entries, back.entries, true);

		final File plain = new File(dir, "plain.whl");
		try (Writer w = new OutputStreamWriter(new FileOutputStream(plain), "utf-8")) {
			DictionaryIo.write(Arrays.asList(dic), false, w);
		}
		// Written with false, the file is plain text that begins with the <dics> element.
		assertTrue(new String(Files.readAllBytes(plain.toPath()), "utf-8").startsWith("<dics>"));
		final ReviewWord plainBack = (ReviewWord) DictionaryIo.load(plain).get(0);
		assertSameEntries(dic.entries, plainBack.entries, false);
		// The plain form keeps the words but not the counts, which load back as zeros.
		assertArrayEquals(new int[5], plainBack.entries[0].correctCounts);
	}

	@Test
	void csvExportReadsBackWithCommasAndQuotes() {
		final ReviewWord dic = deck("ignored");
		final File csv = DictionaryFiles.withExtension(new File(dir, "words"), ".csv");
		assertEquals("words.csv", csv.getName());
		DictionaryFiles.exportCsv(dic.entries, csv);
		// loadWordFiles turns the CSV into a draft deck titled by the file name without its
		// extension.
		final List decks = new ArrayList(PreferencesDialog.loadWordFiles(Arrays.asList(csv)));
		assertEquals(1, decks.size());
		final ReviewWord back = (ReviewWord) decks.get(0);
		assertEquals("words", back.title);
		assertTrue(back.draft);
		assertSameEntries(dic.entries, back.entries, false);
	}

	@Test
	void deckInsertedLoadedUpdatedAndDeleted() {
		// insertDictionary returns -1 for a deck with an empty title and for one holding an entry
		// without a translation; otherwise it returns a positive row id.
		assertEquals(-1, DictionaryDb.insertDictionary(new ReviewWord("", "en", "de")));
		final ReviewWord noTranslation = deck("Bad deck");
		noTranslation.entries[1].translation = "";
		assertEquals(-1, DictionaryDb.insertDictionary(noTranslation));

		final ReviewWord dic = deck("Db deck");
		final long id = DictionaryDb.insertDictionary(dic);
		assertTrue(id > 0);
		ReviewWord stored = DictionaryDb.loadDictionary(id);
		assertEquals("Db deck", stored.title);
		// Entries come back sorted by word.
		assertSameEntries(dic.entries, stored.entries, true);

		final DictionaryTableModel model = new DictionaryTableModel();
		// Keeps only the second entry and changes its translation, so the update must drop one
		// stored row and rewrite another.
		stored.entries = new WordEntry[] { stored.entries[1] };
		stored.entries[0].translation = "Baum (m)";
		model.updateDictionary(stored);
		final ReviewWord updated = DictionaryDb.loadDictionary(id);
		assertSameEntries(stored.entries, updated.entries, true);

		int row = -1;
		for (int i = 0; i < model.getRowCount(); i++) {
			// The row is found by its title in column 0, because other tests may have added rows.
			// Column 2 holds the entry count.
			if ("Db deck".equals(model.getValueAt(i, 0))) row = i;
		}
		assertEquals(1, model.getValueAt(row, 2));
		model.deleteDictionary(row);
		assertNull(DictionaryDb.loadDictionary(id));
		final ResultSetReader rs = Services.getDatabase().query("ent", new String[] { "w" }, "dic_id = ?",
				new String[] { String.valueOf(id) }, null);
		// A deck's entries are deleted with it, so no ent row is left for its id.
		assertFalse(rs.nextRow());
		rs.close();
	}

	@Test
	void settingSurvivesAFreshStore() {
		// Each store is a new instance, so the value must come from the database, and the second
		// write replaces the first.
		new DbPropertyStore().setProperty("last_dic_path", "/tmp/decks");
		new DbPropertyStore().setProperty("last_dic_path", "/tmp/decks2");
		final DbPropertyStore fresh = new DbPropertyStore();
		assertEquals("/tmp/decks2", fresh.getString("last_dic_path"));
		// A key that was never set still yields its default, 10 for the block size.
		assertEquals("10", fresh.getString("words_block_size"));
	}
}
