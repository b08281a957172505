/*
 * End-to-end tests of the dictionary list window. Setup opens a DictionaryBrowser on the event
 * thread and waits until it shows. Helpers find buttons by their localized labels, fill text
 * fields in component order, and click later so that modal dialogs can open. Each test builds
 * decks through the same dialogs a user would, then checks the table model, the database, the
 * sound folders or the main window's prompt. All tests share the window and the temp user.dir, and
 * each uses its own deck titles.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the dictionary list and its dialogs by code, as a user would with the mouse. */
class DictionaryBrowserTest {

	static File dir;
	static DictionaryBrowser browser;

	@BeforeAll
	static void openBrowser() throws Exception {
		dir = Files.createTempDirectory("browser").toFile();
		System.setProperty("user.dir", dir.getPath());
		// Creation is posted to the event thread, so this thread then waits with until for the
		// dialog to show.
		SwingUtilities.invokeLater(() -> new DictionaryBrowser(null));
		browser = (DictionaryBrowser) until(() -> DictionaryBrowser.instance != null
			&& DictionaryBrowser.instance.dialog.isShowing() ? DictionaryBrowser.instance : null);
	}

	interface Probe { Object get() throws Exception; }

	/**
	 * Evaluates the probe on the event thread up to 100 times, 100 ms apart (about 10 s), and
	 * returns the first non-null result. An exception counts as not ready yet, and running out of
	 * tries throws an AssertionError.
	 */
	static Object until(Probe probe) throws Exception {
		for (int i = 0; i < 100; i++) {
			final Object[] r = new Object[1];
			SwingUtilities.invokeAndWait(() -> { try { r[0] = probe.get(); } catch (Exception e) { } });
			if (r[0] != null) return r[0];
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// A JMenu keeps its items in its popup menu, not among its children, so the popup is
			// searched as well.
			if (child instanceof JMenu) found.addAll(all(((JMenu) child).getPopupMenu(), type));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The newest showing window, other than the list, holding a button with this label. */
	static Window window(String buttonKey) throws Exception {
		return (Window) until(() -> {
			Window[] ws = Window.getWindows();
			// Searched from the end of the array, skipping the list dialog. A window matches only
			// while it shows and holds a button with the label.
			for (int i = ws.length - 1; i >= 0; i--)
				if (ws[i].isShowing() && ws[i] != browser.dialog && button(ws[i], buttonKey) != null) return ws[i];
			return null;
		});
	}

	static AbstractButton button(Container c, String key) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (Localizer.getString(key).equals(b.getText())) return b;
		return null;
	}

	/** Clicks later, because the click may open a modal dialog. */
	static void click(Container c, String key) throws Exception {
		AbstractButton b = button(c, key);
		SwingUtilities.invokeLater(b::doClick);
		// The 300 ms pause gives the click, and any dialog it opens, time to happen before the
		// next step.
		Thread.sleep(300);
	}

	static void type(Window w, String... texts) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<JTextField> fields = all(w, JTextField.class);
			// The i-th text goes into the i-th text field found, so the order of fields in the
			// window decides which field gets which text.
			for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
		});
	}

	/** Opens the editor with Add, gives it a title, adds the entries and presses save. */
	static Window addDeck(String title, String[]... entries) throws Exception {
		click(browser.dialog, "add");
		// The editor is recognized by its dic_props button and the properties dialog by its draft
		// control; the title is typed into that dialog's first field.
		Window editor = window("dic_props");
		click(editor, "dic_props");
		Window props = window("draft");
		type(props, title);
		click(props, "save");
		for (String[] entry : entries) {
			// Each entry's texts fill the editor's fields in order, word, translation and then
			// example, before add is pressed.
			type(editor, entry);
			click(editor, "add");
		}
		click(editor, "save");
		return editor;
	}

	static int row(String title) throws Exception {
		for (int i = 0; i < browser.tableModel.getRowCount(); i++)
			if (title.equals(browser.tableModel.getValueAt(i, 0))) return i;
		return -1;
	}

	static ReviewWord stored(String title) throws Exception {
		int row = row(title);
		return row < 0 ? null : browser.tableModel.getDictionary(row);
	}

	static Window editStored(String title) throws Exception {
		SwingUtilities.invokeAndWait(() -> { try {
			// The table may be sorted, so the model row is converted to a view row before it is
			// selected.
			int view = browser.table.convertRowIndexToView(row(title));
			browser.table.setRowSelectionInterval(view, view);
		} catch (Exception e) { throw new RuntimeException(e); } });
		click(browser.dialog, "edit");
		return window("dic_props");
	}

	@Test
	void newDeckSavedInTheEditorIsListed() throws Exception {
		Window editor = addDeck("Animals", new String[] { "cat", "Katze" }, new String[] { "dog", "Hund", "a dog" });
		// The editor closes after a successful save. Waiting for that keeps the list from being
		// read too early.
		until(() -> editor.isShowing() ? null : true);
		ReviewWord deck = stored("Animals");
		assertEquals(2, deck.entries.length);
		assertEquals("a dog", deck.entries[1].example);
		// Decks saved without entries are listed each on its own row, with no entries.
		for (String title : new String[] { "Empty one", "Empty two" }) {
			Window empty = addDeck(title);
			until(() -> empty.isShowing() ? null : true);
		}
		// Column 2 holds the entry count.
		assertEquals(0, browser.tableModel.getValueAt(row("Empty one"), 2));
		assertEquals(0, browser.tableModel.getValueAt(row("Empty two"), 2));
	}

	@Test
	void editSavedIsStoredAndCancelledIsNot() throws Exception {
		addDeck("Colours", new String[] { "red", "rot" });
		Window editor = editStored("Colours");
		type(editor, "blue", "blau");
		click(editor, "add");
		click(editor, "save");
		until(() -> stored("Colours").entries.length == 2 ? true : null);
		editor = editStored("Colours");
		type(editor, "green", "grün");
		click(editor, "add");
		click(editor, "cancel");
		final Window cancelled = editor;
		until(() -> cancelled.isShowing() ? null : true);
		assertEquals(2, stored("Colours").entries.length);
	}

	@Test
	void deckWithAnEntryWithoutTranslationIsNotSaved() throws Exception {
		Window editor = addDeck("Broken", new String[] { "tree", "" });
		// A missing translation brings up a message with an OK button, and the editor stays open
		// after it is dismissed.
		click(window("OK"), "OK");
		assertTrue(editor.isShowing());
		click(editor, "cancel");
		until(() -> editor.isShowing() ? null : true);
		assertEquals(-1, row("Broken"));
	}

	@Test
	void deleteRemovesDeckAndEntriesAndClearsTheStudiedOne() throws Exception {
		Window editor = addDeck("Fruit", new String[] { "apple", "Apfel" });
		until(() -> editor.isShowing() ? null : true);
		long id = stored("Fruit").rowId;
		// Opening the deck makes it the one being studied, which hides the no-dictionary prompt.
		SwingUtilities.invokeAndWait(() -> DictionaryManager.openDictionary(id, true));
		NoDictionaryPanel prompt = all((Container) Services.getExerciseView(), NoDictionaryPanel.class).get(0);
		assertFalse(prompt.isVisible());
		SwingUtilities.invokeAndWait(() -> { try {
			int view = browser.table.convertRowIndexToView(row("Fruit"));
			browser.table.setRowSelectionInterval(view, view);
		} catch (Exception e) { throw new RuntimeException(e); } });
		click(browser.dialog, "delete");
		click(window("Yes"), "Yes");
		until(() -> row("Fruit") < 0 ? true : null);
		ResultSetReader entries = Services.getDatabase().query("ent", new String[] { "w" }, "dic_id = ?",
			new String[] { String.valueOf(id) }, null);
		assertFalse(entries.nextRow());
		entries.close();
		// Deleting the deck being studied resets the current id to -1 and shows the prompt again.
		assertEquals(-1L, DictionaryManager.getCurrentDictionaryId());
		assertTrue(prompt.isVisible());
	}

	@Test
	void whlAndCsvFilesImportedThroughTheImportActionAreListed() throws Exception {
		File csv = new File(dir, "Verbs.csv");
		// The second CSV line has a third column, the example; the first line has none, so its
		// example comes back empty.
		Files.write(csv.toPath(), "go,gehen\nsee,sehen,I see\n".getBytes("utf-8"));
		ReviewWord saved = new ReviewWord("Numbers", "en", "de");
		saved.description = "";
		WordEntry one = new WordEntry();
		one.word = "one";
		one.translation = "eins";
		one.example = "";
		saved.entries = new WordEntry[] { one };
		File whl = new File(dir, "numbers.whl");
		DictionaryIo.save(Arrays.asList(saved), false, whl);
		click(browser.dialog, "import");
		JFileChooser chooser = (JFileChooser) until(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !all(w, JFileChooser.class).isEmpty()) return all(w, JFileChooser.class).get(0);
			return null;
		});
		// Selection and approval are posted to the event thread because the chooser is modal.
		// After that, a window with an import button is confirmed twice.
		SwingUtilities.invokeLater(() -> { chooser.setSelectedFiles(new File[] { csv, whl }); chooser.approveSelection(); });
		click(window("import"), "import");
		click(window("import"), "import");
		until(() -> row("Verbs") >= 0 && row("Numbers") >= 0 ? true : null);
		assertEquals(2, stored("Verbs").entries.length);
		assertEquals("", stored("Verbs").entries[0].example);
		assertEquals("eins", stored("Numbers").entries[0].translation);
	}

	@Test
	void soundsFromImportFolderRecordingsTickAndAreDeleted() throws Exception {
		File imports = new File(AppUtil.importDir());
		new File(imports, "en").mkdirs();
		// import/<word>.* first, then the language's own folder import/<lang>/
		Files.write(new File(imports, "ice.wav").toPath(), "ice".getBytes());
		Files.write(new File(imports, "en/cream.wav").toPath(), "cream".getBytes());
		addDeck("Food", new String[] { "ice cream", "Eis" });
		Window editor = editStored("Food");
		JTable table = all(editor, JTable.class).get(0);
		click(editor, "load_sounds");
		// Column 3 of the editor table turns true once a sound is loaded, and the recording's
		// bytes are copied to en/cream.snd in the sound folder.
		until(() -> Boolean.TRUE.equals(table.getValueAt(0, 3)) ? true : null);
		File snd = new File(AppUtil.sndDir() + "en/cream.snd");
		assertEquals("cream", new String(Files.readAllBytes(snd.toPath())));
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		click(editor, "delete_sounds");
		// Deleting the sounds of the selected row turns column 3 false and removes the file.
		until(() -> Boolean.FALSE.equals(table.getValueAt(0, 3)) ? true : null);
		assertFalse(snd.exists());
		click(editor, "cancel");
	}

	@Test
	void cleanerDeletesStrayFilesAndIndexesTheRest() throws Exception {
		Window editor = addDeck("Birds", new String[] { "Owl", "Eule" });
		until(() -> editor.isShowing() ? null : true);
		File lang = new File(AppUtil.sndDir() + "en");
		lang.mkdirs();
		File kept = new File(lang, "owl.snd"), stray = new File(lang, "stray.snd");
		Files.write(kept.toPath(), new byte[] { 1 });
		Files.write(stray.toPath(), new byte[] { 1 });
		// The cleaner runs directly on this thread. owl.snd stays because the stored word Owl
		// matches it in lower case, stray.snd is deleted, and the index then lists owl under en.
		new UnusedFileCleaner().run();
		assertTrue(kept.exists());
		assertFalse(stray.exists());
		assertTrue(((HashSet) SoundIndex.getInstance().wordsByLanguage.get("en")).contains("owl"));
	}
}
