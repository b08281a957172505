package unnamed;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner for whole numbers from 0 to 999.
 */
public final class NumberSpinner extends JSpinner {
    public NumberSpinner(final int value) {
        // The placeholder must lie within 0 to 999, or the model constructor throws.
        super(new SpinnerNumberModel(0, // current, will be set
                0, // lo
                999, // hi
                1)); // step per button push

        // beware: overrides
        this.setValue(value);
    }
}
