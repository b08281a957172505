package unnamed;

import java.util.ArrayList;

public final class DictionaryManager {

	/**
	 * Holds the last nextReviewTime handed to the scheduler, so the delay is set only when it
	 * changes.
	 */
	private static long lastReviewTime;

	public static long getCurrentDictionaryId() {
		Settings settings = Services.getSettings();
		return settings.getLong("current_dictionary_id");
	}

	public static void setCurrentDictionaryId(long dictionaryId) {
		Settings settings = Services.getSettings();
		settings.setProperty("current_dictionary_id", String.valueOf(dictionaryId));

		// -1 means no current dictionary, so the session's dictionary is dropped too.
		if (dictionaryId == -1L) {
			ReviewSession.getInstance().dictionary = null;
		}
	}

	/**
	 * A due review wins over the stored current id. With neither, the view is reset, upcoming
	 * reviews are listed and the scheduler is told when the next review falls due.
	 */
	public static void loadCurrentDictionary() {
		long dictionaryId;

		ArrayList reviews = LanguageFiles.queryDueReviews(true, false);

		if (reviews.size() > 0) {
			dictionaryId = ((ReviewItem) reviews.get(0)).dictionaryId;
		} else {
			dictionaryId = getCurrentDictionaryId();
		}

		if (dictionaryId != -1L) {
			openDictionary(dictionaryId, false);
		} else {
			ArrayList unreviewed = LanguageFiles.queryDueReviews(false, true);

			ProgressTracker.getInstance().getView().reset();

			ArrayList items = AppUtil.describeReviews(unreviewed);

			ExerciseView view = Services.getExerciseView();

			view.setItems(items);

			if (unreviewed.size() > 0) {
				ReviewItem review = (ReviewItem) unreviewed.get(0);
				if (review.nextReviewTime != lastReviewTime) {
					lastReviewTime = review.nextReviewTime;
					DelayListener scheduler = Services.getScheduler();
					scheduler.setDelay(review.nextReviewTime);
				}
			}
		}
	}

	public static void openDictionary(long dictionaryId, boolean start) {
		ReviewWord dictionary = DictionaryDb.loadDictionary(dictionaryId);

		if (start) {
			// Counters are reset before the dictionary is saved, so the stored copy starts empty.
			WordSelector.resetSession(dictionary);
			DictionaryDb.updateDictionary(dictionary);
		}

		// Opening a draft dictionary clears its draft flag in the "dic" table.
		if (dictionary.draft) {
			ValueMap values = new ValueMap();
			values.putBoolean("draft", false);

			Services.getDatabase().updateValues("dic", values, "_id = ?", new String[] { String.valueOf(dictionaryId) });
		}

		ReviewSession session = ReviewSession.getInstance();

		// The dictionary's reviewCount selects the schedule whose exercises array becomes the session's
		// review types.
		int stage = dictionary.reviewCount;

		session.start(dictionary, getStageExercises(stage));
	}

	public static int[] getStageExercises(int stage) {
		ReviewStats stats = ReviewStats.getInstance();
		ReviewSchedule schedule = (ReviewSchedule) stats.schedules.get(stage);
		return schedule.exercises;
	}

	private DictionaryManager() {
	}
}
