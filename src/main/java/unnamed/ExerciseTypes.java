/*
 * Fixed ids 0 to 4 of the exercise types, each mapped to its name.
 */
package unnamed;

public final class ExerciseTypes {

	private static final int[] exerciseIds;

	private ExerciseTypes() {}

	static {
		exerciseIds = new int[] { 0, 1, 2, 3, 4 };
	}

	public static int[] getExerciseIds() {
		return exerciseIds;
	}

	public static String exerciseName(int type) {
		switch (type) {
		case 0: return "definition";
		case 1: return "mosaic";
		case 2: return "select_translation";
		case 3: return "select_word";
		case 4: return "writing";
		}
		// Any other id, such as 5 or -1, throws instead of returning a name.
		throw new IllegalArgumentException("unknown exercise: " + type);
	}
}
