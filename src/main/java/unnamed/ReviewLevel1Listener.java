package unnamed;

final class ReviewLevel1Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel1Listener(final ReviewTab tab) {
        this.review = tab;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 3 and the mode box of row 4.
        ReviewTab tab = this.review;
        tab.minutes3.setEnabled(true);
        tab.hours3.setEnabled(true);
        tab.days3.setEnabled(true);
        tab.mode4.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // The NONE set resets levels 1 to 4, in order.
        ReviewTab.disableFromRow3(this.review);
        ReviewTab.disableFromRow4(this.review);
        ReviewTab.disableFromRow5(this.review);
        ReviewTab.disableRow6(this.review);
    }
}
