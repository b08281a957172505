/*
 * Callback2 that adds start, and dimInput, which takes an answer string.
 */
package unnamed;

public interface Navigator extends Callback2 {

	public void start();

	public void dimInput(String answer);
}
