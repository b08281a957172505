/*
 * Couples a check box to a set of components: the constructor enables them to match the starting
 * state, and each click applies the box's selection to all of them again. The label is looked up
 * through Localizer whenever NAME is read.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Check box action: labelled by the string key, it enables the given fields while checked.
 */
final class ProxyToggleAction extends AbstractAction {
    private String nameKey;
    private JComponent[] components;

    ProxyToggleAction(String nameKey, boolean selected, JComponent... components) {
        this.nameKey = nameKey;
        this.components = components;
        setComponentsEnabled(selected);
    }

    @Override
    public final Object getValue(final String key) {
        if (Action.NAME.equals(key)) {
            return Localizer.getString(nameKey);
        }
        return super.getValue(key);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The event source is cast, so this action only works when attached to an AbstractButton.
        setComponentsEnabled(((AbstractButton) e.getSource()).isSelected());
    }

    private void setComponentsEnabled(boolean enabled) {
        for (JComponent component : components) {
            component.setEnabled(enabled);
        }
    }
}
