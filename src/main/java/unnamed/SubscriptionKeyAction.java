/*
 * Apply button action of the misc tab. It trims the key field's text, refuses an empty result with
 * a warning, and otherwise writes the key into the settings.
 */
package unnamed;

import com.tellavio.sdk.utils.MiscUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Stores the key field's text as public_account_key, the key DictionaryApi sends.
 */
final class SubscriptionKeyAction extends AbstractAction {
    private ProxySettingsPanel tab;

    SubscriptionKeyAction(ProxySettingsPanel tab) {
        this.tab = tab;
    }

    @Override
    public final Object getValue(final String key) {
        if (Action.NAME.equals(key)) {
            return Localizer.getString("apply_key");
        }
        return super.getValue(key);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Trimming comes first, so a key made only of spaces counts as empty and gets the warning
        // instead of being stored.
        String key = tab.keyField.getText().trim();
        if (MiscUtils.isEmptyString(key)) {
            JOptionPane.showMessageDialog(tab, Localizer.getString("enter_subscription_key"),
                    Localizer.getString("info"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        Services.getSettings().setProperty("public_account_key", key);
    }
}
