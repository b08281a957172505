package unnamed;

/**
 * A view of numbered option cells: a cell can be chosen by its number, and a wrong option struck.
 */
public interface AnswerTarget {

	public void selectCellNumber(int number);

	public void strikeOption(String optionText);
}
