package unnamed;

/** A formal interface for exercise user input */
public interface ExerciseInput extends Callback2 {
	
	/**
	 * Input views are also Callback2s, so they receive sender and data events.
	 */
	public void setAnswer(String text);
	
	public void setPrompt(String text);
	
	public void resetInput();

	public void strikeOption(String text);
}
