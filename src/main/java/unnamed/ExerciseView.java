package unnamed;

import java.util.ArrayList;

/** A formal interface for all exercises in the program */
public interface ExerciseView {
	
	public void setItems(ArrayList items);
	
	public void setIndex(int index);
	
	public void setText(String text);
	
	/**
	 * The flashcard, select translation and select word views share the Callback2 type, so each
	 * receives a sender and data.
	 */
	public Callback2 getFlashcardView();
	
	public ExerciseInput getMatchingView();
	
	public Callback2 getSelectTranslationView();
	
	public Callback2 getSelectWordView();
	
	public Navigator getWritingView();
}
