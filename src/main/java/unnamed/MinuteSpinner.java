/*
 * Spinner for minutes 0 to 55 in steps of 5, set to the given minute.
 */
package unnamed;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public final class MinuteSpinner extends JSpinner {

	public MinuteSpinner(int minute) {
		super(new SpinnerNumberModel(0, 0, 55, 5));
		setValue(minute);
	}
}
