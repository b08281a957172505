package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Restores all six review rows from the config entries review_1 to review_6.
 */
final class DefaultsAction2 extends AbstractAction {
    private ReviewTab review;

    DefaultsAction2(ReviewTab review) {
        this.review = review;
    }

    @Override
    public final Object getValue(final String key) {
        // The name is looked up on each read, so it follows the current locale.
        if (Action.NAME.equals(key)) {
            return Localizer.getString("defaults");
        }
        return super.getValue(key);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        ReviewTab t = review;

        // Rows go in ascending order because setting a mode runs listeners that disable the
        // later rows. Each later row is therefore written after any reset an earlier row
        // caused.
        ReviewSchedule schedule1 = ReviewSchedule.parse(t.config.getString("review_1"));
        // The mode is set first, so the enabling or reset it triggers happens before this row's
        // values are written.
        this.review.mode1.selectMode(schedule1.extra);
        this.review.days1.setValue(schedule1.stage);
        this.review.hours1.setValue(schedule1.factor);
        this.review.minutes1.setValue(schedule1.count);

        ReviewSchedule schedule2 = ReviewSchedule.parse(t.config.getString("review_2"));
        this.review.mode2.selectMode(schedule2.extra);
        this.review.days2.setValue(schedule2.stage);
        this.review.hours2.setValue(schedule2.factor);
        this.review.minutes2.setValue(schedule2.count);

        ReviewSchedule schedule3 = ReviewSchedule.parse(t.config.getString("review_3"));
        this.review.mode3.selectMode(schedule3.extra);
        this.review.days3.setValue(schedule3.stage);
        this.review.hours3.setValue(schedule3.factor);
        this.review.minutes3.setValue(schedule3.count);

        ReviewSchedule schedule4 = ReviewSchedule.parse(t.config.getString("review_4"));
        this.review.mode4.selectMode(schedule4.extra);
        this.review.days4.setValue(schedule4.stage);
        this.review.hours4.setValue(schedule4.factor);
        this.review.minutes4.setValue(schedule4.count);

        ReviewSchedule schedule5 = ReviewSchedule.parse(t.config.getString("review_5"));
        this.review.mode5.selectMode(schedule5.extra);
        this.review.days5.setValue(schedule5.stage);
        this.review.hours5.setValue(schedule5.factor);
        this.review.minutes5.setValue(schedule5.count);

        ReviewSchedule schedule6 = ReviewSchedule.parse(t.config.getString("review_6"));
        this.review.mode6.selectMode(schedule6.extra);
        this.review.days6.setValue(schedule6.stage);
        this.review.hours6.setValue(schedule6.factor);
        this.review.minutes6.setValue(schedule6.count);
    }
}
