/*
 * Lets an int array serve as a hash key by its content: equality and hash come from Arrays, only
 * exact IntArrayKey instances compare equal, and toString shows a localized description.
 */
package unnamed;

import java.util.Arrays;

public class IntArrayKey {

	public int[] values;

	public IntArrayKey(int[] values) {
		this.values = values;
	}

	public String toString() {
		String pattern = ReviewModes.describe(values);
		return Localizer.getString(pattern);
	}

	public boolean equals(Object o) {
		if ((o == null) || (o.getClass() != IntArrayKey.class)) {
			return false;
		}
		IntArrayKey key = (IntArrayKey) o;

		return Arrays.equals(values, key.values);
	}

	public int hashCode() {
		return Arrays.hashCode(values);
	}
}
