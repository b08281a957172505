package unnamed;

/**
 * Singleton that counts the words finished in the current session and pushes counts and per-mille
 * progress to the lazily fetched progress view.
 */
public class ProgressTracker {

	private static volatile ProgressTracker instance;

	final ReviewStats stats = ReviewStats.getInstance();

	private ProgressListener view;

	int[] exercises;

	WordEntry[] words;

	int sessionSize;

	int answered;

	private ProgressTracker() {
	}

	public static ProgressTracker getInstance() {
		if (instance == null) {
			synchronized (ProgressTracker.class) {
				if (instance == null) {
					instance = new ProgressTracker();
				}
			}
		}
		return instance;
	}

	public final void recordWord(WordEntry word) {
		// answered grows only once every review type in exercises is passed; the per-mille
		// statistics are refreshed on every call.
		if (stats.allPassed(word, exercises)) {
			this.answered++;
			reportProgress();
		}
		reportStatistics();
	}

	/**
	 * Shows the progress of a block that has just started, computed over its words.
	 */
	final void resetBlock() {
		reportStatistics();
	}

	final void reportProgress() {
		getView().setCounts(this.answered, this.sessionSize);
	}

	// reports the progress of the session in per mille
	final void reportStatistics() {
		int wrongSum = 0;
		int idealSum = 0;
		for (WordEntry word : words) {
			for (int type : exercises) {
				wrongSum += word.wrongCounts[type];
				idealSum += stats.thresholds[type];
			}
		}
		// Example: idealSum 10, wrongSum 2, wrongWeight 1, rightWeight 1 gives ideal 12; a deficit
		// of 3 then reports (12 - 3) / 12 * 1000 = 750.
		float ideal = (idealSum + wrongSum * stats.wrongWeight) / stats.rightWeight;
		int mistakeDeficit = 0;
		for (WordEntry word : words) {
			for (int type : exercises) {
				int threshold = stats.thresholds[type];
				int correct = stats.score(word, type);
				// A negative score costs its magnitude plus the whole threshold, so it weighs more
				// than a score of zero.
				if (correct < 0) {
					mistakeDeficit += Math.abs(correct) + threshold;
				} else if (correct < threshold)
					mistakeDeficit += threshold - correct;
			}
		}
		float percentage = (ideal - mistakeDeficit / stats.rightWeight) / ideal * 1000.0F;
		getView().setProgress((int) percentage);
	}

	final ProgressListener getView() {
		if (this.view == null) {
			this.view = Services.getProgressView();
		}
		return this.view;
	}
}
