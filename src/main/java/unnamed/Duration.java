/*
 * Non-negative span of milliseconds that is written as text, compared, hashed and serialised by
 * that one long. toString gives the exact breakdown, from years of 365 days down to milliseconds,
 * while appendRounded gives a short approximate form for display. Both append to any Appendable
 * and ignore its IOExceptions, returning the same Appendable for chaining.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Duration implements Externalizable, Cloneable, Comparable {
	private long								millis;

	public Duration() {
		this(0);
	}

	public Duration(final long millis) {
		// Negative input is stored as its magnitude, so -5000 and 5000 give equal durations.
		this.millis = Math.abs(millis);
	}

	private static final long eightyFivePercent(final long value) {
		// Divides before multiplying, so the value's last two digits are dropped; for an hour,
		// 3600000 / 100 * 85 = 3060000.
		return ((value / 100) * 85);
	}

	private static final long fifteenPercent(final long value) {
		return ((value / 100) * 15);
	}

	private final static String ceilRatio(final long numerator, final long denominator) {
		return Integer.toString((int) Math.ceil((double) numerator / denominator));
	}

	private final static String floorRatio(final long numerator, final long denominator) {
		return Integer.toString((int) Math.floor((double) numerator / denominator));
	}

	private Appendable appendExact(final Appendable appendable) {
		try {
			long millisLeft;
			boolean appended = false;
			// Each step takes the whole units of the current size and keeps the rest for the next
			// smaller unit. A unit with a zero count is left out, so 90061001 ms gives "1 d 1 h 1
			// m 1 s 1 ms" and zero gives empty text.
			if ( (millisLeft = millis) >= 31536000000L) {
				appendable.append(floorRatio(millisLeft, 31536000000L));
				appendable.append(' ');
				appendable.append('y');
				appended = true;

			}
			if (( (millisLeft = millisLeft % 31536000000L)) >= 86400000L) {
				if (appended)
					appendable.append(' ');
				appendable.append(floorRatio(millisLeft, 86400000L));
				appendable.append(' ');
				appendable.append('d');
				appended = true;
			}
			if (( (millisLeft = millisLeft % 86400000)) >= 3600000L) {
				if (appended)
					appendable.append(' ');
				appendable.append(floorRatio(millisLeft, 3600000L));
				appendable.append(' ');
				appendable.append('h');
				appended = true;
			}
			if (( (millisLeft = millisLeft % 3600000L)) >= 60000L) {
				if (appended)
					appendable.append(' ');
				appendable.append(floorRatio(millisLeft, 60000L));
				appendable.append(' ');
				appendable.append('m');
				appended = true;
			}
			if (( (millisLeft = millisLeft % 60000L)) >= 1000L) {
				if (appended)
					appendable.append(' ');
				appendable.append(floorRatio(millisLeft, 1000L));
				appendable.append(' ');
				appendable.append('s');
				appended = true;
			}
			if (( (millisLeft = millisLeft % 1000L)) > 0L) {
				if (appended)
					appendable.append(' ');
				appendable.append(Integer.toString((int) millisLeft));
				appendable.append(' ');
				appendable.append('m');
				appendable.append('s');
			}

		} catch (final IOException ioe) {
			// IGNORE.
		}
		return appendable;
	}

	/**
	 * Appends at most two units, rounding a unit up when the rest below it
	 * reaches 85% of it and stopping when the rest is at most 15% of it.
	 */
	public final Appendable appendRounded(final Appendable appendable) {
		try {
			long millisLeft;
			long remainder;
			boolean appended = false;
			int rounded = 0;
			int count = 0;
			// Each level checks the rest below its unit. At 85% or more it prints the ceiling and
			// sets rounded, which stops all smaller units. Otherwise it prints the floor if at
			// least one unit fits, and a rest of at most 15% also sets rounded.
			remainder = (millis) % 31536000000L;
			if (remainder >= eightyFivePercent(31536000000L)) {
				appendable.append(ceilRatio(millis, 31536000000L));
				appendable.append(' ');
				appendable.append('y');
				// A year round-up neither sets appended nor counts, but rounded = 1 skips every
				// later unit anyway.
				rounded = 1;
			} else if (millis >= 31536000000L) {
				appendable.append(floorRatio(millis, 31536000000L));
				appendable.append(' ');
				appendable.append('y');
				rounded = (remainder <= fifteenPercent(31536000000L)) ? 1 : 0;
				appended = true;
				count++;
			}
			if (rounded == 0) {
				millisLeft = remainder;
				remainder = millisLeft % 86400000L;
				// Example 3300000 ms (55 minutes): the rest mod a day is below 73440000, so no day
				// is printed; the rest mod an hour, 3300000, reaches 3060000, so the hour level
				// prints "1 h" by ceiling.
				if (remainder >= eightyFivePercent(86400000L)) {
					if (appended)
						appendable.append(' ');
					appendable.append(ceilRatio(millisLeft, 86400000L));
					appendable.append(' ');
					appendable.append('d');
					appended = true;
					rounded = 1;
					count++;
				} else if (millisLeft >= 86400000L) {
					if (appended)
						appendable.append(' ');
					appendable.append(floorRatio(millisLeft, 86400000L));
					appendable.append(' ');
					appendable.append('d');
					appended = true;
					// Example 90061000 ms: floor gives "1 d", and the rest of 3661000 is at most
					// 12960000, so rounded is set and the output stays "1 d".
					rounded = (remainder <= fifteenPercent(86400000L)) ? 1 : 0;
					count++;
				}
				// count caps the output at two printed units, and the rounded == 0 tests below
				// stop the lower levels once a larger unit has closed the text.
				if (count < 2) {
					millisLeft = remainder;
					remainder = millisLeft % 3600000L;
					if (rounded == 0 && remainder >= eightyFivePercent(3600000L)) {
						if (appended)
							appendable.append(' ');
						appendable.append(ceilRatio(millisLeft, 3600000L));
						appendable.append(' ');
						appendable.append('h');
						appended = true;
						rounded = 1;
						count++;
					} else if (millisLeft >= 3600000L && rounded == 0) {
						if (appended)
							appendable.append(' ');
						appendable.append(floorRatio(millisLeft, 3600000L));
						appendable.append(' ');
						appendable.append('h');
						appended = true;
						// Example 5400000 ms: the hour level prints "1 h" and leaves 1800000,
						// which is above the 15% cut of 540000. rounded stays 0, so the minute
						// level adds "30 m" and count reaches 2.
						rounded = (remainder <= fifteenPercent(3600000L)) ? 1 : 0;
						count++;
					}
					if (count < 2) {
						millisLeft = remainder;
						remainder = millisLeft % 60000L;
						if (rounded == 0 && remainder >= eightyFivePercent(60000L)) {
							if (appended)
								appendable.append(' ');
							appendable.append(ceilRatio(millisLeft, 60000L));
							appendable.append(' ');
							appendable.append('m');
							appended = true;
							rounded = 1;
							count++;
						} else if (millisLeft >= 60000L && rounded == 0) {
							if (appended)
								appendable.append(' ');
							appendable.append(floorRatio(millisLeft, 60000L));
							appendable.append(' ');
							appendable.append('m');
							appended = true;
							rounded = (remainder <= fifteenPercent(60000L)) ? 1 : 0;
							count++;
						}
						if (count < 2) {
							millisLeft = remainder;
							remainder = millisLeft % 1000L;
							if (rounded == 0 && remainder >= eightyFivePercent(1000L)) {
								if (appended)
									appendable.append(' ');
								appendable.append(ceilRatio(millisLeft, 1000L));
								appendable.append(' ');
								appendable.append('s');
								appended = true;
								rounded = 1;
								count++;
							} else if (millisLeft >= 1000L && rounded == 0) {
								if (appended)
									appendable.append(' ');
								appendable.append(floorRatio(millisLeft, 1000L));
								appendable.append(' ');
								appendable.append('s');
								appended = true;
								rounded = (remainder <= fifteenPercent(1000L)) ? 1 : 0;
								count++;
							}
							if (count < 2) {
								// Leftover milliseconds print only when no rounding ended the text
								// and fewer than two units were written.
								if (remainder > 0L && rounded == 0) {
									if (appended)
										appendable.append(' ');
									appendable.append(Integer.toString((int) remainder));
									appendable.append(' ');
									appendable.append('m');
									appendable.append('s');
								}
							}
						}
					}
				}
			}
		} catch (final IOException ioe) {
			// IGNORE
		}
		return appendable;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Duration)) {
			return false;
		}
		if (millis == ((Duration) o).millis) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the high 32 bits into the low ones, the same mix Long.hashCode uses.
		return (int) (millis ^ (millis >> 32));
	}

	@Override
	public final String toString() {
		return ((StringBuilder) appendExact(new StringBuilder())).toString();
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final void readExternal(final ObjectInput input) throws IOException {
		// Restores the raw long without the constructor's absolute-value step.
		millis = input.readLong();
	}

	@Override
	public final void writeExternal(final ObjectOutput output) throws IOException {
		output.writeLong(millis);
	}

	@Override
	public final int compareTo(final Object o) {
		final Duration that;

		// Casts without a type check, so a non-Duration argument throws ClassCastException.
		if ((that = ((Duration) o)).millis == millis) {
			return 0;
		}
		if (millis < that.millis) {
			return -1;
		}
		return +1;
	}
}
