package unnamed;

public final class ReservedChars {

	/**
	 * Characters a file name may not hold, sorted ascending for Arrays.binarySearch.
	 */
	public static final char[] reserved = { '"', '*', '/', ':', '<', '>', '?', '\\', '|' };

	private ReservedChars() {}
}
