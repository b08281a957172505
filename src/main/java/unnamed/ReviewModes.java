/*
 * Named sets of exercise ids used as review modes; describe turns a set back into a display name
 * by comparing contents, not references.
 */
package unnamed;

import java.util.Arrays;

public final class ReviewModes {
	public static final int[]	NONE	= { -1 };
	public static final int[]	ZERO	= { 0 };
	public static final int[]	ONE		= { 1 };
	public static final int[]	SELECT	= { 2, 3 };
	private static int[]		FOUR	= { 4 };
	public	static final int[]	ALL		= ExerciseTypes.getExerciseIds();
	
	private ReviewModes() {}

	private static int		sets [][] = new int[][]{NONE,ZERO,ONE, SELECT,FOUR,ALL};
	
	public static  int[][] getSets () {
		return sets;
	}
	
	public static String describe(int[]exercises) {
		String name = null;
		if (Arrays.equals(ReviewModes.NONE,exercises)) {
			name="none";
		} else 
		if (Arrays.equals(ReviewModes.SELECT,exercises)) {
			name="select";
		} else 
		if (Arrays.equals(ReviewModes.ALL,exercises)) {
			name="all";
		} else
			name = ExerciseTypes.exerciseName(exercises[0]);
		
		return name;
	}
}
