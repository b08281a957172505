/*
 * Spinner for hours 0 to 23 in steps of 1, set to the given hour.
 */
package unnamed;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public final class HourSpinner extends JSpinner {

	public HourSpinner(int hour) {
		super(new SpinnerNumberModel(0, 0, 23, 1));
		setValue(hour);
	}
}
