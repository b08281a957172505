package unnamed;

/** A formal interface for displaying the progress of something */
public interface ProgressListener {

	/** Sets the progress */
	public void setProgress(int progress);

	/** Sets the item counts */
	public void setCounts(int amount, int total);
	
	/** Sets a message for the user to read */
	public void setMessage(String message);
	
	/** Reset the progress back to its original state */
	public void reset();
}
