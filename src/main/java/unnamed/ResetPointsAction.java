/*
 * Button action for the exercises tab: each click reads eight stored defaults by key and writes
 * them into the matching spinners. The label is fetched through Localizer whenever NAME is read.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Restores the exercises tab's points, answer weights and block size from the defaults.
 */
final class ResetPointsAction extends AbstractAction {
    private QuizSettingsPanel tab;

    /**
     * Keeps the tab it was made for. The defaults and spinners are read from the tab at click
     * time, not at construction.
     */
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
        // Integer values, like the spinner models' bounds
        tab.definitionSpinner.setValue((int) tab.defaults.getLong("definition"));
        tab.mosaicSpinner.setValue((int) tab.defaults.getLong("mosaic"));
        tab.translationSpinner.setValue((int) tab.defaults.getLong("select_translation"));
        tab.wordSpinner.setValue((int) tab.defaults.getLong("select_word"));
        tab.writingSpinner.setValue((int) tab.defaults.getLong("writing"));
        tab.rightSpinner.setValue((int) tab.defaults.getLong("right"));
        tab.wrongSpinner.setValue((int) tab.defaults.getLong("wrong"));
        // Each default is stored as a long and narrowed to int before it goes into its spinner.
        tab.blockSizeSpinner.setValue((int) tab.defaults.getLong("words_block_size"));
    }
}
