package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class LanguageFiles {

	public String audioDir, fallbackAudioDir;
	
	LanguageFiles(String fallbackAudioDir) {
		audioDir = AppUtil.importDir();
		this.fallbackAudioDir = fallbackAudioDir;
	}
	
	/** 
	 * Finds a set of audio files for the word
	 * specified in {@param f} and reads the first
	 * one found into a byte array. If no audio file
	 * can be found, returns null.
	 */
	public static byte[] readAudioFile(String f) {
		// Tries f + ".mp3", then ".ogg", ".wav" and ".snd", returning the first file that exists.
		for (String ext : AudioExtensions.extensions) {
			File file = new File(f + ext);
			if (file.exists()) {
				return Translate.readFile(file);
			}
		}
		return null;
	}
	
	public LanguageFiles() {
	}
	
	/** Returns the review schedules: one for new words, then up to six from the settings */
	public static ArrayList loadReviewSchedules() {
		Settings settings = Services.getSettings();
		ArrayList schedules = new ArrayList();
		// The first schedule always covers new words, with -1 for days, hours and minutes.
		schedules.add(
				new ReviewSchedule(ReviewModes.ALL, -1, -1, -1));
		int nextLevel = 1;
		ReviewSchedule s;
		// Reads review_1 to review_6 and stops at the first one whose exercises equal NONE. Later
		// settings are then ignored, so the list holds 1 to 7 schedules.
		while (nextLevel <= 6 && 
			!Arrays.equals((
				s = ReviewSchedule.parse(
					settings.getString("review_" + nextLevel))
					).exercises, ReviewModes.NONE)) 
		{
			schedules.add(s);
			nextLevel++;
		}
		return schedules;
	}	
	
	public static ArrayList queryDueReviews(boolean mixMode, boolean showUpcomingItems) {
		String table = "dic";
		String[] tableColumns = new String[] { 
				"_id", "r_c", 
				"r_n" 
		};
		// The schedule count is an exclusive upper bound on r_c. With 7 schedules, rows with r_c
		// from 1 to 6 match, while rows with r_c 0 and drafts are left out.
		String count = String.valueOf(loadReviewSchedules().size());
		String time = String.valueOf(System.currentTimeMillis());
		String selection = "r_c > ? AND r_c < ?" + " AND " + "draft" + " = ?";
		String[] selectionArgs = new String[] { "0", count, "0" };
		// Earliest review time first.
		String orderByReviewTime = "r_n" + " ASC";

		// Mix mode without upcoming items returns only reviews already due. Upcoming without mix
		// returns only future ones. Any other combination applies no time filter.
		if (mixMode && !showUpcomingItems) {
			selection += (" AND " + "r_n" + " < ?");
			selectionArgs = new String[] { "0", count, "0", time };
		}
		else if (!mixMode && showUpcomingItems) {
			selection += (" AND " + "r_n" + " > ?");
			selectionArgs = new String[] { "0", count, "0", time };
		}
		DatabaseAccess db = Services.getDatabase();
		ResultSetReader reader = db.query(
				table, tableColumns, selection, selectionArgs, orderByReviewTime);
		ArrayList arr = new ArrayList();
		{
			long dictionaryId;
			int reviewCount;
			long nextReviewTime;
			while (reader.nextRow()) {
				// Column indexes follow the order of tableColumns.
				dictionaryId = reader.getLong(0);
				reviewCount = reader.getInt(1);
				nextReviewTime = reader.getLong(2);
				arr.add(new ReviewItem(dictionaryId, reviewCount, nextReviewTime));
			}
		}
		reader.close();
		return arr;
	}	

	public static ArrayList queryLanguages() {
		DatabaseAccess db = Services.getDatabase();
		// Returns the lf column of every dic row in ascending order, duplicates included.
		ResultSetReader reader = db.queryColumns(
				"dic", new String[] {"lf"}, 
				"lf" + " ASC");
		ArrayList arr = new ArrayList();
		while (reader.nextRow()) {
			arr.add(reader.getString(0));
		}
		reader.close();
		return arr;
	}
}
