package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * One entry of a dictionary: a word, its translation and an example, with one correct and one
 * wrong answer count per exercise id (ExerciseTypes.getExerciseIds).
 */
public final class WordEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	public String word, translation, example;
	public int[] correctCounts, wrongCounts;

	public WordEntry() {
		correctCounts = new int[ExerciseTypes.getExerciseIds().length];
		wrongCounts = new int[ExerciseTypes.getExerciseIds().length];
	}

	public final String toString() {
		return "'" + word + "'";
	}

	/**
	 * Sums the word, translation and example hashes, and a null field adds nothing. equals
	 * compares the fields themselves, as ReviewWord does.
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
				true : (that instanceof WordEntry) ?
				Objects.equals(word, ((WordEntry) that).word) && Objects.equals(translation, ((WordEntry) that).translation)
				&& Objects.equals(example, ((WordEntry) that).example) : false;
	}
}
