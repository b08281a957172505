/*
 * A combo box over the review mode sets from ReviewModes, each wrapped in an IntArrayKey.
 * ModeComboBoxModel reads modes and selectedMode straight from this box. Every selection runs the
 * ModeListeners in listeners.
 */
package unnamed;

import java.util.HashSet;

import javax.swing.JComboBox;

public final class ModeComboBox extends JComboBox {
    /**
     * A HashSet ignores adding the same listener twice and runs listeners in no fixed order.
     */
    HashSet listeners = new HashSet();
    public IntArrayKey selectedMode;
    IntArrayKey[] modes;

    public ModeComboBox(int[] values) {
        this.modes = new IntArrayKey[ReviewModes.getSets().length];

        // The starting selection is not checked against modes.
        this.selectedMode = new IntArrayKey(values);

        for (int i = 0; i < this.modes.length; i++) {
            modes[i] = new IntArrayKey(ReviewModes.getSets()[i]);
        }

        setModel(new ModeComboBoxModel(this));
    }

    public final void addListener(ModeListener listener) {
        this.listeners.add(listener);
    }

    public final void selectMode(int[] values) {
        // Wraps the array and goes through the model, so listeners run even if the same mode was
        // already selected.
        IntArrayKey value = new IntArrayKey(values);
        getModel().setSelectedItem(value);
    }

    public final void notifyListeners() {
        ((ModeComboBoxModel) getModel()).notifyListeners();
    }
}
