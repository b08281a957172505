/*
 * A combo box model that holds no data of its own: size, elements and selection are read from the
 * ModeComboBox fields. Setting a selection writes box.selectedMode and then informs every
 * listener.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

final class ModeComboBoxModel extends DefaultComboBoxModel {
    private ModeComboBox box;

    ModeComboBoxModel(ModeComboBox box) {
        this.box = box;
    }

    @Override
    public final int getSize() {
        return box.modes.length;
    }

    @Override
    public final void setSelectedItem(final Object obj) {
        // Anything other than an IntArrayKey fails here with a ClassCastException.
        box.selectedMode = (IntArrayKey) obj;
        notifyListeners();
    }

    final void notifyListeners() {
        for (Iterator it = box.listeners.iterator(); it.hasNext(); ) {
            ModeListener listener = (ModeListener) it.next();
            // Arrays.equals compares contents, so any array holding the NONE values counts as
            // special, not just that exact array.
            if (Arrays.equals(box.selectedMode.values, ReviewModes.NONE)) {
                listener.onSpecial();
            } else {
                listener.onNormal();
            }
        }
    }

    @Override
    public final Object getElementAt(final int index) {
        return box.modes[index];
    }

    @Override
    public final Object getSelectedItem() {
        return box.selectedMode;
    }
}
