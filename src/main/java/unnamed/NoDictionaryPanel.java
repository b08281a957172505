/*
 * Panel showing the localized no-dictionary prompt centred in a button font, with ReleaseListener
 * attached to the label.
 */
package unnamed;

import javax.swing.JLabel;

public final class NoDictionaryPanel extends BasePanel2 {

	JLabel label;

	public NoDictionaryPanel() {
		this.label = new JLabel(Localizer.getString("no_dic_prompt"));
		this.label.setFont(Theme.buttonFont);
		add(this.label, "center");
		this.label.addMouseListener(new ReleaseListener());
	}
}
