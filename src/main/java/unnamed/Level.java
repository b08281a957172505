/*
 * Five proficiency levels, each with an even code from 2 to 10 and a label that toString returns.
 */
package unnamed;

/** A CEFR level */
public enum Level {

	ELEMENTARY(2,"Elementary"),
	PRE_ENTERMEDIATE(4,"Pre-Intermediate"),
	INTEMEDIATE(6,"Intermediate"),
	UPPER_INTERMEDIATE(8,"Upper-Intermediate"),
	ADVANCED(10,"Advanced");

	public static Level[] copyOfValues() {
		return values().clone();
	}

	private int code;
	private String label;

	Level(int code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Linear scan of the values; a code with no level, such as 3 or 12, returns null.
	 */
	public static Level fromCode(int code) {
		for (Level l : copyOfValues()) {
			if (l.code == code) {
				return l;
			}
		}
		return null;
	}	

	public final int getCode() {
		return code;
	}	

	public final String toString() {
		return label;
	}
}
