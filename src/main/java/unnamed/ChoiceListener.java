package unnamed;

/**
 * Told which option text the user chose, by click or by key.
 */
public interface ChoiceListener {

	public void choose(String option);
}
