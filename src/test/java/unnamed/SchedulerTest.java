package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SchedulerTest {

	@BeforeAll
	static void startProgram() throws Exception {
		System.setProperty("user.dir", Files.createTempDirectory("sched").toString());
		AppBootstrap.main(new String[0]);
		for (int i = 0; i < 100 && !MainFrame.getInstance().isShowing(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Makes the sample deck a studied one whose next review falls due at the given time. */
	private static void makeDue(final long time) {
		final ValueMap values = new ValueMap();
		values.putBoolean("draft", Boolean.FALSE);
		values.putLong("r_c", 1L);
		values.putLong("r_n", time);
		Services.getDatabase().updateValues("dic", values, "_id = ?", new String[] { "1" });
		DictionaryManager.setCurrentDictionaryId(-1L);
	}

	private static boolean opened(final long waitMs) throws Exception {
		for (long end = System.currentTimeMillis() + waitMs; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (ReviewSession.getInstance().dictionary != null) {
				return ReviewSession.getInstance().dictionary.rowId == 1L;
			}
		}
		return false;
	}

	@Test
	@Order(1)
	void dueDeckOpensByItselfAtTheTimeSet() throws Exception {
		final long due = System.currentTimeMillis() + 800;
		makeDue(due);
		Services.getScheduler().setDelay(due);
		assertNull(ReviewSession.getInstance().dictionary);
		assertTrue(opened(5000));
	}

	@Test
	@Order(2)
	void aReplacedDelayDoesNotFire() throws Exception {
		final long now = System.currentTimeMillis();
		makeDue(now + 200);
		Services.getScheduler().setDelay(now + 300);
		Services.getScheduler().setDelay(now + 1500);
		Thread.sleep(1000);
		assertNull(ReviewSession.getInstance().dictionary);
		assertTrue(opened(5000));
	}

	private static void capture(final JTextField field, final int id, final String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			field.selectAll();
		});
		new ClipboardHotkeyListener().onHotKey(id);
	}

	@Test
	@Order(3)
	void hotkeyWordsAreBufferedAndSavedAtExit() throws Exception {
		final JTextField field = new JTextField(20);
		SwingUtilities.invokeAndWait(() -> {
			final JFrame frame = new JFrame();
			frame.add(field);
			frame.pack();
			frame.setVisible(true);
			field.requestFocus();
		});
		for (int i = 0; i < 50 && !field.isFocusOwner(); i++) {
			Thread.sleep(100);
		}
		// The first key strokes to a new window may arrive late: copy until one reaches the clipboard.
		for (int i = 0; i < 20; i++) {
			capture(field, 2, "warm");
			if ("warm".equals(WordBuffer.takeAll()[0].word)) break;
			Thread.sleep(100);
		}
		capture(field, 2, "colour");
		capture(field, 1, "color");
		capture(field, 3, "The colour of the sky");
		capture(field, 2, "lorry");
		final WordEntry[] taken = WordBuffer.takeAll();
		assertEquals(2, taken.length);
		assertEquals("colour|color|The colour of the sky", taken[0].word + "|" + taken[0].translation + "|" + taken[0].example);
		assertEquals("lorry||", taken[1].word + "|" + taken[1].translation + "|" + taken[1].example);
		assertEquals(0, WordBuffer.takeAll().length);

		capture(field, 2, "flat");
		capture(field, 1, "apartment");
		AppBootstrap.saveAndShutdown();
		// At the next start the saved words fill the buffer again; a second exit stores them once.
		WordBuffer.restore(SqliteDatabase.loadEntries());
		AppBootstrap.saveAndShutdown();
		final WordEntry[] saved = SqliteDatabase.loadEntries();
		assertEquals(1, saved.length);
		assertEquals("flat|apartment", saved[0].word + "|" + saved[0].translation);
		final ResultSetReader rows = Services.getDatabase().query("ent", new String[] { "w" }, "dic_id = ?", new String[] { "-64" }, null);
		assertTrue(rows.nextRow());
		assertTrue(!rows.nextRow());
		rows.close();
	}
}
