/*
 * Shows a modal form for a deck's title, languages, complexity, description and draft flag, and
 * also holds static string helpers. showDialog builds fresh components each call, fills them from
 * the owner's deck, blocks until the dialog closes, and copies the values back to the deck only
 * when Save was pressed. The dotted helpers convert count arrays to and from strings such as
 * 3.0.1, and toFileName turns a phrase into a file name.
 */
package unnamed;

import java.awt.Dialog;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Modal dialog for dictionary properties editing.
 */
public final class DictionaryPropertiesDialog {
	private JPanel panel;
	private JLabel titleLabel;
	private JTextField titleField;
	private JLabel languageLabel;
	private LanguageComboBox languageBox;
	private JLabel toLabel;
	private LanguageComboBox toBox;
	private JLabel complexityLabel;
	private ChoiceComboBox complexityBox;
	private JLabel descriptionLabel;
	private JTextArea descriptionArea;
	private JCheckBox draftBox;

	private DeckEditorDialog owner;

	DictionaryPropertiesDialog(DeckEditorDialog owner) {
		super();
		this.owner = owner;
	}

	public final boolean showDialog() {
		panel = new JPanel(new MigLayout("fill, "));
		titleLabel = new JLabel(Localizer.getString("title") + ":");
		titleField = new JTextField(15);
		languageLabel = new JLabel(Localizer.getString("language") + ":");
		languageBox = new LanguageComboBox(owner.deck.fromLanguage);
		toLabel = new JLabel(Localizer.getString("to"));
		toBox = new LanguageComboBox(owner.deck.toLanguage);
		complexityLabel = new JLabel(Localizer.getString("complexity") + ":");
		complexityBox = new ChoiceComboBox(owner.deck.level);
		descriptionLabel = new JLabel(Localizer.getString("description") + ":");
		descriptionArea = new JTextArea(8, 15);
		descriptionArea.setLineWrap(true);
		draftBox = new JCheckBox(Localizer.getString("draft"));

		Settings.addPopupMenu(titleField);
		Settings.addPopupMenu(descriptionArea);

		panel.add( titleLabel);
		panel.add( titleField, "growx, span, wrap");
		panel.add( languageLabel);
		panel.add( languageBox, "growx");
		panel.add( toLabel);
		panel.add( toBox, "growx, wrap");
		panel.add( complexityLabel);
		panel.add( complexityBox, "growx, span, wrap");
		panel.add( descriptionLabel);
		panel.add( new JScrollPane(descriptionArea), "grow, span");
		panel.add( draftBox, "span, right");

		titleField.setText(owner.deck.title);
		descriptionArea.setText(owner.deck.description);
		draftBox.setSelected(owner.deck.draft);

		String save = Localizer.getString("save");
		String cancel = Localizer.getString("cancel");
		String[] options = new String[] { save, cancel };
		JOptionPane optionPane = new JOptionPane(
			panel,
			JOptionPane.PLAIN_MESSAGE,
			JOptionPane.YES_NO_OPTION,
			null, options );
		JDialog dialog = optionPane.createDialog(
			owner.panel, 
			Localizer.getString("dic_props"));
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		titleField.requestFocusInWindow();
		// Blocks until the user picks a button or closes the window.
		dialog.setVisible(true);
		dialog.dispose();
		// JOptionPane returns the chosen option object itself, so comparing with the save string
		// by identity works; closing the window gives a different value and returns false.
		if (optionPane.getValue() == save) {
			owner.deck.title = titleField.getText();
			owner.deck.description = descriptionArea.getText();
			owner.deck.level = complexityBox.getSelectedLevel();
			owner.deck.fromLanguage = languageBox.getSelectedLanguageCode();
			owner.deck.toLanguage = toBox.getSelectedLanguageCode();
			owner.deck.draft = draftBox.isSelected();
			// Refreshes the owner's summary after the deck fields change.
			owner.updateSummary();
		} else return false;
		return true;
	}

	public static String normalizeSpaces(String word) {
		// Trims, then collapses each run of two or more whitespace characters into one space: "  a
		// b " becomes "a b", while a single tab stays a tab.
		return word.trim().replaceAll("\\s{2,}", " ");
	}
	
	/**
	 * Produces 3.0.1 from {3, 0, 1} and an empty string from an empty array; splitDotted reverses
	 * it.
	 */
	public static String joinDotted(int[] nums) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0, j = nums.length ; i < j ; i++) {
			sb.append(nums[i]);
			if (i < j - 1) sb.append(".");
		}
		return sb.toString();
	}

	public static int[] splitDotted(String numbers) {
		// StringTokenizer skips empty tokens, so 3..1 gives {3, 1} and an empty string gives an
		// empty array; a non-numeric part throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(numbers, ".");
		int[] nums = new int[st.countTokens()];
		for (int i = 0, j = nums.length ; i < j ; i++) {
			nums[i] = Integer.parseInt(st.nextToken());
		}
		return nums;
	}
	
	public static String toFileName(String fileName) {
		char[] characters = fileName.trim().toCharArray();
		StringBuilder result = new StringBuilder(characters.length);
		for (char c : characters) {
			// binarySearch needs ReservedChars.reserved to be sorted; each character found there
			// becomes an underscore, then the whole name is lower-cased in the default locale.
			if (Arrays.binarySearch(ReservedChars.reserved, c) < 0) 
				result.append(c);
			else result.append('_');
		}
		return result.toString().toLowerCase();
	}
	
	public static String stripExtension(String filename) {
		// filename must contain a dot: word.mp3 gives word, and with no dot lastIndexOf returns -1
		// and substring throws.
		return filename.substring(0, filename.lastIndexOf('.'));
	}
	
	private DictionaryPropertiesDialog() {}
}
