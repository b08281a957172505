package unnamed;

final class ReviewLevel2Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel2Listener(final ReviewTab review) {
        this.review = review;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the count, factor and stage of row 4 and the mode box of row 5.
        ReviewTab tab = this.review;
        tab.count4.setEnabled(true);
        tab.factor4.setEnabled(true);
        tab.stage4.setEnabled(true);
        tab.mode5.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Resets this level and every later one.
        ReviewTab.resetLevel2(this.review);
        ReviewTab.resetLevel3(this.review);
        ReviewTab.resetLevel4(this.review);
    }
}
