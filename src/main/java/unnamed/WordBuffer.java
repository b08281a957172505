package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Words captured by the clipboard hotkeys, kept until the program saves them at exit. A word
 * starts a new entry; a translation and an example go to the latest.
 */
public final class WordBuffer {

	private static final ArrayList<WordEntry> entries = new ArrayList<WordEntry>();

	private WordBuffer() {
	}

	public static synchronized void setWord(String word) {
		WordEntry entry = new WordEntry();
		entry.word = word;
		entry.translation = entry.example = "";
		entries.add(entry);
	}

	public static synchronized void setTranslation(String translation) {
		current().translation = translation;
	}

	public static synchronized void setExample(String example) {
		current().example = example;
	}

	/**
	 * Fills the buffer back with the words saved at the last exit.
	 */
	public static synchronized void restore(WordEntry[] saved) {
		entries.addAll(Arrays.asList(saved));
	}

	/**
	 * Returns every buffered entry and empties the buffer.
	 */
	public static synchronized WordEntry[] takeAll() {
		WordEntry[] all = entries.toArray(new WordEntry[entries.size()]);
		entries.clear();
		return all;
	}

	private static WordEntry current() {
		if (entries.isEmpty()) {
			setWord("");
		}
		return entries.get(entries.size() - 1);
	}
}
