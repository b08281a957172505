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

        // Rows go in ascending order because setting a mode runs listeners that call resetLevel
        // for later levels. Each later row is therefore written after any reset an earlier row
        // caused.
        ReviewSchedule schedule1 = ReviewSchedule.parse(t.config.getString("review_1"));
        // The mode is set first, so the enabling or reset it triggers happens before this row's
        // values are written.
        this.review.mode1.selectMode(schedule1.extra);
        this.review.stage1.setValue(schedule1.stage);
        this.review.factor1.setValue(schedule1.factor);
        this.review.count1.setValue(schedule1.count);

        ReviewSchedule schedule2 = ReviewSchedule.parse(t.config.getString("review_2"));
        this.review.mode2.selectMode(schedule2.extra);
        this.review.stage2.setValue(schedule2.stage);
        this.review.factor2.setValue(schedule2.factor);
        this.review.count2.setValue(schedule2.count);

        ReviewSchedule schedule3 = ReviewSchedule.parse(t.config.getString("review_3"));
        this.review.mode3.selectMode(schedule3.extra);
        this.review.stage3.setValue(schedule3.stage);
        this.review.factor3.setValue(schedule3.factor);
        this.review.count3.setValue(schedule3.count);

        ReviewSchedule schedule4 = ReviewSchedule.parse(t.config.getString("review_4"));
        this.review.mode4.selectMode(schedule4.extra);
        this.review.stage4.setValue(schedule4.stage);
        this.review.factor4.setValue(schedule4.factor);
        this.review.count4.setValue(schedule4.count);

        ReviewSchedule schedule5 = ReviewSchedule.parse(t.config.getString("review_5"));
        this.review.mode5.selectMode(schedule5.extra);
        this.review.stage5.setValue(schedule5.stage);
        this.review.factor5.setValue(schedule5.factor);
        this.review.count5.setValue(schedule5.count);

        ReviewSchedule schedule6 = ReviewSchedule.parse(t.config.getString("review_6"));
        this.review.mode6.selectMode(schedule6.extra);
        this.review.stage6.setValue(schedule6.stage);
        this.review.factor6.setValue(schedule6.factor);
        this.review.count6.setValue(schedule6.count);
    }
}
