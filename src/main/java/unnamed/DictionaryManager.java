package unnamed;

import java.util.ArrayList;

public final class DictionaryManager {

	/**
	 * Holds the last nextReviewTime handed to the repository, so the delay is set only when it
	 * changes.
	 */
	private static long lastDictionaryId;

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
	 * A due review wins over the stored current id. With neither, the view is reset, unreviewed
	 * entries are listed and the repository is told when the next review falls due.
	 */
	public static void loadCurrentDictionary() {
		long dictionaryId;

		ArrayList reviews = LanguageFiles.queryDueEntries(true, false);

		if (reviews.size() > 0) {
			dictionaryId = ((ReviewItem) reviews.get(0)).entryId;
		} else {
			dictionaryId = getCurrentDictionaryId();
		}

		if (dictionaryId != -1L) {
			openDictionary(dictionaryId, false);
		} else {
			ArrayList unreviewed = LanguageFiles.queryDueEntries(false, true);

			ProgressTracker.getInstance().getView().reset();

			ArrayList items = AppUtil.describeEntries(unreviewed);

			ExerciseView prefs = Services.getPreferences();

			prefs.setItems(items);

			if (unreviewed.size() > 0) {
				ReviewItem review = (ReviewItem) unreviewed.get(0);
				if (review.nextReviewTime != lastDictionaryId) {
					lastDictionaryId = review.nextReviewTime;
					DelayListener repository = Services.getRepository();
					repository.setDelay(review.nextReviewTime);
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
			long id = dictionaryId;
			ValueMap values = new ValueMap();
			values.putBoolean("draft", Boolean.valueOf(false));

			Services.getDatabase().updateValues("dic", values, "_id = ?", new String[] { String.valueOf(id) });
		}

		ReviewSession history = ReviewSession.getInstance();

		// The dictionary's reviewCount selects the schedule whose exercises array becomes the session's
		// review types.
		int stage = dictionary.reviewCount;

		history.start(dictionary, getStageExercises(stage));
	}

	public static int[] getStageExercises(int stage) {
		ReviewStats stats = ReviewStats.getInstance();
		ReviewSchedule schedule = (ReviewSchedule) stats.reviews.get(stage);
		return schedule.exercises;
	}

	private DictionaryManager() {
	}
}
