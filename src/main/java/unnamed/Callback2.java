/*
 * Callback variant whose accept receives both a sender and a data object.
 */
package unnamed;

public interface Callback2 extends Callback {

	public void accept(Object sender, Object data);
}
