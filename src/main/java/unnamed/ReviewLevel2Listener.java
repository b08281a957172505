package unnamed;

final class ReviewLevel2Listener implements ModeListener {
    private ReviewTab tab;

    ReviewLevel2Listener(final ReviewTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 4 and the mode box of row 5.
        tab.minutes4.setEnabled(true);
        tab.hours4.setEnabled(true);
        tab.days4.setEnabled(true);
        tab.mode5.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Disables this row and every later one.
        ReviewTab.disableFromRow4(tab);
        ReviewTab.disableFromRow5(tab);
        ReviewTab.disableRow6(tab);
    }
}
