/*
 * Utility holder for the app's folder paths, date text, array shuffling and review descriptions.
 * describeReviews pairs each pending review with its dictionary title from the database and the
 * rounded time until it falls due, and uses Duration for that time text.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public final class AppUtil {

	public static String importDir() {
		return Services.getUserDir()+"import/";
	}
	
	public static String sndDir() {
		return Services.getUserDir()+"snd/";
	}

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy");
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
	private static Random random = new Random();

	public static String formatDate(final Date date) {
		return dateFormat.format(date);
	}

	public static String formatDateTime(Date date) {
		return dateTimeFormat.format(date);
	}

	/**
	 * Shuffles the items in place by swapping each one with a random position at or after it.
	 */
	public static void shuffle(final Object[] items) {
		final int count;
		int index;
		Object swap;

		count = items.length;

		for (int i = 0; i < count; i++) {
			// The random offset lies in 0..count-i-1, so index stays within i..count-1; an empty
			// array skips the loop.
			index = i + random.nextInt(count - i);
			swap = items[i];
			items[i] = items[index];
			items[index] = swap;
		}
	}

	public static ArrayList describeReviews(final ArrayList reviews) {
		final ArrayList descriptions;
		final long now;

		descriptions = new ArrayList();
		now = System.currentTimeMillis();

		for (final Object o : reviews) {
			final ReviewItem review;
			final Duration duration;
			final ResultSetReader cursor;
			final String title;

			long dictionaryId;
			long time;

			dictionaryId = (review = (ReviewItem) o).dictionaryId;
			cursor = Services.getDatabase().query("dic", new String[] { "title" }, "_id = ?", new String[] { String.valueOf(dictionaryId) },
					null);
			// A dictionary id with no row leaves title null, which prints as "null" in the
			// description.
			title = ((cursor.next()) ? cursor.getString(0) : null);
			cursor.close();
			time = (review.nextReviewTime - now);
			// Duration stores the absolute value, so an overdue review reads the same as one due
			// that far ahead; 90 minutes gives "1 h 30 m".
			duration = new Duration(time);
			descriptions.add(title + " in " + duration.appendRounded(new StringBuilder()).toString());
		}

		return descriptions;
	}

	private AppUtil() {}
}
