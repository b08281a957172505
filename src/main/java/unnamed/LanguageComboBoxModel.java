/*
 * Combo model that lists a display name for each code in Localizer.locales and keeps the selection
 * as a code in the owning LanguageChooser rather than in the model. Choosing an item reloads the
 * Localizer strings for that code and shows a restart notice over the main frame.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

final class LanguageComboBoxModel extends DefaultComboBoxModel {

	private LanguageChooser owner;

	public final Object getElementAt(int index) {
		return owner.catalog.lookupValue(Localizer.locales[index]);
	}

	public final int getSize() {
		return Localizer.locales.length;
	}

	public final Object getSelectedItem() {
		return owner.catalog.lookupValue(owner.selectedLanguage);
	}

	public final void setSelectedItem(Object anObject) {
		owner.selectedLanguage = owner.catalog.lookupKey((String) anObject);
		Localizer.loadStrings(owner.selectedLanguage);
		JOptionPane.showMessageDialog(MainFrame.getInstance(), Localizer.getString("restart_required_details"),
				Localizer.getString("info"), JOptionPane.INFORMATION_MESSAGE);
	}

	LanguageComboBoxModel(LanguageChooser owner) {
		this.owner = owner;
	}
}
