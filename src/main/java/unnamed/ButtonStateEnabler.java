package unnamed;

final class ButtonStateEnabler implements ModeListener {

	private ReviewTab mainPanel;
	
	ButtonStateEnabler(ReviewTab panel) {
		this.mainPanel = panel;
	}
	
	@Override
	public final void onNormal() {
		mainPanel.firstButton.setEnabled(true);
		mainPanel.previousButton.setEnabled(true);
		mainPanel.nextButton.setEnabled(true);
		mainPanel.lastButton.setEnabled(true);
	}
	
	@Override
	public final void onSpecial() {
		ReviewTab.updateWordView(mainPanel);
		ReviewTab.updateAnswerView(mainPanel);
		ReviewTab.updateHintView(mainPanel);
		ReviewTab.updateProgress(mainPanel);
		ReviewTab.updateStatus(mainPanel);	
	}
}
