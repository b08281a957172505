/*
 * Combo box listing the catalog's display names with the name for the initial code preselected;
 * getSelectedLanguageCode maps the chosen name back to its code through the same catalog.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public final class LanguageComboBox extends JComboBox {

	private final LanguageMap languageCatalog;

	public LanguageComboBox(String initialKey) {
		this.languageCatalog = LanguageMap.getInstance();
		setModel(new DefaultComboBoxModel(this.languageCatalog.values));
		getModel().setSelectedItem(this.languageCatalog.lookupValue(initialKey));
	}

	public final String getSelectedLanguageCode() {
		String label = (String) getModel().getSelectedItem();
		return this.languageCatalog.lookupKey(label);
	}
}
