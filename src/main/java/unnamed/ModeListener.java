/*
 * Callback for a mode box selection: onSpecial when the NONE set is chosen, onNormal for any other
 * set.
 */
package unnamed;

public interface ModeListener {
    void onNormal();

    void onSpecial();
}
