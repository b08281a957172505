package unnamed;

import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Modal editor of a dictionary: a summary line with the properties control, the entries with
 * their sound column, fields for a new entry, the sound controls, and save and cancel. A null deck
 * starts a new one on the default languages and complexity of the settings.
 */
public class DeckEditorDialog {
	ReviewWord deck;
	JPanel panel;
	JTable table;
	WordTableModel tableModel;
	SoundIndex soundCache = SoundIndex.getInstance();
	/** Plays the selected entry's sounds (OpenEntryListener). */
	SoundQueue soundPlayer = Services.getSoundPlayer();
	LocaleTextField wordField, translationField, exampleField;

	private JDialog dialog;
	private JLabel summaryLabel;
	private JButton loadButton;
	private JProgressBar progressBar;
	/** Set by save; stays null on cancel or when the window is closed. */
	private ReviewWord result;

	public DeckEditorDialog(ReviewWord deck) {
		if (deck == null) {
			Settings settings = Services.getSettings();
			deck = new ReviewWord("", settings.getString("lf"), settings.getString("lt"));
			deck.level = Level.fromCode((int) settings.getLong("compl"));
			deck.description = "";
		}
		this.deck = deck;
		this.tableModel = new WordTableModel(deck);
		this.table = new JTable(tableModel);
		table.setFillsViewportHeight(true);
		table.setAutoCreateRowSorter(true);
		this.summaryLabel = new JLabel();
		this.wordField = new LocaleTextField(deck.fromLanguage, 12);
		this.translationField = new LocaleTextField(deck.toLanguage, 12);
		this.exampleField = new LocaleTextField(deck.fromLanguage, 12);
		this.progressBar = new JProgressBar(0, 100);
		this.loadButton = new JButton(Localizer.getString("load_sounds"));
		JButton propertiesButton = new JButton(Localizer.getString("dic_props"));
		JButton addButton = new JButton(Localizer.getString("add"));
		JButton removeButton = new JButton(Localizer.getString("delete"));
		JButton deleteSoundsButton = new JButton(Localizer.getString("delete_sounds"));
		JButton playButton = new JButton(Localizer.getString("play"));
		JButton saveButton = new JButton(getSaveLabel());
		JButton cancelButton = new JButton(Localizer.getString("cancel"));
		Settings.addPopupMenu(wordField);
		Settings.addPopupMenu(translationField);
		Settings.addPopupMenu(exampleField);

		panel = new JPanel(new MigLayout("fill, "));
		panel.add(summaryLabel, "span 6, growx");
		panel.add(propertiesButton, "wrap");
		panel.add(new JScrollPane(table), "span, grow, push, wrap");
		panel.add(removeButton, "span, split 5");
		panel.add(loadButton);
		panel.add(deleteSoundsButton);
		panel.add(playButton);
		panel.add(progressBar, "growx, wrap");
		panel.add(new JLabel(Localizer.getString("word") + ":"));
		panel.add(wordField, "growx");
		panel.add(new JLabel(Localizer.getString("translation") + ":"));
		panel.add(translationField, "growx");
		panel.add(new JLabel(Localizer.getString("explanation") + ":"));
		panel.add(exampleField, "growx");
		panel.add(addButton, "wrap");
		panel.add(saveButton, "span, split 2, right, tag ok");
		panel.add(cancelButton, "tag cancel");

		// Enter in any entry field adds the entry, as the add control does.
		RowActionListener rowListener = new RowActionListener(this);
		addButton.addActionListener(rowListener);
		wordField.addActionListener(rowListener);
		translationField.addActionListener(rowListener);
		exampleField.addActionListener(rowListener);
		removeButton.addActionListener(e -> removeSelected());
		propertiesButton.addActionListener(e -> new DictionaryPropertiesDialog(this).showDialog());
		loadButton.addActionListener(e -> loadSounds());
		deleteSoundsButton.addActionListener(new DeleteFilesListener(this));
		playButton.addActionListener(new OpenEntryListener(this));
		saveButton.addActionListener(e -> save());
		cancelButton.addActionListener(e -> dialog.dispose());

		dialog = new JDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
			Localizer.getString("dic"), Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.add(panel);
		updateSummary();
		Settings.packColumns(table);
		dialog.pack();
		dialog.setLocationRelativeTo(dialog.getOwner());
	}

	/**
	 * Shows the editor and returns only after it is closed: the edited deck when saved, null when
	 * cancelled or closed.
	 */
	public ReviewWord showDialog() {
		result = null;
		dialog.setVisible(true);
		return result;
	}

	/** The label of the save control. */
	protected String getSaveLabel() {
		return Localizer.getString("save");
	}

	/** Shows the deck's title and languages; the entry fields follow the languages. */
	void updateSummary() {
		LanguageMap languages = LanguageMap.getInstance();
		summaryLabel.setText(deck.title + " (" + languages.lookupValue(deck.fromLanguage) + " - "
			+ languages.lookupValue(deck.toLanguage) + ")");
		wordField.getInputContext().selectInputMethod(new Locale(deck.fromLanguage));
		translationField.getInputContext().selectInputMethod(new Locale(deck.toLanguage));
		exampleField.getInputContext().selectInputMethod(new Locale(deck.fromLanguage));
		// The sound column depends on the deck's language.
		tableModel.fireTableDataChanged();
	}

	/** Adds the entry typed in the fields, then clears them for the next one. */
	static void addRow(DeckEditorDialog editor) {
		WordEntry entry = new WordEntry();
		entry.word = DictionaryPropertiesDialog.normalizeSpaces(editor.wordField.getText());
		entry.translation = DictionaryPropertiesDialog.normalizeSpaces(editor.translationField.getText());
		entry.example = DictionaryPropertiesDialog.normalizeSpaces(editor.exampleField.getText());
		editor.tableModel.addEntry(entry);
		editor.wordField.setText("");
		editor.translationField.setText("");
		editor.exampleField.setText("");
		editor.wordField.requestFocusInWindow();
	}

	private void removeSelected() {
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) rows[i] = table.convertRowIndexToModel(rows[i]);
		tableModel.removeEntries(rows);
	}

	/** A deck that DictionaryBrowser.isValid refuses is not returned: the user is told and stays. */
	private void save() {
		if (DictionaryBrowser.isValid(deck)) {
			result = deck;
			dialog.dispose();
		} else {
			JOptionPane.showMessageDialog(dialog, Localizer.getString("invalid_dic"),
				Localizer.getString("error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Loads sounds in the background for every space-separated word of the entries that has none
	 * yet, in the deck's language, showing the progress.
	 */
	private void loadSounds() {
		final String lang = deck.fromLanguage;
		LinkedHashSet<String> words = new LinkedHashSet<String>();
		for (WordEntry entry : deck.entries) {
			for (String part : entry.word.split(" ")) {
				if (!soundCache.containsAll(lang, part)) words.add(part);
			}
		}
		final AudioLoadWorker worker = new AudioLoadWorker(lang, words);
		loadButton.setEnabled(false);
		progressBar.setValue(0);
		worker.addPropertyChangeListener((PropertyChangeEvent e) -> {
			if ("progress".equals(e.getPropertyName())) progressBar.setValue((Integer) e.getNewValue());
			else if (SwingWorker.StateValue.DONE == e.getNewValue()) storeSounds(lang, worker);
		});
		worker.execute();
	}

	/** Writes each loaded sound to snd/<lang>/ under its SoundIndex name and ticks its entries. */
	private void storeSounds(String lang, AudioLoadWorker worker) {
		loadButton.setEnabled(true);
		progressBar.setValue(100);
		try {
			HashSet names = (HashSet) soundCache.wordsByLanguage.get(lang);
			if (names == null) soundCache.wordsByLanguage.put(lang, names = new HashSet());
			for (Object o : ((Map) worker.get()).entrySet()) {
				Map.Entry sound = (Map.Entry) o;
				names.add(DictionaryPropertiesDialog.toFileName((String) sound.getKey()));
				File file = new File(soundCache.soundPath(lang, (String) sound.getKey()));
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), (byte[]) sound.getValue());
			}
		} catch (IOException | InterruptedException | java.util.concurrent.ExecutionException ex) {
			throw new RuntimeException(ex);
		}
		tableModel.fireTableDataChanged();
	}
}
