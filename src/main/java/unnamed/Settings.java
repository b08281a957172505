/*
 * Holds two roles. Static helpers serve the UI: they list the looks and feels that load, switch
 * the look on the event thread, add a cut/copy/paste popup to text components and size table
 * columns to their content. Instances are a read-through cache over a Settings2 store. A value
 * first comes from the subclass's readString or readBoolean, which get the store's value as the
 * default, and after that it is served from the values map. setProperty updates the map and passes
 * the value to writeString.
 */
package unnamed;

import com.tellavio.sdk.utils.MiscUtils;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

public abstract class Settings {
	private Settings2 store;
	public HashMap values;

	public Settings() {
	}

	/** gets the names of available look and feels */
	public static final String[] getLookAndFeelNames() {
		Set names = new LinkedHashSet<String>();
		// Iterates in the key set's order, and the LinkedHashSet keeps that order in the result.
		for (String name : ((Set<String>)Theme.lookAndFeels.keySet())) {
			try {
				// Class.forName works as an availability check: any Throwable, linkage errors
				// included, drops the name from the list.
				Class.forName((String) Theme.lookAndFeels.get(name));
				names.add(name);
			} catch (Throwable thow) {
				// do nothing
			}
		}

		return (String[])names.toArray(new String[names.size()]);
	}

	/** sets the look and feel with the given class name */
	public static final void setLookAndFeel(String className) {
		try {
			// The class is resolved on the calling thread, so an unknown name fails at once as an
			// AssertionError, while the install itself runs later through EventQueue.
			Class lookAndFeelClass = Class.forName(className);
			EventQueue.invokeLater(new LookAndFeelInstaller(lookAndFeelClass));
		} catch (Exception ex) {
			throw new AssertionError(ex);
		}
	}

	/** adds a popup menu with cut/copy/paste */
	public static void addPopupMenu(final JTextComponent control) {
		final JPopupMenu popupMenu = new JPopupMenu();
		final JMenuItem cutItem = new JMenuItem(new DefaultEditorKit.CutAction());
		cutItem.setText(Localizer.getString("cut"));
		cutItem.setMnemonic(KeyEvent.VK_T);
		popupMenu.add(cutItem);
		final JMenuItem copyItem = new JMenuItem(new DefaultEditorKit.CopyAction());
		copyItem.setText(Localizer.getString("copy"));
		copyItem.setMnemonic(KeyEvent.VK_C);
		popupMenu.add(copyItem);
		final JMenuItem pasteItem = new JMenuItem(new DefaultEditorKit.PasteAction());
		pasteItem.setText(Localizer.getString("paste"));
		pasteItem.setMnemonic(KeyEvent.VK_P);
		popupMenu.add(pasteItem);

		// TextPopupMouseListener shows the menu on a right-click.
		control.addMouseListener(new TextPopupMouseListener(control, popupMenu));
	}

	/** packs the columns of the passed table */
	public static void packColumns(JTable table) {
		TableColumnModel columnModel = table.getColumnModel();
		int columnCount = table.getColumnCount();
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			TableColumn column = columnModel.getColumn(columnIndex);
			TableCellRenderer headerRenderer = column.getHeaderRenderer();
			if (headerRenderer == null) {
				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}

			// The header's width is the starting point, and each row's rendered cell can only
			// widen it.
			Component comp = headerRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, 0, 0);
			int width = comp.getPreferredSize().width;
			for(int rowIndex = 0; rowIndex < table.getRowCount(); rowIndex++) {
				TableCellRenderer cellRenderer = table.getCellRenderer(rowIndex, columnIndex);
				Component component = cellRenderer.getTableCellRendererComponent(table, table.getValueAt(rowIndex, columnIndex), false, false, rowIndex, columnIndex);
				width = Math.max(width, component.getPreferredSize().width);
			}
			// For example, a header 50 px wide and a widest cell of 80 px give a preferred width
			// of 84.
			width += 4;
			column.setPreferredWidth(width);
		}
	}

	public Settings(Settings2 store) {
		this.values = new HashMap<String, String>();
		this.store = store;
	}

	public final boolean getBoolean(String key) {
		String value;
		// Booleans are cached as strings: true is stored as "true" and parsed back with
		// Boolean.valueOf on later calls.
		if ((value = (String)values.get(key)) == null) {
			// read from readBoolean that sets defaults and can overriden by subclasses
			boolean bool = readBoolean(key, store.getBoolean(key));
			values.put(key, String.valueOf(bool));
			return bool;
		} else {
			return Boolean.valueOf(value);
		}
	}

	public final int getInt(String key) {
		// A missing key gives null from getString, and Integer.parseInt then throws
		// NumberFormatException, as it does for non-numeric text.
		return Integer.parseInt(getString(key));
	}

	public final long getLong(String key) {
		return Long.parseLong(getString(key));
	}

	public final String getString(String key) {
		String value;
		// A null from readString is not cached, so the store is asked again on the next call.
		if ((value = (String)values.get(key)) == null) {
			// read from readString that sets defaults and can overriden by subclasses
			if ((value = readString(key, store.getString(key))) != null) {
				values.put(key, value);
			}
		}
		return value;
	}

	public final void setProperty(String key, String value) {
		// Empty keys and null values are rejected before anything is cached or written.
		if (MiscUtils.isEmptyString(key) || value == null) {
			throw new IllegalArgumentException("tried to save invalid propetry: " + key + " - " + value);
		}
		// The cache is updated before writeString, so later getters return the new value without
		// reading the store.
		values.put(key, value);
		writeString(key, value);
	}

	protected abstract String readString(String key, String defaultValue);

	protected abstract boolean readBoolean(String key, boolean defaultValue);

	protected abstract void writeString(String key, String value);
}
