package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * One titled group of controls inside a preferences tab.
 */
public final class SettingsSection extends JPanel {
    public SettingsSection(String titleKey) {
        super(new MigLayout("fillx"));
        setBorder(BorderFactory.createTitledBorder(Localizer.getString(titleKey)));
    }
}
