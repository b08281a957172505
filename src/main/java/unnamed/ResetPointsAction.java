package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Restores the exercises tab's points, answer weights and block size from the defaults.
 */
final class ResetPointsAction extends AbstractAction {
    private QuizSettingsPanel tab;

    ResetPointsAction(QuizSettingsPanel tab) {
        this.tab = tab;
    }

    @Override
    public final Object getValue(final String key) {
        if (Action.NAME.equals(key)) {
            return Localizer.getString("defaults");
        }
        return super.getValue(key);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        QuizSettingsPanel t = tab;
        // Integer values, like the spinner models' bounds
        t.definitionSpinner.setValue((int) t.config.getLong("definition"));
        t.mosaicSpinner.setValue((int) t.config.getLong("mosaic"));
        t.translationSpinner.setValue((int) t.config.getLong("select_translation"));
        t.wordSpinner.setValue((int) t.config.getLong("select_word"));
        t.writingSpinner.setValue((int) t.config.getLong("writing"));
        t.rightSpinner.setValue((int) t.config.getLong("right"));
        t.wrongSpinner.setValue((int) t.config.getLong("wrong"));
        t.blockSizeSpinner.setValue((int) t.config.getLong("words_block_size"));
    }
}
