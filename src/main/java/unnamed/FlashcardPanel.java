package unnamed;

/**
 * The definition exercise: the word in a banner and its translation in a cell below it. A click
 * anywhere on the card, or Enter or Space on the cell, goes on to the next exercise.
 */
public final class FlashcardPanel extends BasePanel2 implements Callback2, ChoiceListener {
	private BannerPanel banner = new BannerPanel();
	private OptionCell translationCell = new OptionCell(this, -1, true);

	public FlashcardPanel() {
		add(banner, "center, grow, wrap");
		add(translationCell, "center, grow");
		// Clicks outside the cell count as clicks on it.
		addMouseListener(new OptionCellClickListener(translationCell));
	}

	/**
	 * @param obj1 the word
	 * @param obj2 its translation
	 */
	@Override
	public final void accept(final Object obj1, final Object obj2) {
		banner.setBannerText((String) obj1);
		translationCell.setOptionText((String) obj2);
		translationCell.requestFocusInWindow();
	}

	@Override
	public final void choose(final String option) {
		// Any answer passes a flashcard.
		quizSession.submit(option);
	}
}
