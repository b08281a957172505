/*
 * Runs the review of one dictionary as a series of word blocks. start saves the previous
 * dictionary's stats, splits the entries into blocks of the configured size, resets the progress
 * view and marks the dictionary current. nextBlock then loads each block into the QuizSession
 * singleton. When no block is left, it updates progress, resets the words, advances reviewCount,
 * schedules the next review from ReviewStats.schedules, saves, and clears the current dictionary.
 */
package unnamed;

import java.util.Calendar;

public final class ReviewSession {
	private volatile static ReviewSession instance;
	private final ReviewStats stats;
	private final ProgressTracker progress;
	ReviewWord dictionary ;
	private int[] exercises;
	private int blockSize;
	private int blockCount;
	private int blockIndex=0;
	
	public static ReviewSession getInstance () {
		if (instance == null) {
			synchronized(ReviewSession.class) {
				if (instance==null) {
					instance = new ReviewSession();
				}
			}
		}
		return instance;
	}
	
	private ReviewSession() {
		stats = ReviewStats.getInstance();
		progress = ProgressTracker.getInstance();
	}
	
	public final void flush() {
		if (dictionary!=null)
			DictionaryDb.updateStats(dictionary);
	}
	

	public final void start(final ReviewWord dictionary,final int []exercises) {
		flush();
		this.dictionary = dictionary;
		this.exercises = exercises;
		this.blockIndex=0;
		this.blockSize = Services.getSettings().getInt("words_block_size");
		// Ceiling division: 23 entries with block size 10 give 3 blocks; a block size of 0 throws
		// ArithmeticException here.
		this.blockCount = dictionary.entries.length /blockSize;
		if ((dictionary.entries.length % blockSize)!=0)
			blockCount++;
		
		progress.exercises=exercises;
		progress.getView().reset();
		progress.getView().setMessage(dictionary.title);
		progress.sessionSize = dictionary.entries.length;
		// Entries that already pass all the chosen exercises count as answered from the start.
		progress.answered = progress.stats.countPassed(dictionary, exercises);
		progress.reportProgress();
		DictionaryManager.setCurrentDictionaryId(dictionary.rowId);
		// An empty dictionary gives 0 blocks, so this call goes straight to the completion branch.
		nextBlock();
		
	
	}
	
	final void nextBlock() {
		if (blockIndex < blockCount) {
			final QuizSession quizSession;
			int start,end;
			final WordEntry words[];
			int w=0;
			blockIndex++;
			quizSession = QuizSession.getInstance();
			
			// blockIndex was just incremented, so it is 1-based here. With 23 entries and size 10,
			// block 3 covers 20 up to 23, because the last block ends at the entry count.
			start = (blockIndex - 1) *blockSize;
			end = ( (blockIndex == this.blockCount) ? dictionary.entries.length : (start + blockSize));
			

			words = new WordEntry[end - start];
			for (int i = start; i < end; i++)
				words[w++]=dictionary.entries[i];
			
			quizSession.reset();
			quizSession.soundLanguage = dictionary.fromLanguage;
			quizSession.sessionWords = words;
			// availableExercises is cleared and refilled so that exercises from the previous
			// session do not carry over.
			quizSession.availableExercises.clear();
			for (final int exercise : exercises)
				quizSession.availableExercises.add(exercise);
			quizSession.progress.words = words;
			quizSession.progress.resetBlock();
			quizSession.nextExercise();
			
			return;
			
		}
		// Progress reads reviewCount as the current stage, so it must run before the increment.
		stats.updateProgress(dictionary);
		for (final WordEntry e : dictionary.entries)
			WordSelector.resetWord(e);
		dictionary.reviewCount++;
		// Past the last schedule nextReviewTime becomes -1 and no further review is set.
		if (dictionary.reviewCount < stats.schedules.size()) {
			final Calendar calendar;
			final ReviewSchedule schedule;
			schedule = (ReviewSchedule)stats.schedules.get(dictionary.reviewCount);
			calendar = Calendar.getInstance();
			// The next time is now plus the schedule's days, hours and minutes.
			calendar.add(Calendar.DAY_OF_MONTH,schedule.days);
			calendar.add(Calendar.HOUR,schedule.hours);
			calendar.add(Calendar.MINUTE,schedule.minutes);
			dictionary.nextReviewTime = calendar.getTimeInMillis();
			
		} else
			dictionary.nextReviewTime = -1L;
		DictionaryDb.updateStats(dictionary);
		DictionaryManager.setCurrentDictionaryId(-1L);
		DictionaryManager.loadCurrentDictionary();
		return;
	}
	
}
