package unnamed;

/** A value object holding review information about a dictionary */
public final class ReviewItem implements Comparable { 

	public long dictionaryId;
	private int reviewCount;
	public long nextReviewTime;
	
	public ReviewItem(long dictionaryId, int reviewCount, long nextReviewTime) {
		this.dictionaryId = dictionaryId;
		this.reviewCount = reviewCount;
		this.nextReviewTime = nextReviewTime;
	}
	
	public final int hashCode() {
		// Sum of the three fields, cast to int. equals compares the fields themselves.
		return (int) (dictionaryId + reviewCount + nextReviewTime);
	}
	
	public final boolean equals(Object that) {
		return this == that ? 
				true : (that instanceof ReviewItem) ?
				dictionaryId == ((ReviewItem) that).dictionaryId && reviewCount == ((ReviewItem) that).reviewCount
				&& nextReviewTime == ((ReviewItem) that).nextReviewTime : false;
	}

	/**
	 * Orders by nextReviewTime alone, earliest first. Items due at the same time compare as 0
	 * whatever their dictionaryId.
	 */
	public final int compareTo(Object that) {
		ReviewItem other = (ReviewItem) that;
		if (nextReviewTime > other.nextReviewTime) 
			return 1;
		else if (nextReviewTime < other.nextReviewTime) 
			return -1;
		else 
			return 0;
	}
}
