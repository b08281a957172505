/*
 * A combo box listing every Level. The Level selected at the start is given directly or as a
 * numeric code mapped by Level.fromCode.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public final class ChoiceComboBox extends JComboBox {

    public ChoiceComboBox(long code) {
        // The cast keeps only the low 32 bits, so a long outside the int range wraps.
        this((int) code);
    }

    private ChoiceComboBox(int code) {
        this(Level.fromCode(code));
    }

    public ChoiceComboBox(Level selectedLevel) {
        super();
        setModel(new DefaultComboBoxModel(Level.copyOfValues()));
        getModel().setSelectedItem(selectedLevel);
    }

    public final Level getSelectedLevel() {
        return (Level) getModel().getSelectedItem();
    }
}
