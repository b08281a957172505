package unnamed;

final class ReviewLevel3Listener implements ModeListener {
    private ReviewTab tab;

    ReviewLevel3Listener(final ReviewTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 5 and the mode box of row 6.
        tab.minutes5.setEnabled(true);
        tab.hours5.setEnabled(true);
        tab.days5.setEnabled(true);
        tab.mode6.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Disables this row and the last one.
        ReviewTab.disableFromRow5(tab);
        ReviewTab.disableRow6(tab);
    }
}
