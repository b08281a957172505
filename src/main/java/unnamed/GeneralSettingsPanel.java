package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * General tab: interface language, look and feel, tray icon and the defaults of new dictionaries.
 * PreferencesDialog builds and reads the fields directly.
 */
public final class GeneralSettingsPanel extends BaseSettingsPanel {
    JPanel systemSection, defaultsSection;
    JLabel languageLabel, looksLabel, fromLabel, toLabel, complexityLabel;
    LanguageChooser languageBox;
    JComboBox lookAndFeelBox;
    JCheckBox trayIconBox;
    LanguageComboBox fromBox, toBox;
    ChoiceComboBox complexityBox;
}
