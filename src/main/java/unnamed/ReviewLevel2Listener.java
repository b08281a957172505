package unnamed;

final class ReviewLevel2Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel2Listener(final ReviewTab review) {
        this.review = review;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the minutes, hours and days of row 4 and the mode box of row 5.
        ReviewTab tab = this.review;
        tab.minutes4.setEnabled(true);
        tab.hours4.setEnabled(true);
        tab.days4.setEnabled(true);
        tab.mode5.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Resets this level and every later one.
        ReviewTab.disableFromRow4(this.review);
        ReviewTab.disableFromRow5(this.review);
        ReviewTab.disableRow6(this.review);
    }
}
