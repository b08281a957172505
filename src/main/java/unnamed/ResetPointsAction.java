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
        t.definitionSpinner.setValue((int) t.defaults.getLong("definition"));
        t.mosaicSpinner.setValue((int) t.defaults.getLong("mosaic"));
        t.translationSpinner.setValue((int) t.defaults.getLong("select_translation"));
        t.wordSpinner.setValue((int) t.defaults.getLong("select_word"));
        t.writingSpinner.setValue((int) t.defaults.getLong("writing"));
        t.rightSpinner.setValue((int) t.defaults.getLong("right"));
        t.wrongSpinner.setValue((int) t.defaults.getLong("wrong"));
        t.blockSizeSpinner.setValue((int) t.defaults.getLong("words_block_size"));
    }
}
