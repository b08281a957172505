/*
 * Combo box model over the display names of the looks and feels whose classes load, with a
 * selection that applies the chosen look. The constructor preselects the name mapped to the class
 * stored under "laf". setSelectedItem maps a chosen name back to its class name and hands it to
 * Settings.setLookAndFeel.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

public final class LookAndFeelComboModel extends DefaultComboBoxModel {

	private static final String[] lookAndFeelNames = Settings.getLookAndFeelNames();
	private String selected;

	public LookAndFeelComboModel() {
		// set the currently set look and feel as the selected one
		String className = Services.getSettings().getString("laf");
		// If no name maps to the stored class, selected stays null.
		for (String eachName : lookAndFeelNames) {
			if (Theme.lookAndFeels.get(eachName).equals(className)) {
				selected = eachName;
				return;
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public final Object getElementAt(int index) {
		return lookAndFeelNames[index];
	}

	/** {@inheritDoc} */
	@Override
	public final int getSize() {
		return lookAndFeelNames.length;
	}

	/** {@inheritDoc} */
	@Override
	public final Object getSelectedItem() {
		return selected;
	}

	@Override
	/** {@inheritDoc} */
	public final void setSelectedItem(Object anItem) {
		selected = (String) anItem;
		// setLookAndFeel defers the actual install to the event thread.
		Settings.setLookAndFeel((String) Theme.lookAndFeels.get(anItem));
	}
}
