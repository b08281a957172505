package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public final class ChoiceComboBox extends JComboBox {

    public ChoiceComboBox(long index) {
        // The cast keeps only the low 32 bits of the long.
        this((int) index);
    }

    private ChoiceComboBox(int index) {
        this(Level.fromCode(index));
    }

    public ChoiceComboBox(Level selectedLevel) {
        super();
        // Items come from Level.copyOfValues, in its order.
        setModel(new DefaultComboBoxModel(Level.copyOfValues()));
        getModel().setSelectedItem(selectedLevel);
    }

    public final Level getSelectedLevel() {
        return (Level) getModel().getSelectedItem();
    }
}
