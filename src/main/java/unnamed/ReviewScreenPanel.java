package unnamed;

import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The main window's review screen: one card per exercise type (the card name is the type id),
 * the no-dictionary prompt and the list of upcoming reviews, with the example text below.
 */
public final class ReviewScreenPanel extends BasePanel implements ExerciseView {
	private FocusTransferCardLayout cardLayout = new FocusTransferCardLayout();
	private JPanel cards = new JPanel(cardLayout);
	private FlashcardPanel flashcard = new FlashcardPanel();
	private AnswerGrid answerGrid = new AnswerGrid();
	private QuestionPanel translationPanel = new QuestionPanel();
	private QuestionPanel wordPanel = new QuestionPanel();
	private InputPanel inputPanel = new InputPanel();
	private NoDictionaryPanel noDictionaryPanel = new NoDictionaryPanel();
	private JList reviewList = new JList();
	private LabelPanel examplePanel = new LabelPanel();

	public ReviewScreenPanel() {
		cards.add(flashcard, "0");
		cards.add(answerGrid, "1");
		cards.add(translationPanel, "2");
		cards.add(wordPanel, "3");
		cards.add(inputPanel, "4");
		cards.add(noDictionaryPanel, "none");
		cards.add(new JScrollPane(reviewList), "reviews");
		add(cards, "grow, push, wrap");
		add(examplePanel, "growx");
	}

	/**
	 * Shows the upcoming reviews, or the no-dictionary prompt when there are none.
	 */
	@Override
	public final void setItems(final ArrayList items) {
		examplePanel.setLabelText("");
		if (items.isEmpty()) {
			cardLayout.show(cards, "none");
		} else {
			reviewList.setListData(items.toArray());
			cardLayout.show(cards, "reviews");
		}
	}

	@Override
	public final void setIndex(final int index) {
		cardLayout.show(cards, String.valueOf(index));
	}

	@Override
	public final void setText(final String text) {
		examplePanel.setLabelText(text);
	}

	@Override
	public final Callback2 getFlashcardView() {
		return flashcard;
	}

	@Override
	public final ExerciseInput getMatchingView() {
		return answerGrid;
	}

	@Override
	public final Callback2 getSelectTranslationView() {
		return translationPanel;
	}

	@Override
	public final Callback2 getSelectWordView() {
		return wordPanel;
	}

	@Override
	public final Navigator getWritingView() {
		return inputPanel;
	}
}
