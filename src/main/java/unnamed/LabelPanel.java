/*
 * A panel showing one centered label in the title font; setLabelText replaces its text.
 */
package unnamed;

import javax.swing.JLabel;

public final class LabelPanel extends BasePanel {

    private JLabel label = new JLabel();

    public LabelPanel() {
        label.setFont(Theme.titleFont);
        add(label, "center");
    }

    public final void setLabelText(String s) {
        label.setText(s);
    }

}
