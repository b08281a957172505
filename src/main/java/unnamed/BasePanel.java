/*
 * Base for the panels: a MigLayout that fills the space, and opaque so a background set by a
 * subclass is painted.
 */
package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class BasePanel extends JPanel {
    public BasePanel() {
        this.setLayout(new MigLayout(
                "fill, "));
        this.setOpaque(true);
    }

}
