/*
 * Drives one study session of the sample deck through the running application, from opening the
 * deck browser to storing the next review time. Setup starts the program in a fresh working
 * directory and waits for the main frame. The tests run in @Order sequence, so the matching test
 * runs second even though it is declared third. Each test continues from the session state the
 * previous one left and answers exercises by calling QuizSession.submit on the event thread. The
 * shared missed set makes sure each word's writing exercise gets exactly one wrong answer, which
 * the final test checks in the stored counts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One study session of the sample deck, driven in order through the program's own joins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExerciseSessionTest {

	/**
	 * Shared by the tests; a word added here gets no further wrong answer from answer().
	 */
	static final Set<String> missed = new HashSet<>();

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("user.dir", Files.createTempDirectory("session").toFile().getPath());
		AppBootstrap.main(new String[0]);
		// Polls for up to about 10 s and goes on even if the frame never shows.
		for (int i = 0; i < 100 && !edt(() -> MainFrame.getInstance().isShowing()); i++) {
			Thread.sleep(100);
		}
	}

	/**
	 * Runs the callable on the event thread and waits for it; the list and array carry the result
	 * and exception out of the lambda, and any Exception is rethrown on the caller's thread.
	 */
	static <T> T edt(final Callable<T> c) throws Exception {
		final List<T> r = new ArrayList<>();
		final Exception[] e = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.add(c.call());
			} catch (Exception ex) {
				e[0] = ex;
			}
		});
		if (e[0] != null) {
			throw e[0];
		}
		return r.get(0);
	}

	/**
	 * Depth first; a hidden container is skipped along with all its children.
	 */
	static <T extends Component> List<T> find(final Container c, final Class<T> type, final List<T> out) {
		for (Component x : c.getComponents()) {
			if (type.isInstance(x) && x.isVisible()) {
				out.add(type.cast(x));
			}
			if (x instanceof Container && x.isVisible()) {
				find((Container) x, type, out);
			}
		}
		return out;
	}

	/**
	 * Returns the first visible child of the exercise view's first component, or null when none is
	 * visible.
	 */
	static Component card() {
		for (Component c : ((Container) ((Container) Services.getExerciseView()).getComponent(0)).getComponents()) {
			if (c.isVisible()) {
				return c;
			}
		}
		return null;
	}

	static JProgressBar bar() {
		return find(ProgressPanel.getInstance(), JProgressBar.class, new ArrayList<>()).get(0);
	}

	/**
	 * Skips cells whose isHidden flag is set, so a pair that was already matched is not found
	 * again.
	 */
	static OptionCell cell(final String text) {
		for (OptionCell c : find((Container) card(), OptionCell.class, new ArrayList<>())) {
			if (text.equals(c.getOptionText()) && !c.isHidden()) {
				return c;
			}
		}
		return null;
	}

	/** Answers the current exercise right; a word's first writing exercise is answered wrong before. */
	static Void answer() {
		final QuizSession q = QuizSession.getInstance();
		final WordEntry w = q.choices[0];
		// Type 1 matches pairs: each choice's word and then its translation are submitted,
		// iterating over a clone because a finished round can replace the array.
		if (q.exerciseType == 1) {
			for (WordEntry e : q.choices.clone()) {
				q.submit(e.word);
				q.submit(e.translation);
			}
		} else {
			// Type 2 expects the translation and the other types expect the word; in type 4 a word
			// not yet in missed gets one wrong answer first.
			if (q.exerciseType == 4 && missed.add(w.word)) {
				q.submit("wrong");
			}
			q.submit(q.exerciseType == 2 ? w.translation : w.word);
		}
		return null;
	}

	/**
	 * Has no bound and keeps answering until the session reports that exercise type.
	 */
	static void answerUntil(final int type) throws Exception {
		while (edt(() -> QuizSession.getInstance().exerciseType) != type) {
			edt(ExerciseSessionTest::answer);
		}
	}

	@Test
	@Order(1)
	void studyingTheSampleDeckStartsABlockAndShowsAnExercise() throws Exception {
		SwingUtilities.invokeLater(() -> new DictionaryBrowser(MainFrame.getInstance()));
		// The browser is built asynchronously, so the loop waits until its instance exists and its
		// dialog is showing.
		while (DictionaryBrowser.instance == null || !edt(() -> DictionaryBrowser.instance.dialog.isShowing())) {
			Thread.sleep(100);
		}
		edt(() -> {
			DictionaryBrowser.instance.table.setRowSelectionInterval(0, 0);
			new StudyDictionaryAction(DictionaryBrowser.instance).actionPerformed(null);
			return null;
		});
		assertFalse(edt(() -> DictionaryBrowser.instance.dialog.isVisible()));
		// Starting study hides the browser, loads a block of ten words, and opens exercise 0 as a
		// flashcard.
		assertEquals(10, ProgressTracker.getInstance().words.length);
		assertEquals(0, QuizSession.getInstance().exerciseType);
		assertTrue(edt(() -> card() instanceof FlashcardPanel));
		assertEquals("0 of 11 words", edt(() -> bar().getString()));
	}

	@Test
	@Order(3)
	void aWrongChoiceInAQuestionPanelIsStruck() throws Exception {
		answerUntil(2);
		final OptionCell wrong = edt(() -> {
			for (OptionCell c : find((Container) card(), OptionCell.class, new ArrayList<>())) {
				if (!c.isHidden() && !c.getOptionText().equals(QuizSession.getInstance().choices[0].translation)) {
					// Clicks a visible option that is not the correct translation; that cell must
					// lock and show struck-through text while the exercise stays on type 2.
					c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
					return c;
				}
			}
			return null;
		});
		assertTrue(edt(() -> wrong.locked && ((javax.swing.JLabel) wrong.getComponent(1)).getText().contains("<strike>")));
		assertEquals(2, QuizSession.getInstance().exerciseType);
	}

	@Test
	@Order(2)
	void aMatchingPairCompletesOnlyWithItsOwnTranslation() throws Exception {
		answerUntil(1);
		final WordEntry[] round = QuizSession.getInstance().choices;
		edt(() -> {
			// Word 0 with translation 1 is a mismatch: the word cell stays visible and the
			// translation cell locks; the right translation then removes both cells.
			QuizSession.getInstance().submit(round[0].word);
			QuizSession.getInstance().submit(round[1].translation);
			return null;
		});
		assertTrue(edt(() -> cell(round[0].word) != null && cell(round[1].translation).locked));
		edt(() -> {
			QuizSession.getInstance().submit(round[0].translation);
			return null;
		});
		assertTrue(edt(() -> cell(round[0].word) == null && cell(round[0].translation) == null));
		edt(() -> {
			for (int i = 1; i < round.length; i++) {
				QuizSession.getInstance().submit(round[i].word);
				QuizSession.getInstance().submit(round[i].translation);
			}
			return null;
		});
		// Completing every remaining pair starts a new round with a new choices array.
		assertTrue(QuizSession.getInstance().choices != round);
	}

	@Test
	@Order(4)
	void revealInWritingShowsTheWordAndOnlyAWrongSpellingDimsTheField() throws Exception {
		answerUntil(4);
		final String word = QuizSession.getInstance().choices[0].word;
		// Added to missed so answer() never submits a second wrong spelling for this word; the
		// wrong answer below is its one miss.
		missed.add(word);
		final JTextField field = edt(() -> find((Container) card(), JTextField.class, new ArrayList<>()).get(0));
		edt(() -> {
			// Revealing shows the word in a label but keeps the field white; only a wrong spelling
			// turns it light gray.
			QuizSession.getInstance().submit("@reveal@");
			return null;
		});
		assertEquals(Color.WHITE, edt(field::getBackground));
		assertTrue(edt(() -> find((Container) card(), JLabel.class, new ArrayList<>()).stream()
				.anyMatch(l -> word.equals(l.getText()))));
		edt(() -> {
			QuizSession.getInstance().submit("wrong");
			return null;
		});
		assertEquals(Color.LIGHT_GRAY, edt(field::getBackground));
	}

	@Test
	@Order(5)
	void finishingTheDeckPassesItsWordsAdvancesTheStageAndListsTheNextReview() throws Exception {
		int moved = 0;
		// Answers until the ten-word block changes, recording the highest progress bar value on
		// the way.
		while (ProgressTracker.getInstance().words.length == 10) {
			moved = Math.max(moved, edt(() -> bar().getValue()));
			edt(ExerciseSessionTest::answer);
		}
		assertTrue(moved > 500);
		assertEquals("10 of 11 words", edt(() -> bar().getString()));
		// Saved as on exit: every word of the first block passes all five exercises, counted per id.
		ReviewSession.getInstance().flush();
		final ReviewWord deck = ReviewSession.getInstance().dictionary;
		final ResultSetReader rs = Services.getDatabase().query("ent", new String[] { "p", "f" }, "dic_id = ?",
				new String[] { String.valueOf(deck.rowId) }, null);
		int passed = 0;
		while (rs.nextRow()) {
			final WordEntry e = new WordEntry();
			e.correctCounts = DictionaryPropertiesDialog.splitDotted(rs.getString(0));
			e.wrongCounts = DictionaryPropertiesDialog.splitDotted(rs.getString(1));
			if (ReviewStats.getInstance().allPassed(e, ExerciseTypes.getExerciseIds())) {
				passed++;
				// Index 4 is the writing exercise, which had exactly one wrong answer per word.
				assertEquals(1, e.wrongCounts[4]);
			}
		}
		rs.close();
		assertEquals(10, passed);

		final long before = System.currentTimeMillis();
		// Answering until type -1 ends the session; the deck row then holds review count 1 and a
		// next review time one hour later, within one minute.
		answerUntil(-1);
		final ResultSetReader dic = Services.getDatabase().query("dic", new String[] { "r_c", "r_n" }, "_id = ?",
				new String[] { String.valueOf(deck.rowId) }, null);
		assertTrue(dic.nextRow());
		assertEquals(1, dic.getInt(0));
		// review_1 waits 0 days, 1 hour, 0 minutes.
		assertTrue(Math.abs(dic.getLong(1) - before - 3600000L) < 60000L);
		dic.close();
		assertEquals("British vs American in 1 h", edt(() -> {
			// After the session the card is a scroll pane whose list names the next review.
			final JList list = (JList) ((JScrollPane) card()).getViewport().getView();
			return list.getModel().getElementAt(0);
		}));
		// A rest of at most 15% after the first unit, or a rest rounded up into it, shows one unit.
		assertEquals("1 d", new Duration(86400000L + 3300000L).appendRounded(new StringBuilder()).toString());
		// 162000000 ms plus 3300000 ms is 1 d 21 h 55 min; the remainder is above 15% of a day and
		// is rounded up into 2 d.
		assertEquals("2 d", new Duration(162000000L + 3300000L).appendRounded(new StringBuilder()).toString());
	}
}
