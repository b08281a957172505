/*
 * Abstract base that stores every setting as a string in one HashMap, seeded with defaults by the
 * constructor; the typed getters parse on each read. The defaults cover the sync and sound flags,
 * the language pair, the block size, the answer weights, per-exercise thresholds and six review
 * schedules stored as ReviewSchedule text.
 */
package unnamed;

import java.util.HashMap;

public abstract class Settings2 {
	protected final HashMap settings;

	public final boolean getBoolean(final String key) {
		// A missing key yields null, which Boolean.valueOf turns into false.
		return Boolean.valueOf((String) settings.get(key));
	}

	public final long getLong(final String key) {
		// A missing or non-numeric value throws NumberFormatException.
		return Long.parseLong((String) settings.get(key));
	}

	public final String getString(final String key) {
		return (String) settings.get(key);
	}

	public Settings2() {
		settings = new HashMap();
		settings.put("hash", "");
		// -1 stands for no current dictionary, the same value ReviewSession sets when it finishes
		// a review.
		this.settings.put("current_dictionary_id", String.valueOf(-1));
		this.settings.put("sync_stats", String.valueOf(Boolean.FALSE));
		this.settings.put("play_sound", String.valueOf(Boolean.TRUE));
		settings.put("public_account_key", "");
		settings.put("compl", String.valueOf(Level.INTEMEDIATE.getCode()));
		settings.put("lf", "en");
		settings.put("lt", "en");
		settings.put("words_block_size", String.valueOf(10));
		settings.put("right", String.valueOf(2));
		settings.put("wrong", String.valueOf(3));

		settings.put("definition", String.valueOf(2));
		settings.put("mosaic", String.valueOf(3));
		settings.put("select_translation", String.valueOf(5));
		settings.put("select_word", String.valueOf(6));
		settings.put("writing", String.valueOf(6));
		settings.put(
				"review_1",
				new ReviewSchedule(ReviewModes.ZERO, 0, 1, 0).toString());
		settings.put(
				"review_2",
				new ReviewSchedule(ReviewModes.SELECT, 0, 5, 0).toString());
		settings.put(
				"review_3",
				new ReviewSchedule(ReviewModes.ONE, 1, 0, 0).toString());
		settings.put(
				"review_4",
				new ReviewSchedule(ReviewModes.SELECT, 5, 0, 0).toString());
		settings.put(
				"review_5",
				new ReviewSchedule(ReviewModes.ALL, 25, 0, 0).toString());
		settings.put(
				"review_6",
				new ReviewSchedule(ReviewModes.ALL, 120, 0, 0).toString());
	}
}
