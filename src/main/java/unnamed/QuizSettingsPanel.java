/*
 * Holds the exercises tab's labels, spinners and reset button as package fields, so that
 * ResetPointsAction can set the spinners directly.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Exercises tab: points needed per exercise, answer weights and block size.
 */
public final class QuizSettingsPanel extends BaseSettingsPanel {
    JPanel pointsSection, entriesSection;
    JLabel definitionLabel, mosaicLabel, translationLabel, wordLabel, writingLabel,
        blockSizeLabel, rightLabel, wrongLabel;
    JSpinner definitionSpinner, mosaicSpinner, translationSpinner, wordSpinner, writingSpinner,
        blockSizeSpinner, rightSpinner, wrongSpinner;
    JButton resetButton;
}
