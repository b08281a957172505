package unnamed;

import javax.swing.AbstractAction;

/**
 * An action of the dictionary list whose label comes from its getValue, so a button or menu item
 * made from it needs no text of its own.
 */
public abstract class BaseAction extends AbstractAction {
}
