package unnamed;

import javax.swing.JLabel;

public final class NoDictionaryPanel extends BasePanel2 {

	JLabel label;

	public NoDictionaryPanel() {
		JLabel label = new JLabel(Localizer.getString("no_dic_prompt"));
		label.setFont(Theme.buttonFont);
		this.label = label;
		// The prompt is centred in the fill layout, and clicks on it go to ReleaseListener.
		add(this.label, "center");
		this.label.addMouseListener(new ReleaseListener());
	}
}
