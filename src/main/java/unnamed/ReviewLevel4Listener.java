/*
 * A mode listener that enables the minutes, hours and days of row 6 when a real mode is chosen. On
 * the NONE set it disables row 6 through ReviewTab.disableRow6, and it enables no mode box since
 * row 6 is the last row.
 */
package unnamed;

final class ReviewLevel4Listener implements ModeListener {
    private ReviewTab tab;

    ReviewLevel4Listener(final ReviewTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onNormal() {
        tab.minutes6.setEnabled(true);
        tab.hours6.setEnabled(true);
        tab.days6.setEnabled(true);
    }

    @Override
    public final void onSpecial() {
        // Only the last row is disabled.
        ReviewTab.disableRow6(tab);
    }
}
