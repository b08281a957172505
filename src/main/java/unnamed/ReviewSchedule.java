package unnamed;

import java.util.Arrays;

public final class ReviewSchedule {

	public int[] extra;
	public int stage, factor, count; // order is important here
	
	public ReviewSchedule(int[] extra, int stage, int factor, int count) {
		set(extra, stage, factor, count);		
	}
	
	public final ReviewSchedule set(int[] extra, int stage, int factor, int count) {
		this.extra = extra;
		this.stage = stage;
		this.factor = factor;
		this.count = count;
		return this;
	}
	
	/** Returns null if the input string is in an unexpected format */
	public static ReviewSchedule parse(String input) {
		// Parts are read as stage, factor, count, then any extra values. For example, {2, 3, 4, 1,
		// 1} gives stage 2, factor 3, count 4 and extra {1, 1}.
		int[] parts = DictionaryPropertiesDialog.splitDotted(input);
		try {
			int stage = parts[0];
			int factor = parts[1];
			int count = parts[2];
			// Exactly three parts give an empty extra array. Fewer than three raise the index
			// exception below, which yields null.
			int[] extra = new int[parts.length - 3];
			for (int i = 0; i < extra.length; i++) 
				extra[i] = parts[i + 3];
			ReviewSchedule s = new ReviewSchedule(extra, stage, factor, count);
			return s;
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			return null;
		}
	}

	public final String toString() {
		// Writes the parts in the same order that parse reads them.
		int[] parts = new int[3 + extra.length];
		parts[0] = stage;
		parts[1] = factor;
		parts[2] = count;
		for (int i = 0; i < extra.length; i++) 
			parts[3 + i] = extra[i];
		return DictionaryPropertiesDialog.joinDotted(parts);
	}
	
	public final int hashCode() {
		// The extra values do not affect the hash.
		return stage + factor + count;
	}
	
	public final boolean equals(Object that) {
		return this == that ? 
			true : (that instanceof ReviewSchedule) ?
			stage == ((ReviewSchedule) that).stage && factor == ((ReviewSchedule) that).factor
			&& count == ((ReviewSchedule) that).count && Arrays.equals(extra, ((ReviewSchedule) that).extra) : false;
	}
}
