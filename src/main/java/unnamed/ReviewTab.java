package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Controls of the review schedule: six rows, each with a label, a parsed entry, a mode box and
 * day, hour and minute spinners. The fields are package-private so PreferencesDialog can build and
 * read them directly.
 */
public final class ReviewTab extends BaseSettingsPanel {
	JPanel schedulePanel;
	JButton resetButton;
    JLabel exerciseLabel,
    	daysLabel,
    	hoursLabel,
    	minutesLabel,
    	label1;
    
    ReviewSchedule review1;
    ModeComboBox mode1;
    
    JSpinner days1,
    	hours1,
    	minutes1;
    JLabel label2;
    
    ReviewSchedule review2;
    ModeComboBox mode2;
    
    JSpinner days2,
    	hours2,
    	minutes2;
    JLabel label3;
    
    ReviewSchedule review3;
    ModeComboBox mode3;
    
    JSpinner days3,
    	hours3,
    	minutes3;
    JLabel label4;
    
    ReviewSchedule review4;
    ModeComboBox mode4;
    
    JSpinner days4,
    	hours4,
    	minutes4;
    JLabel label5;
    
    ReviewSchedule review5;
    ModeComboBox mode5;
    
    JSpinner days5,
    	hours5,
    	minutes5;
    JLabel label6;
    
    ReviewSchedule review6;
    ModeComboBox mode6;
    
    JSpinner days6,
    	hours6,
    	minutes6;

    // Disables the delay spinners of row 2 and the mode box of row 3
    static void disableFromRow2(ReviewTab tab) {
        // These helpers only ever disable controls. Turning them back on must happen elsewhere.
        // Row n's helper reaches into row n+1, so it needs both rows already built.
        tab.minutes2.setEnabled(false);
        tab.hours2.setEnabled(false);
        tab.days2.setEnabled(false);
        tab.mode3.setEnabled(false);
    }

    // Disables the delay spinners of row 3 and the mode box of row 4
    static void disableFromRow3(ReviewTab tab) {
        tab.minutes3.setEnabled(false);
        tab.hours3.setEnabled(false);
        tab.days3.setEnabled(false);
        tab.mode4.setEnabled(false);
    }

    // Disables the delay spinners of row 4 and the mode box of row 5
    static void disableFromRow4(ReviewTab tab) {
        tab.minutes4.setEnabled(false);
        tab.hours4.setEnabled(false);
        tab.days4.setEnabled(false);
        tab.mode5.setEnabled(false);
    }

    // Disables the delay spinners of row 5 and the mode box of row 6
    static void disableFromRow5(ReviewTab tab) {
        tab.minutes5.setEnabled(false);
        tab.hours5.setEnabled(false);
        tab.days5.setEnabled(false);
        tab.mode6.setEnabled(false);
    }

    // Disables the delay spinners of the last row
    static void disableRow6(ReviewTab tab) {
        // Row 6 has no following row, so unlike the other helpers this one leaves every mode box
        // alone.
        tab.minutes6.setEnabled(false);
        tab.hours6.setEnabled(false);
        tab.days6.setEnabled(false);
    }
}
