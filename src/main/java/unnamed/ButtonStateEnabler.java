package unnamed;

final class ButtonStateEnabler implements ModeListener {

	private ReviewTab mainPanel;
	
	ButtonStateEnabler(ReviewTab panel) {
		this.mainPanel = panel;
	}
	
	@Override
	public final void onNormal() {
		mainPanel.minutes2.setEnabled(true);
		mainPanel.hours2.setEnabled(true);
		mainPanel.days2.setEnabled(true);
		mainPanel.mode3.setEnabled(true);
	}
	
	@Override
	public final void onSpecial() {
		ReviewTab.disableFromRow2(mainPanel);
		ReviewTab.disableFromRow3(mainPanel);
		ReviewTab.disableFromRow4(mainPanel);
		ReviewTab.disableFromRow5(mainPanel);
		ReviewTab.disableRow6(mainPanel);	
	}
}
