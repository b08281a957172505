package unnamed;

final class ReviewLevel1Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel1Listener(final ReviewTab tab) {
        this.review = tab;
    }

    @Override
    public final void onNormal() {
        // A real mode enables the count, factor and stage of row 3 and the mode box of row 4.
        ReviewTab tab = this.review;
        tab.count3.setEnabled(true);
        tab.factor3.setEnabled(true);
        tab.stage3.setEnabled(true);
        tab.mode4.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // The NONE set resets levels 1 to 4, in order.
        ReviewTab.resetLevel1(this.review);
        ReviewTab.resetLevel2(this.review);
        ReviewTab.resetLevel3(this.review);
        ReviewTab.resetLevel4(this.review);
    }
}
