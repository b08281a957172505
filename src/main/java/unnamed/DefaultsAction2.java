/*
 * Swing action labelled with the localized "defaults" text. When it runs, it resets all six rows
 * of the ReviewTab. For each row it reads the review_N string from review.defaults and parses it
 * into a ReviewSchedule. It then writes the schedule's exercise mode, days, hours and minutes into
 * that row's mode box and spinners.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

final class DefaultsAction2 extends AbstractAction {
    private ReviewTab review;

    DefaultsAction2(ReviewTab review) {
        this.review = review;
    }

    /**
     * The label is looked up through Localizer on each request for NAME rather than stored in the
     * action.
     */
    @Override
    public final Object getValue(final String key) {
        // Only NAME is computed; every other key falls through to the values stored by
        // AbstractAction.
        if (Action.NAME.equals(key)) {
            return Localizer.getString("defaults");
        }
        return super.getValue(key);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Rows go in ascending order because setting a mode runs listeners that disable the
        // later rows. Each later row is therefore written after any reset an earlier row
        // caused.
        ReviewSchedule schedule1 = ReviewSchedule.parse(this.review.defaults.getString("review_1"));
        // selectMode goes through ModeComboBoxModel.setSelectedItem, which runs the box's
        // listeners at once, before the spinners below are set.
        this.review.mode1.selectMode(schedule1.exercises);
        this.review.days1.setValue(schedule1.days);
        this.review.hours1.setValue(schedule1.hours);
        this.review.minutes1.setValue(schedule1.minutes);

        // Rows 2 to 6 repeat the same steps with their own key and widgets.
        ReviewSchedule schedule2 = ReviewSchedule.parse(this.review.defaults.getString("review_2"));
        this.review.mode2.selectMode(schedule2.exercises);
        this.review.days2.setValue(schedule2.days);
        this.review.hours2.setValue(schedule2.hours);
        this.review.minutes2.setValue(schedule2.minutes);

        ReviewSchedule schedule3 = ReviewSchedule.parse(this.review.defaults.getString("review_3"));
        this.review.mode3.selectMode(schedule3.exercises);
        this.review.days3.setValue(schedule3.days);
        this.review.hours3.setValue(schedule3.hours);
        this.review.minutes3.setValue(schedule3.minutes);

        ReviewSchedule schedule4 = ReviewSchedule.parse(this.review.defaults.getString("review_4"));
        this.review.mode4.selectMode(schedule4.exercises);
        this.review.days4.setValue(schedule4.days);
        this.review.hours4.setValue(schedule4.hours);
        this.review.minutes4.setValue(schedule4.minutes);

        ReviewSchedule schedule5 = ReviewSchedule.parse(this.review.defaults.getString("review_5"));
        this.review.mode5.selectMode(schedule5.exercises);
        this.review.days5.setValue(schedule5.days);
        this.review.hours5.setValue(schedule5.hours);
        this.review.minutes5.setValue(schedule5.minutes);

        ReviewSchedule schedule6 = ReviewSchedule.parse(this.review.defaults.getString("review_6"));
        this.review.mode6.selectMode(schedule6.exercises);
        this.review.days6.setValue(schedule6.days);
        this.review.hours6.setValue(schedule6.hours);
        this.review.minutes6.setValue(schedule6.minutes);
    }
}
