/*
 * Builds a four-tab preferences dialog, shows it modally, and on Save writes the changed settings
 * back. The constructor copies the current settings into a snapshot ValueMap, builds every tab's
 * widgets from that snapshot, and then blocks on the modal dialog until it closes. If the Save
 * button was pressed, saveSettings reads the widgets into a second map and stores only the keys
 * whose values differ from the snapshot. Otherwise it reapplies the stored look and feel. A
 * separate static helper gathers words from a list of files, choosing a loader by file extension.
 */
package unnamed;

import java.awt.Dialog;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * All work happens inside the public constructor, which returns only after the dialog has closed
 * and any save has run; creating an instance is how the dialog is opened.
 */
public final class PreferencesDialog {
	/**
	 * Set to the dialog built by the most recent constructor call; this class never clears it, so
	 * it still refers to that dialog after dispose.
	 */
	public static JDialog dialog;

    /**
     * Parent window passed to createDialog, so the dialog is placed relative to it.
     */
    private JFrame owner;

    /**
     * Settings source that is read when the dialog opens and written through setProperty on save.
     */
    private Settings settings;

    /**
     * Values as they were when the dialog opened; saveSettings compares against this map key by
     * key, so each key written on save must also be put here.
     */
    private ValueMap values;

    /**
     * The four tab panels; their widget fields are assigned directly by the constructor and read
     * back by saveSettings.
     */
    private GeneralSettingsPanel generalTab;
    private QuizSettingsPanel exercisesTab;
    private ReviewTab reviewTab;
    private ProxySettingsPanel miscTab;

    public PreferencesDialog(JFrame owner) {
        settings = Services.getSettings();
        values = new ValueMap();
        this.owner = owner;

        // Snapshot each key the dialog edits before any widget exists, so widgets are seeded from
        // this map and saveSettings has a baseline to compare against.
        values.putString("lf", settings.getString("lf"));
        values.putString("lt", settings.getString("lt"));
        values.putLong("compl", settings.getLong("compl"));
        values.putString("ui_locale", settings.getString("ui_locale"));
        values.putString("laf", settings.getString("laf"));
        values.putBoolean("tray_icon", settings.getBoolean("tray_icon"));

        values.putLong("definition", settings.getLong("definition"));
        values.putLong("mosaic", settings.getLong("mosaic"));
        values.putLong("select_translation", settings.getLong("select_translation"));
        values.putLong("select_word", settings.getLong("select_word"));
        values.putLong("writing", settings.getLong("writing"));

        values.putLong("right", settings.getLong("right"));
        values.putLong("wrong", settings.getLong("wrong"));
        values.putLong("words_block_size", settings.getLong("words_block_size"));

        values.putString("review_1", settings.getString("review_1"));
        values.putString("review_2", settings.getString("review_2"));
        values.putString("review_3", settings.getString("review_3"));
        values.putString("review_4", settings.getString("review_4"));
        values.putString("review_5", settings.getString("review_5"));
        values.putString("review_6", settings.getString("review_6"));

        values.putBoolean("sync_stats", settings.getBoolean("sync_stats"));
        values.putBoolean("proxy_enabled", settings.getBoolean("proxy_enabled"));
        values.putString("proxy_url", settings.getString("proxy_url"));
        values.putString("proxy_user", settings.getString("proxy_user"));
        values.putString("proxy_password", settings.getString("proxy_password"));

        generalTab = new GeneralSettingsPanel();
        exercisesTab = new QuizSettingsPanel();
        reviewTab = new ReviewTab();
        miscTab = new ProxySettingsPanel();

        // General tab: system settings and dictionary defaults
        generalTab.systemSection = new SettingsSection("sys_settings");
        generalTab.languageLabel = new JLabel(Localizer.getString("language") + ":");
        // The language chooser starts on the stored "ui_locale"; saveSettings later reads its
        // selectedLanguage field back.
        generalTab.languageBox = new LanguageChooser(values.getString("ui_locale"));
        generalTab.looksLabel = new JLabel(Localizer.getString("looks") + ":");
        generalTab.lookAndFeelBox = new JComboBox<>(new LookAndFeelComboModel());
        generalTab.trayIconBox = new JCheckBox(Localizer.getString("show_tray_icon"));
        generalTab.trayIconBox.setSelected(values.getBoolean("tray_icon"));
        generalTab.systemSection.add(generalTab.languageLabel);
        generalTab.systemSection.add(generalTab.languageBox, "growx, span, wrap");
        generalTab.systemSection.add(generalTab.looksLabel);
        generalTab.systemSection.add(generalTab.lookAndFeelBox, "growx, span, wrap");
        generalTab.systemSection.add(generalTab.trayIconBox, "right, span");

        generalTab.defaultsSection = new SettingsSection("dic_defaults");
        generalTab.fromLabel = new JLabel(Localizer.getString("language") + ":");
        generalTab.fromBox = new LanguageComboBox(values.getString("lf"));
        generalTab.toLabel = new JLabel(Localizer.getString("to"));
        generalTab.toBox = new LanguageComboBox(values.getString("lt"));
        generalTab.complexityLabel = new JLabel(Localizer.getString("complexity") + ":");
        // The stored "compl" value is unboxed to preselect the complexity choice; on save the
        // selected level's code is stored back under the same key.
        generalTab.complexityBox = new ChoiceComboBox(values.getLong("compl").longValue());
        generalTab.defaultsSection.add(generalTab.fromLabel);
        generalTab.defaultsSection.add(generalTab.fromBox, "growx");
        generalTab.defaultsSection.add(generalTab.toLabel, "center");
        generalTab.defaultsSection.add(generalTab.toBox, "growx, wrap");
        generalTab.defaultsSection.add(generalTab.complexityLabel);
        generalTab.defaultsSection.add(generalTab.complexityBox, "growx, span, wrap");
        generalTab.add(generalTab.systemSection, "grow, wrap");
        generalTab.add(generalTab.defaultsSection, "grow");

        // Tray icon cannot be shown on this system
        if (!SystemInfo.trayIconSupported) {
            // Without tray support the box is cleared and locked. For example, if "tray_icon" was
            // stored as true on such a system, the box now reads false, so Save finds a difference
            // and writes false.
            generalTab.trayIconBox.setSelected(false);
            generalTab.trayIconBox.setEnabled(false);
        }

        // Exercises tab: points needed per exercise and entry scoring
        exercisesTab.pointsSection = new SettingsSection("points_to_finish");
        exercisesTab.definitionLabel = new JLabel(Localizer.getString("definition") + ":");
        // Every spinner on this tab uses a 0 to 99 range in steps of 1, starting at 0 until the
        // stored value is set on the next line.
        exercisesTab.definitionSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.definitionSpinner.setValue(values.get("definition"));
        exercisesTab.mosaicLabel = new JLabel(Localizer.getString("mosaic") + ":");
        exercisesTab.mosaicSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.mosaicSpinner.setValue(values.get("mosaic"));
        exercisesTab.translationLabel = new JLabel(Localizer.getString("select_translation") + ":");
        exercisesTab.translationSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.translationSpinner.setValue(values.get("select_translation"));
        exercisesTab.wordLabel = new JLabel(Localizer.getString("select_word") + ":");
        exercisesTab.wordSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.wordSpinner.setValue(values.get("select_word"));
        exercisesTab.writingLabel = new JLabel(Localizer.getString("writing") + ":");
        exercisesTab.writingSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.writingSpinner.setValue(values.get("writing"));
        exercisesTab.pointsSection.add(exercisesTab.definitionLabel, "grow");
        exercisesTab.pointsSection.add(exercisesTab.definitionSpinner);
        exercisesTab.pointsSection.add(exercisesTab.wordLabel, "grow");
        exercisesTab.pointsSection.add(exercisesTab.wordSpinner, "wrap");
        exercisesTab.pointsSection.add(exercisesTab.mosaicLabel, "grow");
        exercisesTab.pointsSection.add(exercisesTab.mosaicSpinner);
        exercisesTab.pointsSection.add(exercisesTab.translationLabel, "grow");
        exercisesTab.pointsSection.add(exercisesTab.translationSpinner, "wrap");
        exercisesTab.pointsSection.add(exercisesTab.writingLabel, "grow");
        exercisesTab.pointsSection.add(exercisesTab.writingSpinner);

        exercisesTab.entriesSection = new SettingsSection("points_entries");
        // The reset action is given the exercises tab it sits on, so it has access to that tab's
        // controls.
        exercisesTab.resetButton = new JButton(new ResetPointsAction(exercisesTab));
        exercisesTab.blockSizeLabel = new JLabel(Localizer.getString("entries_per_block") + ":");
        exercisesTab.blockSizeSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.blockSizeSpinner.setValue(values.get("words_block_size"));
        exercisesTab.rightLabel = new JLabel(Localizer.getString("right_adds"));
        exercisesTab.rightSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.rightSpinner.setValue(values.get("right"));
        exercisesTab.wrongLabel = new JLabel(Localizer.getString("wrong_deducts"));
        exercisesTab.wrongSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        exercisesTab.wrongSpinner.setValue(values.get("wrong"));
        exercisesTab.entriesSection.add(exercisesTab.rightLabel, "growx");
        exercisesTab.entriesSection.add(exercisesTab.rightSpinner);
        exercisesTab.entriesSection.add(exercisesTab.wrongLabel, "growx");
        exercisesTab.entriesSection.add(exercisesTab.wrongSpinner, "wrap");
        exercisesTab.entriesSection.add(exercisesTab.blockSizeLabel);
        exercisesTab.entriesSection.add(exercisesTab.blockSizeSpinner);
        exercisesTab.entriesSection.add(exercisesTab.resetButton, "span, right, wrap");
        exercisesTab.add(exercisesTab.pointsSection, "grow, span, wrap");
        exercisesTab.add(exercisesTab.entriesSection, "grow");

        // Review tab: six rows of exercise mode and delay
        reviewTab.label1 = new JLabel("1.");
        // Each of the six rows parses its stored "review_N" string into a ReviewSchedule, whose
        // exercises, days, hours and minutes seed that row's mode box and three spinners. The same
        // ReviewSchedule object is reused on save through set.
        reviewTab.review1 = ReviewSchedule.parse(values.getString("review_1"));
        reviewTab.mode1 = new ModeComboBox(reviewTab.review1.exercises);
        reviewTab.days1 = new NumberSpinner(reviewTab.review1.days);
        reviewTab.hours1 = new HourSpinner(reviewTab.review1.hours);
        reviewTab.minutes1 = new MinuteSpinner(reviewTab.review1.minutes);
        reviewTab.label2 = new JLabel("2.");
        reviewTab.review2 = ReviewSchedule.parse(values.getString("review_2"));
        reviewTab.mode2 = new ModeComboBox(reviewTab.review2.exercises);
        reviewTab.days2 = new NumberSpinner(reviewTab.review2.days);
        reviewTab.hours2 = new HourSpinner(reviewTab.review2.hours);
        reviewTab.minutes2 = new MinuteSpinner(reviewTab.review2.minutes);
        reviewTab.label3 = new JLabel("3.");
        reviewTab.review3 = ReviewSchedule.parse(values.getString("review_3"));
        reviewTab.mode3 = new ModeComboBox(reviewTab.review3.exercises);
        reviewTab.days3 = new NumberSpinner(reviewTab.review3.days);
        reviewTab.hours3 = new HourSpinner(reviewTab.review3.hours);
        reviewTab.minutes3 = new MinuteSpinner(reviewTab.review3.minutes);
        reviewTab.label4 = new JLabel("4.");
        reviewTab.review4 = ReviewSchedule.parse(values.getString("review_4"));
        reviewTab.mode4 = new ModeComboBox(reviewTab.review4.exercises);
        reviewTab.days4 = new NumberSpinner(reviewTab.review4.days);
        reviewTab.hours4 = new HourSpinner(reviewTab.review4.hours);
        reviewTab.minutes4 = new MinuteSpinner(reviewTab.review4.minutes);
        reviewTab.label5 = new JLabel("5.");
        reviewTab.review5 = ReviewSchedule.parse(values.getString("review_5"));
        reviewTab.mode5 = new ModeComboBox(reviewTab.review5.exercises);
        reviewTab.days5 = new NumberSpinner(reviewTab.review5.days);
        reviewTab.hours5 = new HourSpinner(reviewTab.review5.hours);
        reviewTab.minutes5 = new MinuteSpinner(reviewTab.review5.minutes);
        reviewTab.label6 = new JLabel("6.");
        reviewTab.review6 = ReviewSchedule.parse(values.getString("review_6"));
        reviewTab.mode6 = new ModeComboBox(reviewTab.review6.exercises);
        reviewTab.days6 = new NumberSpinner(reviewTab.review6.days);
        reviewTab.hours6 = new HourSpinner(reviewTab.review6.hours);
        reviewTab.minutes6 = new MinuteSpinner(reviewTab.review6.minutes);

        reviewTab.schedulePanel = new SettingsSection("review_schedule");
        reviewTab.exerciseLabel = new JLabel(Localizer.getString("exercise"));
        reviewTab.daysLabel = new JLabel(Localizer.getString("days"));
        reviewTab.hoursLabel = new JLabel(Localizer.getString("hours"));
        reviewTab.minutesLabel = new JLabel(Localizer.getString("minutes"));
        reviewTab.schedulePanel.add(reviewTab.exerciseLabel, "center, span 2");
        reviewTab.schedulePanel.add(reviewTab.daysLabel, "center");
        reviewTab.schedulePanel.add(reviewTab.hoursLabel, "center");
        reviewTab.schedulePanel.add(reviewTab.minutesLabel, "center, wrap");
        reviewTab.schedulePanel.add(reviewTab.label1);
        reviewTab.schedulePanel.add(reviewTab.mode1);
        reviewTab.schedulePanel.add(reviewTab.days1);
        reviewTab.schedulePanel.add(reviewTab.hours1);
        reviewTab.schedulePanel.add(reviewTab.minutes1, "wrap");
        // Each row's mode box gets its own listener, built with the whole tab so it can reach
        // controls in other rows.
        reviewTab.mode1.addListener(new DictionaryIo(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.label2);
        reviewTab.schedulePanel.add(reviewTab.mode2);
        reviewTab.schedulePanel.add(reviewTab.days2);
        reviewTab.schedulePanel.add(reviewTab.hours2);
        reviewTab.schedulePanel.add(reviewTab.minutes2, "wrap");
        reviewTab.mode2.addListener(new ButtonStateEnabler(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.label3);
        reviewTab.schedulePanel.add(reviewTab.mode3);
        reviewTab.schedulePanel.add(reviewTab.days3);
        reviewTab.schedulePanel.add(reviewTab.hours3);
        reviewTab.schedulePanel.add(reviewTab.minutes3, "wrap");
        reviewTab.mode3.addListener(new ReviewLevel1Listener(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.label4);
        reviewTab.schedulePanel.add(reviewTab.mode4);
        reviewTab.schedulePanel.add(reviewTab.days4);
        reviewTab.schedulePanel.add(reviewTab.hours4);
        reviewTab.schedulePanel.add(reviewTab.minutes4, "wrap");
        reviewTab.mode4.addListener(new ReviewLevel2Listener(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.label5);
        reviewTab.schedulePanel.add(reviewTab.mode5);
        reviewTab.schedulePanel.add(reviewTab.days5);
        reviewTab.schedulePanel.add(reviewTab.hours5);
        reviewTab.schedulePanel.add(reviewTab.minutes5, "wrap");
        reviewTab.mode5.addListener(new ReviewLevel3Listener(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.label6);
        reviewTab.schedulePanel.add(reviewTab.mode6);
        reviewTab.schedulePanel.add(reviewTab.days6);
        reviewTab.schedulePanel.add(reviewTab.hours6);
        reviewTab.schedulePanel.add(reviewTab.minutes6, "wrap");
        reviewTab.mode6.addListener(new ReviewLevel4Listener(reviewTab));
        // The defaults button is also given the whole tab.
        reviewTab.resetButton = new JButton(new DefaultsAction2(reviewTab));
        reviewTab.schedulePanel.add(reviewTab.resetButton, "span, right");
        reviewTab.add(reviewTab.schedulePanel, "grow");

        // Apply the initial mode states from the last row upwards
        reviewTab.mode6.notifyListeners();
        // Because this runs from row 6 up to row 1, each listener fires after those of the rows
        // below it. Whatever an earlier row's listener does to later rows is therefore applied
        // last and is not undone by a later row's listener.
        reviewTab.mode5.notifyListeners();
        reviewTab.mode4.notifyListeners();
        reviewTab.mode3.notifyListeners();
        reviewTab.mode2.notifyListeners();
        reviewTab.mode1.notifyListeners();

        // Misc tab: exchange subscription and proxy server
        miscTab.exchangeSection = new SettingsSection("wordoholic_exchange");
        miscTab.keyLabel = new JLabel(Localizer.getString("subscription_key") + ":");
        miscTab.keyField = new JTextField();
        // The key field starts empty; it is not filled from the snapshot.
        Settings.addPopupMenu(miscTab.keyField);
        miscTab.keyButton = new JButton(new SubscriptionKeyAction(miscTab));
        miscTab.syncStatsBox = new JCheckBox(Localizer.getString("sync_stats"));
        miscTab.syncStatsBox.setSelected(values.getBoolean("sync_stats"));
        // The sync box shows the stored value but is disabled, so the user cannot change it in
        // this dialog.
        miscTab.syncStatsBox.setEnabled(false);
        miscTab.exchangeSection.add(miscTab.keyLabel, "span");
        miscTab.exchangeSection.add(miscTab.keyField, "growx, push");
        miscTab.exchangeSection.add(miscTab.keyButton, "wrap");
        miscTab.exchangeSection.add(miscTab.syncStatsBox);

        miscTab.proxySection = new SettingsSection("proxy_server");
        // With the "nogrid" option, MigLayout lays each row out on its own without shared columns.
        // This lets the row of protocol, "://", host, ":" and port sit above the user and password
        // row without the two rows having to line up.
        miscTab.proxySection.setLayout(new MigLayout("fill, nogrid, "));
        miscTab.proxyBox = new JCheckBox();
        miscTab.protocolBox = new JComboBox<>(new SchemeComboModel());
        miscTab.hostField = new JTextField();
        miscTab.portField = new JTextField();
        miscTab.userField = new JTextField();
        miscTab.passwordField = new JPasswordField();
        boolean proxyEnabled = values.getBoolean("proxy_enabled");
        // The toggle action receives the stored enabled flag and the five address and login
        // controls it governs.
        miscTab.proxyBox.setAction(new ProxyToggleAction("enabled", proxyEnabled, miscTab.protocolBox,
                miscTab.hostField, miscTab.portField, miscTab.userField, miscTab.passwordField));
        // Selection is set after setAction because setAction configures the box from the action.
        // Setting it afterwards makes the stored flag the final state.
        miscTab.proxyBox.setSelected(proxyEnabled);
        miscTab.proxySection.add(miscTab.proxyBox, "wrap");
        miscTab.proxySection.add(miscTab.protocolBox);
        miscTab.proxySection.add(new JLabel("://"));
        miscTab.proxySection.add(miscTab.hostField, "growx");
        miscTab.proxySection.add(new JLabel(":"));
        miscTab.proxySection.add(miscTab.portField, "wrap");
        miscTab.proxySection.add(new JLabel(Localizer.getString("user") + ":"));
        miscTab.proxySection.add(miscTab.userField, "growx, push");
        miscTab.proxySection.add(new JLabel(Localizer.getString("password") + ":"));
        miscTab.proxySection.add(miscTab.passwordField, "growx, push");

        try {
            // The stored proxy URL is split into the three address controls. For example, a value
            // with scheme http, some host and port 8080 selects "http", fills the host and sets
            // the port field to "8080".
            URL url = new URL(values.getString("proxy_url"));
            miscTab.protocolBox.setSelectedItem(url.getProtocol());
            miscTab.hostField.setText(url.getHost());
            // A URL without a port leaves the port field empty.
            miscTab.portField.setText(url.getPort() == -1 ? "" : String.valueOf(url.getPort()));
        } catch (MalformedURLException e) {
            // A missing or malformed proxy URL leaves the address fields empty
        }
        // User and password are filled even when the URL did not parse, since they come from their
        // own keys.
        miscTab.userField.setText(values.getString("proxy_user"));
        miscTab.passwordField.setText(values.getString("proxy_password"));
        miscTab.add(miscTab.exchangeSection, "grow, wrap");
        miscTab.add(miscTab.proxySection, "grow");

        // Tab order here is the order the user sees: general, exercises, review, misc.
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(Localizer.getString("general"), generalTab);
        tabbedPane.addTab(Localizer.getString("exercises"), exercisesTab);
        tabbedPane.addTab(Localizer.getString("review"), reviewTab);
        tabbedPane.addTab(Localizer.getString("misc"), miscTab);

        // These two strings replace the YES_NO buttons. JOptionPane reports the chosen one by
        // returning this exact String object.
        String[] options = new String[]{
            Localizer.getString("save"),
            Localizer.getString("cancel")
        };

        JOptionPane optionPane = new JOptionPane(
                tabbedPane, JOptionPane.PLAIN_MESSAGE, 
                JOptionPane.YES_NO_OPTION, null, options);

        // createDialog wires the option buttons so that pressing one closes the dialog and records
        // the pressed option as the pane's value.
        dialog = optionPane.createDialog(this.owner, Localizer.getString("app_prefs"));
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Application-modal makes setVisible block until the dialog closes, so the code after it
        // runs only once the user has chosen.
        dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setVisible(true);

        // The identity check matches only the Save button. Cancel gives options[1], and closing
        // the window leaves a value that is not options[0], so both count as not saving.
        if (optionPane.getValue() == options[0]) {
            saveSettings();
        } else {
            // On any outcome other than Save, the look and feel stored under "laf" is applied
            // again.
            Settings.setLookAndFeel(settings.getString("laf"));
        }

        // The dialog is disposed only after saving or reapplying has finished.
        dialog.dispose();
    }

    /**
     * Reads every widget into a fresh map, then persists only the keys that differ from the
     * opening snapshot, and then refreshes the tray icon, statistics and REST client.
     */
    private void saveSettings() {
        // This local map shadows the field: the unqualified name below means the new widget
        // values, and this.values means the snapshot.
        ValueMap values = new ValueMap();

        values.putString("ui_locale", generalTab.languageBox.selectedLanguage);
        // The combo shows a display item, and Theme.lookAndFeels maps it to the string stored
        // under "laf".
        values.putString("laf", (String) Theme.lookAndFeels.get(generalTab.lookAndFeelBox.getModel().getSelectedItem()));
        values.putBoolean("tray_icon", generalTab.trayIconBox.isSelected());
        // The selected level's code is widened to long to match how "compl" was snapshotted.
        values.putLong("compl", (long) generalTab.complexityBox.getSelectedLevel().getCode());
        values.putString("lf", generalTab.fromBox.getSelectedLanguageCode());
        values.putString("lt", generalTab.toBox.getSelectedLanguageCode());

        // Going through toString and Long.parseLong stores a long whether the spinner holds an
        // Integer or a Long.
        values.putLong("definition", Long.parseLong(exercisesTab.definitionSpinner.getValue().toString()));
        values.putLong("mosaic", Long.parseLong(exercisesTab.mosaicSpinner.getValue().toString()));
        values.putLong("select_translation", Long.parseLong(exercisesTab.translationSpinner.getValue().toString()));
        values.putLong("select_word", Long.parseLong(exercisesTab.wordSpinner.getValue().toString()));
        values.putLong("writing", Long.parseLong(exercisesTab.writingSpinner.getValue().toString()));

        values.putLong("words_block_size", Long.parseLong(exercisesTab.blockSizeSpinner.getValue().toString()));
        values.putLong("right", Long.parseLong(exercisesTab.rightSpinner.getValue().toString()));
        values.putLong("wrong", Long.parseLong(exercisesTab.wrongSpinner.getValue().toString()));

        // Each row writes its mode values and spinner values into that row's ReviewSchedule, and
        // the result's string form is stored. The (int) casts require each spinner to hold an
        // Integer; any other type throws ClassCastException.
        values.putString("review_1", reviewTab.review1.set(
                reviewTab.mode1.selectedMode.values,
                (int) reviewTab.days1.getValue(),
                (int) reviewTab.hours1.getValue(),
                (int) reviewTab.minutes1.getValue()
        ).toString());
        values.putString("review_2", reviewTab.review2.set(
                reviewTab.mode2.selectedMode.values,
                (int) reviewTab.days2.getValue(),
                (int) reviewTab.hours2.getValue(),
                (int) reviewTab.minutes2.getValue()
        ).toString());
        values.putString("review_3", reviewTab.review3.set(
                reviewTab.mode3.selectedMode.values,
                (int) reviewTab.days3.getValue(),
                (int) reviewTab.hours3.getValue(),
                (int) reviewTab.minutes3.getValue()
        ).toString());
        values.putString("review_4", reviewTab.review4.set(
                reviewTab.mode4.selectedMode.values,
                (int) reviewTab.days4.getValue(),
                (int) reviewTab.hours4.getValue(),
                (int) reviewTab.minutes4.getValue()
        ).toString());
        values.putString("review_5", reviewTab.review5.set(
                reviewTab.mode5.selectedMode.values,
                (int) reviewTab.days5.getValue(),
                (int) reviewTab.hours5.getValue(),
                (int) reviewTab.minutes5.getValue()
        ).toString());
        values.putString("review_6", reviewTab.review6.set(
                reviewTab.mode6.selectedMode.values,
                (int) reviewTab.days6.getValue(),
                (int) reviewTab.hours6.getValue(),
                (int) reviewTab.minutes6.getValue()
        ).toString());

        values.putBoolean("sync_stats", miscTab.syncStatsBox.isSelected());
        values.putBoolean("proxy_enabled", miscTab.proxyBox.isSelected());
        // The proxy URL is rebuilt from the protocol, host and port controls by the misc tab.
        values.putString("proxy_url", miscTab.buildProxyUrl());
        values.putString("proxy_user", miscTab.userField.getText());
        // The char[] overload of valueOf builds a String from the password characters.
        values.putString("proxy_password", String.valueOf(miscTab.passwordField.getPassword()));

        // Store only the values that differ from those the dialog was opened with
        for (String key : (Set<String>) this.values.values.keySet()) {
            // Both sides are compared as strings, including the keys that hold long or boolean
            // values.
            String value1 = this.values.getString(key);
            String value2 = values.getString(key);

            if (!value1.equals(value2)) {
                settings.setProperty(key, value2);
            }
        }

        // These steps run after the changed keys have been written. The tray visibility comes from
        // the new map, so it follows the box even when the value did not change.
        ReviewScheduler.getInstance().tray.setVisible(
                values.getBoolean("tray_icon").booleanValue()
        );
        settings.values.clear();
        ReviewStats.getInstance().reload();

        // The REST client is reset last, after the proxy keys have been stored.
        Services.resetRestClient();
    }

    /**
     * Builds one raw list from all the given files in order, matching extensions
     * case-insensitively. For example, "Words.WHL" goes to DictionaryIo.load and "list.csv" goes
     * to DictionaryFiles.loadDictionaries. Files with any other extension are skipped, and an
     * empty input list returns an empty list.
     */
    public static ArrayList loadWordFiles(List<File> files) {
        ArrayList words = new ArrayList();

        for (File file : files) {
            String fileName = file.getName();
            
            if (fileName.toLowerCase().endsWith(".whl")) {
                words.addAll(DictionaryIo.load(file));
            } else if (fileName.toLowerCase().endsWith(".csv")) {
                words.addAll(DictionaryFiles.loadDictionaries(file));
            }
        }

        return words;
    }

    /**
     * This constructor is private and does nothing, so it can only be called from inside this
     * class; the public constructor is the one that builds and shows the dialog.
     */
    private PreferencesDialog() {}

}
