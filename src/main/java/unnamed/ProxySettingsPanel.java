package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Misc tab: the exchange subscription key and the proxy server.
 */
public final class ProxySettingsPanel extends BaseSettingsPanel {
    JPanel exchangeSection, proxySection;
    JLabel keyLabel;
    JTextField keyField, hostField, portField, userField;
    JButton keyButton;
    JCheckBox syncStatsBox, proxyBox;
    JComboBox protocolBox;
    JPasswordField passwordField;

    /** protocol://host:port, the form PreferencesDialog parses back with java.net.URL */
    String buildProxyUrl() {
        return protocolBox.getSelectedItem() + "://" + hostField.getText() + ":" + portField.getText();
    }
}
