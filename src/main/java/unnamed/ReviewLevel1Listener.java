package unnamed;

final class ReviewLevel1Listener implements ModeListener {
    private ReviewTab tab;

    ReviewLevel1Listener(final ReviewTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 3 and the mode box of row 4.
        tab.minutes3.setEnabled(true);
        tab.hours3.setEnabled(true);
        tab.days3.setEnabled(true);
        tab.mode4.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // The NONE set disables rows 3 to 6, in order.
        ReviewTab.disableFromRow3(tab);
        ReviewTab.disableFromRow4(tab);
        ReviewTab.disableFromRow5(tab);
        ReviewTab.disableRow6(tab);
    }
}
