/*
 * Shows a modal search form over a results table: language pair, email, complexity and keywords,
 * with defaults read from saved settings. The search button calls runSearch, which reads the
 * current criteria, asks ExchangeTableModel to load matching results, and refits the columns; the
 * view and delete buttons are wired to their own listeners. The constructor blocks at setVisible
 * until the dialog is closed.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import net.miginfocom.swing.MigLayout;

/**
 * Table dialog that shows results of remote dictionary search.
 */
public final class SearchDialog extends JDialog {
	/**
	 * Saved settings provide the initial language pair and complexity under the keys lf, lt and
	 * compl.
	 */
	private Settings store = Services.getSettings();

	private JLabel languageLabel;
	LanguageComboBox fromBox;
	private JLabel toLabel;
	LanguageComboBox toBox;
	private JLabel keywordsLabel;
	JTextField keywordsField;
	private JLabel emailLabel;
	JTextField emailField;
	private JLabel complexityLabel;
	ChoiceComboBox complexityBox;
	private JButton searchButton, viewButton, deleteButton;

	ExchangeTableModel resultsModel;
	JTable resultsTable;

	public SearchDialog(Window parent) {
		// The dialog has no owner window; parent is only used to position it.
		super();
		setLayout(new MigLayout("fill, "));
		this.languageLabel = new JLabel(Localizer.getString("language") + ":");
		this.fromBox = new LanguageComboBox(store.getString("lf"));
		this.toLabel = new JLabel(Localizer.getString("to"));
		this.toBox = new LanguageComboBox(store.getString("lt"));
		this.keywordsLabel = new JLabel(Localizer.getString("keywords") + ":");
		this.keywordsField = new JTextField();
		this.emailLabel = new JLabel(Localizer.getString("email") + ":");
		this.emailField = new JTextField();
		this.complexityLabel = new JLabel(Localizer.getString("complexity") + ":");
		this.complexityBox = new ChoiceComboBox(store.getLong("compl"));
		
		this.searchButton = new JButton(Localizer.getString("search"));
		this.viewButton = new JButton(Localizer.getString("view"));
		this.deleteButton = new JButton(Localizer.getString("delete"));

		this.resultsModel = new ExchangeTableModel();
		this.resultsTable = new JTable(resultsModel);
		resultsTable.setFillsViewportHeight(true);
		resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.add(languageLabel);
		this.add(fromBox, "growx, push");
		this.add(toLabel, "center");
		this.add(toBox, "growx, push, span 2, wrap");
		this.add(emailLabel);
		this.add(emailField, "growx, push");
		this.add(complexityLabel);
		this.add(complexityBox, "growx, push, span 2, wrap");
		this.add(keywordsLabel);
		this.add(keywordsField, "growx, span 3");
		this.add(searchButton, "wrap");
		this.add(viewButton);
		this.add(deleteButton, "wrap");
		this.add(new JScrollPane(resultsTable), "grow, span");

		searchButton.addActionListener(new SearchListener(this));
		viewButton.addActionListener(new RowSaveListener(this));
		deleteButton.addActionListener(new RowDeleteListener(this));

		Settings.packColumns(resultsTable);
		pack();
		setLocationRelativeTo(parent);
		setTitle(Localizer.getString("ex_search"));
		setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		// Modal, so the constructor does not return until the dialog is closed.
		setVisible(true);
	}

	// Runs the search with the entered criteria and shows the results
	static void runSearch(SearchDialog dialog) {
		// All criteria are read at click time, so edits made since the last search take effect.
		Level complexity = dialog.complexityBox.getSelectedLevel();
		String from = dialog.fromBox.getSelectedLanguageCode();
		String to = dialog.toBox.getSelectedLanguageCode();
		String email = dialog.emailField.getText();
		String keywords = dialog.keywordsField.getText();
		try {
			// An HTTPException from load is shown as an information message with its own text, and
			// the column refit is skipped.
			dialog.resultsModel.load(from, to, complexity, email, keywords);
			// Column widths are refit because the newly loaded rows can be wider than the previous
			// ones.
			Settings.packColumns(dialog.resultsTable);
		} catch (HTTPException x) {
			JOptionPane.showMessageDialog(dialog, x.getMessage(), 
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
