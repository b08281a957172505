package unnamed;

final class ReviewLevel3Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel3Listener(final ReviewTab review) {
        this.review = review;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the count, factor and stage of row 5 and the mode box of row 6.
        ReviewTab tab = this.review;
        tab.count5.setEnabled(true);
        tab.factor5.setEnabled(true);
        tab.stage5.setEnabled(true);
        tab.mode6.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Resets this level and the last one.
        ReviewTab.resetLevel3(this.review);
        ReviewTab.resetLevel4(this.review);
    }
}
