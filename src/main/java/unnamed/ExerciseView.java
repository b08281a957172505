package unnamed;

import java.util.ArrayList;

/** A formal interface for all exercises in the program */
public interface ExerciseView {
	
	public void setItems(ArrayList lectures);
	
	public void setIndex(int index);
	
	public void setText(String text);
	
	/**
	 * Answer, hint and feedback views share the Callback2 type, so each receives a sender and
	 * data.
	 */
	public Callback2 getAnswerView();
	
	public ExerciseInput getInputView();
	
	public Callback2 getHintView();
	
	public Callback2 getFeedbackView();
	
	public Navigator getNavigator();
}
