/*
 * Singleton holding scoring rules read from the settings: the right and wrong answer weights, the
 * review schedules and one pass threshold per exercise. A word's score is rightWeight times its
 * correct count minus wrongWeight times its wrong count, and the word passes when that score
 * reaches the exercise's threshold. countPassed and updateProgress build on this.
 */
package unnamed;

import java.util.ArrayList;

public final class ReviewStats {
	private volatile static ReviewStats instance;
	int rightWeight=-1;
	int wrongWeight=-1;
	ArrayList schedules;
	int thresholds[];
	
	private ReviewStats() {
		// Sized once from the exercise ids; reload fills it, so the array must exist before that
		// call.
		thresholds = new int [ExerciseTypes.getExerciseIds().length];
		reload();
	}
	
	public static ReviewStats getInstance() {
		if (instance == null) {
			synchronized(ReviewStats.class)	 {
				if (instance==null) {
					instance = new ReviewStats();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Reads the answer weights, review schedules and exercise thresholds from the settings.
	 */
	public final void reload() {
		final Settings settings;
		settings = Services.getSettings();
		rightWeight = settings.getInt("right");
		wrongWeight = settings.getInt("wrong");
		schedules = LanguageFiles.loadReviewSchedules();
		
		for (int i=0;i < thresholds.length;i++)
			thresholds[i] = settings.getInt(ExerciseTypes.exerciseName(i));
	}
	
	public final void updateProgress(final ReviewWord dictionary) {
		int stage;
		// 20 entries, 6 stages, reviewCount 2 and 5 entries passing the stage's exercises give (40 + 5)
		// / 120 = 37.5%, stored as 37. Past the last stage the value is 100.
		if ( (stage=dictionary.reviewCount) < schedules.size()) {
			final int max;
			final int total;
			max = (dictionary.entries.length * schedules.size());
			total =  ( (dictionary.entries.length * stage) + countPassed(dictionary,((ReviewSchedule)schedules.get(dictionary.reviewCount)).exercises));
			final float progress;
			progress = (float) total / max * 100.0f;
			dictionary.studiedPercent = (int)progress;
		} else {
			dictionary.studiedPercent = 100;
		}
	}
	
	final boolean allPassed(final WordEntry w,final int[] exercises) {
		for (final int exerciseId: exercises) {
			if (!passed(w,exerciseId))
				return false;
		}
		// An empty exercise array passes every word.
		return true;
	}
	
	final boolean passed(final WordEntry w,final int exercise) {
		return  score(w,exercise) >= thresholds[exercise];
	}
	
	final int countPassed(final ReviewWord dictionary,final int [] exercises) {
		int passed=0;
		for (final WordEntry e: dictionary.entries) {
			if (allPassed(e,exercises))
				passed++;
		}
		return passed;
	}
		
	final int score(final WordEntry w,final int exercise) {
		// With weights 2 and 3, 4 right and 1 wrong answers score 8 - 3 = 5.
		return (rightWeight*w.correctCounts[exercise]) - (wrongWeight*w.wrongCounts[exercise]);
	}
}
