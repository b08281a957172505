package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReviewWord implements Serializable {

	public boolean draft;
	public long rowId;
	public String title, description, fromLanguage, toLanguage;
	public String exchangeKey;
	public Level level;
	public long modified, nextReviewTime, sec;
	public int reviewCount, studiedPercent;
	public WordEntry[] entries;
	
	public ReviewWord() {
		// Dictionaries start at the INTEMEDIATE level with no exchange key, stamped with the creation time.
		level = Level.INTEMEDIATE;
		exchangeKey = "";
		modified = System.currentTimeMillis();
		// An empty array rather than null, so entries can be iterated without a null check.
		entries = new WordEntry[] {};
	}
	
	public ReviewWord(String title, String fromLanguage, String toLanguage) {
		// Dictionaries built from text start as drafts.
		this();
		draft = true;
		this.title = title;
		this.fromLanguage = fromLanguage;
		this.toLanguage = toLanguage;
	}
	
	public final String toString() {
		return "'" + title + "'";
	}
	
	/**
	 * Sums the title and language hashes, and a null field adds nothing. equals compares the
	 * fields themselves.
	 */
	public final int hashCode() {
		int hashCode = 0;
		if (title != null) hashCode += title.hashCode();
		if (fromLanguage != null) hashCode += fromLanguage.hashCode();
		if (toLanguage != null) hashCode += toLanguage.hashCode();		
		return hashCode;
	}
	
	public final boolean equals(Object that) {
		return this == that ? 
				true : (that instanceof ReviewWord) ?
				Objects.equals(title, ((ReviewWord) that).title) && Objects.equals(fromLanguage, ((ReviewWord) that).fromLanguage)
				&& Objects.equals(toLanguage, ((ReviewWord) that).toLanguage) : false;
	}
}
