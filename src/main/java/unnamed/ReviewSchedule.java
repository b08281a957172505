package unnamed;

import java.util.Arrays;

public final class ReviewSchedule {

	public int[] exercises;
	public int days, hours, minutes; // order is important here
	
	public ReviewSchedule(int[] exercises, int days, int hours, int minutes) {
		set(exercises, days, hours, minutes);		
	}
	
	public final ReviewSchedule set(int[] exercises, int days, int hours, int minutes) {
		this.exercises = exercises;
		this.days = days;
		this.hours = hours;
		this.minutes = minutes;
		return this;
	}
	
	/** Returns null if the input string is in an unexpected format */
	public static ReviewSchedule parse(String input) {
		// Parts are read as days, hours, minutes, then the exercise ids. For example, {2, 3, 4, 1, 1}
		// gives days 2, hours 3, minutes 4 and exercises {1, 1}.
		int[] parts = DictionaryPropertiesDialog.splitDotted(input);
		try {
			int days = parts[0];
			int hours = parts[1];
			int minutes = parts[2];
			// Exactly three parts give an empty exercises array. Fewer than three raise the index
			// exception below, which yields null.
			int[] exercises = new int[parts.length - 3];
			for (int i = 0; i < exercises.length; i++) 
				exercises[i] = parts[i + 3];
			return new ReviewSchedule(exercises, days, hours, minutes);
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			return null;
		}
	}

	public final String toString() {
		// Writes the parts in the same order that parse reads them.
		int[] parts = new int[3 + exercises.length];
		parts[0] = days;
		parts[1] = hours;
		parts[2] = minutes;
		for (int i = 0; i < exercises.length; i++) 
			parts[3 + i] = exercises[i];
		return DictionaryPropertiesDialog.joinDotted(parts);
	}
	
	public final int hashCode() {
		// The exercise ids do not affect the hash.
		return days + hours + minutes;
	}
	
	public final boolean equals(Object that) {
		return this == that ? 
			true : (that instanceof ReviewSchedule) ?
			days == ((ReviewSchedule) that).days && hours == ((ReviewSchedule) that).hours
			&& minutes == ((ReviewSchedule) that).minutes && Arrays.equals(exercises, ((ReviewSchedule) that).exercises) : false;
	}
}
