/*
 * Builds and shows the dictionary list window: a table over DictionaryTableModel, four toolbar
 * buttons and two menus, some of whose items share action objects with those buttons. The
 * constructor wires every listener to this browser, then shows the dialog as application-modal, so
 * it returns only after the window closes. The static instance field points at the most recently
 * built browser. The static helpers check that a dictionary is complete and append an entry, and
 * editSelected opens the selected row in DeckEditorDialog and writes the result back to the table
 * model.
 */
package unnamed;

import com.tellavio.sdk.utils.MiscUtils;

import java.awt.Dialog;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog window that lists available dictionaries.
 */
public final class DictionaryBrowser {
	private JFrame frame;
	/**
	 * Set by the public constructor to the browser being built; the private constructor leaves it
	 * untouched.
	 */
	static DictionaryBrowser instance;
	JDialog dialog;
	private JMenuBar menuBar = new JMenuBar();
	private JMenu dicMenu = new JMenu(Localizer.getString("dic"));
	private JMenu exchangeMenu = new JMenu(Localizer.getString("wordoholic_exchange"));
	private JMenuItem findItem, publishItem,
		addItem, editItem, deleteItem, importItem, exportItem, studyItem;
	private JButton addButton, importButton, editButton, studyButton;
	JTable table; DictionaryTableModel tableModel;
	/**
	 * Each action is shared with a toolbar button; the add and import menu items take label and
	 * state from their action through setAction, while the edit and study menu items only call
	 * theirs as a listener.
	 */
	private AbstractAction addAction = new AddDictionaryAction(this);
	private BaseAction importAction = new BaseActionListener(this);
	private AbstractAction
		editAction = new EditDictionaryAction(this),
		studyAction = new StudyDictionaryAction(this);
	
	public DictionaryBrowser(JFrame frame) {
		super();
		this.frame = frame;
		instance = this;
		// Created modeless; its modality is switched to application-modal just before it is shown,
		// and that final setVisible call blocks the constructor until the dialog is closed.
		this.dialog = new JDialog(this.frame, Localizer.getString("dics_list"), 
			Dialog.ModalityType.MODELESS);
		this.dialog.setLayout(new MigLayout("fill, nogrid, "));

		this.findItem = new JMenuItem(Localizer.getString("find"));
		this.publishItem = new JMenuItem(Localizer.getString("publish"));
		
		this.addItem = new JMenuItem();
		this.editItem = new JMenuItem(Localizer.getString("edit"));
		this.deleteItem = new JMenuItem(Localizer.getString("delete"));
		this.importItem = new JMenuItem();
		this.exportItem = new JMenuItem(Localizer.getString("export"));
		this.studyItem = new JMenuItem(Localizer.getString("study"));

		this.addButton = new JButton(addAction);
		this.importButton = new JButton(importAction);
		this.editButton = new JButton(editAction);
		this.studyButton = new JButton(studyAction);

		this.tableModel = new DictionaryTableModel();
		this.table = new JTable(tableModel);
		this.table.setFillsViewportHeight(true);
		// With sorting on, view rows and model rows can differ, so editSelected converts the
		// selected view row through convertRowIndexToModel before reading the model.
		this.table.setAutoCreateRowSorter(true);
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.dicMenu.add(studyItem);
		this.dicMenu.add(new JSeparator());
		this.dicMenu.add(addItem);
		this.dicMenu.add(editItem);
		this.dicMenu.add(deleteItem);
		this.dicMenu.add(new JSeparator());
		this.dicMenu.add(importItem);
		this.dicMenu.add(exportItem);
		this.exchangeMenu.add(findItem);
		this.exchangeMenu.add(publishItem);
		this.menuBar.add(dicMenu);
		this.menuBar.add(exchangeMenu);

		this.dialog.add(addButton);
		this.dialog.add(importButton);
		this.dialog.add(editButton);
		this.dialog.add(studyButton, "gap unrel:push, wrap");
		this.dialog.add(new JScrollPane(this.table), "span, push, grow");
		// Packing first and then fixing that size as the minimum keeps the window from being
		// shrunk below the layout's preferred size.
		this.dialog.pack();
		this.dialog.setMinimumSize(this.dialog.getSize());

		table.addMouseListener(new OpenDictionaryMouseListener(this));
		table.addKeyListener(new OpenDictionaryKeyListener(this));
		publishItem.addActionListener(new PublishDictionaryListener(this));
		findItem.addActionListener(new ShowAboutListener(this));

		// setAction takes the label from the action, which is why the add and import items are
		// created without text. The edit and study items only add a listener and keep their own
		// labels.
		addItem.setAction(addAction);
		editItem.addActionListener(editAction);
		deleteItem.addActionListener(new DeleteDictionaryListener(this));
		importItem.setAction(importAction);
		exportItem.addActionListener(new ExportDictionaryListener(this));
		studyItem.addActionListener(studyAction);

		dialog.setJMenuBar(menuBar);
		Settings.packColumns(table);
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setLocationRelativeTo(frame);
		// Blocks here until the modal dialog is closed; DISPOSE_ON_CLOSE then releases it.
		dialog.setVisible(true);
	}

	// Opens the selected dictionary in the editor and stores the edited result
	static void editSelected(DictionaryBrowser browser) {
		// Needs exactly one selected row; with none selected, an information message asks the user
		// to pick one.
		if (browser.table.getSelectedRowCount() == 1) {
			int selected = browser.table.convertRowIndexToModel(browser.table.getSelectedRow());
			// A null result from the editor leaves the table model unchanged; any other result is
			// handed to updateDictionary.
			ReviewWord edited = new DeckEditorDialog(browser.tableModel.getDictionary(selected)).showDialog();
			if (edited != null) browser.tableModel.updateDictionary(edited);
			return;
		}
		JOptionPane.showMessageDialog(browser.dialog, Localizer.getString("select_item"),
			Localizer.getString("error"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Builds nothing: no dialog, table or menu is created, and instance keeps its previous value.
	 */
	private DictionaryBrowser() {}

	/**
	 * True only if the title and both languages are non-empty and every entry has a word and
	 * a translation. An empty entries array passes the entry check.
	 */
	public static boolean isValid(ReviewWord dictionary) {
		if (dictionary == null) return false;
		boolean headerComplete = !MiscUtils.isEmptyString(dictionary.title) && 
			!MiscUtils.isEmptyString(dictionary.fromLanguage) &&
			!MiscUtils.isEmptyString(dictionary.toLanguage);
		boolean entriesComplete = true;
		for (WordEntry entry : dictionary.entries) {
			if (MiscUtils.isEmptyString(entry.word) || MiscUtils.isEmptyString(entry.translation))
				{ entriesComplete = false; break; }
		}
		return headerComplete && entriesComplete;
	}
	
	/**
	 * Replaces dictionary.entries with a new array one longer, with the entry at the end. Duplicates are
	 * not checked, and holders of the old array don't see the addition.
	 */
	public static void addEntry(ReviewWord dictionary, WordEntry entry) {
		List<WordEntry> list = new LinkedList<WordEntry>();
		list.addAll(Arrays.asList(dictionary.entries));
		list.add(entry);
		dictionary.entries = list.toArray(new WordEntry[list.size()]);
	}
}
