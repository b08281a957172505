/*
 * Combo box whose LanguageComboBoxModel reads the catalog and stores the chosen code in
 * selectedLanguage.
 */
package unnamed;

import javax.swing.JComboBox;

public final class LanguageChooser extends JComboBox {

	final LanguageMap catalog;
	public String selectedLanguage;

	public LanguageChooser(String selectedLanguage) {
		this.selectedLanguage = selectedLanguage;
		this.catalog = LanguageMap.getInstance();
		setModel(new LanguageComboBoxModel(this));
	}
}
