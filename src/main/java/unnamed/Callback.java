package unnamed;

/**
 * Receives one action string; Callback2 adds a two-argument form.
 */
public interface Callback {

	public void accept(String action);
}
