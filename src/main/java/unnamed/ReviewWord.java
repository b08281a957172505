package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReviewWord implements Serializable {

	public boolean draft;
	public long rowId;
	public String word, label, translation, example;
	public String notes;
	public Level level;
	public long createdAt, lastSeen, nextReview;
	public int score, repeatCount;
	public WordEntry[] entries;
	
	public ReviewWord() {
		// Words start at the INTEMEDIATE level with empty notes, stamped with the creation time.
		level = Level.INTEMEDIATE;
		notes = "";
		createdAt = System.currentTimeMillis();
		// An empty array rather than null, so entries can be iterated without a null check.
		entries = new WordEntry[] {};
	}
	
	public ReviewWord(String word, String translation, String example) {
		// Words built from text start as drafts.
		this();
		draft = true;
		this.word = word;
		this.translation = translation;
		this.example = example;
	}
	
	public final String toString() {
		return "'" + word + "'";
	}
	
	/**
	 * Sums the word, translation and example hashes, and a null field adds nothing. equals
	 * compares the fields themselves.
	 */
	public final int hashCode() {
		int hashCode = 0;
		if (word != null) hashCode += word.hashCode();
		if (translation != null) hashCode += translation.hashCode();
		if (example != null) hashCode += example.hashCode();		
		return hashCode;
	}
	
	public final boolean equals(Object that) {
		return this == that ? 
				true : (that instanceof ReviewWord) ?
				Objects.equals(word, ((ReviewWord) that).word) && Objects.equals(translation, ((ReviewWord) that).translation)
				&& Objects.equals(example, ((ReviewWord) that).example) : false;
	}
}
