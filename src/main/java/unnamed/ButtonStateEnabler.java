/*
 * Mode listener for the second review row of a ReviewTab: normal mode enables that row's minute,
 * hour and day controls and its mode toggle, and special mode calls the ReviewTab helpers that
 * disable the later rows.
 */
package unnamed;

final class ButtonStateEnabler implements ModeListener {

	private ReviewTab tab;
	
	ButtonStateEnabler(ReviewTab tab) {
		this.tab = tab;
	}
	
	@Override
	public final void onNormal() {
		tab.minutes2.setEnabled(true);
		tab.hours2.setEnabled(true);
		tab.days2.setEnabled(true);
		tab.mode3.setEnabled(true);
	}
	
	@Override
	public final void onSpecial() {
		ReviewTab.disableFromRow2(tab);
		ReviewTab.disableFromRow3(tab);
		ReviewTab.disableFromRow4(tab);
		ReviewTab.disableFromRow5(tab);
		ReviewTab.disableRow6(tab);	
	}
}
