package unnamed;

final class ReviewLevel4Listener implements ModeListener {
    private ReviewTab review;

    ReviewLevel4Listener(final ReviewTab tab) {
        this.review = tab;
    }

    @Override
    public final void onNormal() {
        // Enables the row 6 spinners; there is no later mode box.
        ReviewTab tab = this.review;
        tab.minutes6.setEnabled(true);
        tab.hours6.setEnabled(true);
        tab.days6.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Only the last level is reset.
        ReviewTab.disableRow6(this.review);
    }
}
