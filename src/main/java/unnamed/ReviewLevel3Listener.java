package unnamed;

final class ReviewLevel3Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel3Listener(final ReviewTab review) {
        this.review = review;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 5 and the mode box of row 6.
        ReviewTab tab = this.review;
        tab.minutes5.setEnabled(true);
        tab.hours5.setEnabled(true);
        tab.days5.setEnabled(true);
        tab.mode6.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Resets this level and the last one.
        ReviewTab.disableFromRow5(this.review);
        ReviewTab.disableRow6(this.review);
    }
}
