/*
 * Static helpers for word counters and word picking. resetSession and resetWord zero a
 * dictionary's counters, filterWords keeps the words not yet passed for a type, and
 * pickRandomWords draws distinct words at random for QuizSession.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Random;

public final class WordSelector {

	private static Random randomizer = new Random();

	static void resetSession(ReviewWord dictionary) {
		dictionary.studiedPercent = 0;
		// Review 0 is the schedule stage that DictionaryManager.openDictionary then starts with.
		dictionary.reviewCount = 0;
		dictionary.nextReviewTime = 0L;

		for (WordEntry word : dictionary.entries) {
			resetWord(word);
		}
	}

	static void resetWord(WordEntry word) {
		Arrays.fill(word.correctCounts, 0);
		Arrays.fill(word.wrongCounts, 0);
	}

	public static void markWordMastered(WordEntry word) {
		Arrays.fill(word.correctCounts, 99);
		Arrays.fill(word.wrongCounts, 0);
	}

	static LinkedList filterWords(WordEntry[] words, int reviewType) {
		LinkedList filtered = new LinkedList();

		ReviewStats stats = ReviewStats.getInstance();

		for (WordEntry word : words) {
			if (!stats.passed(word, reviewType)) {
				filtered.add(word);
			}
		}
		return filtered;
	}

	static WordEntry[] pickRandomWords(Collection candidates, int count) {
		WordEntry[] source = (WordEntry[]) candidates.toArray(new WordEntry[candidates.size()]);

		// Asking for as many words as there are, or more, returns all candidates shuffled, e.g. 8
		// asked of 5 gives 5.
		if (count >= source.length) {
			AppUtil.shuffle(source);
			return source;
		}

		LinkedHashSet selected = new LinkedHashSet();

		int base = source.length;

		// Draws indexes with repeats and lets the set drop duplicates until it holds count
		// distinct words, kept in draw order.
		while (selected.size() < count) {
			int i = randomizer.nextInt(base);
			selected.add(source[i]);
		}
		return (WordEntry[]) selected.toArray(new WordEntry[selected.size()]);
	}

	private WordSelector() {
	}
}
