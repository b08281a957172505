/*
 * A black strip showing one centered line of white header-font text; setBannerText replaces that
 * text.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

public final class BannerPanel extends BasePanel {

    private JLabel label;

    public BannerPanel() {
        this.label = new JLabel();
        setBackground(Color.BLACK);
        label.setForeground(Color.WHITE);
        label.setFont(Theme.headerFont);
        add(label, "center");
    }

    public final void setBannerText(String s) {
        label.setText(s);
    }

}
