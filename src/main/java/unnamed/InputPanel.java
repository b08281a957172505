package unnamed;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Typed-answer screen: a banner, a text field with a submit button, and a letter count beside a
 * reveal button.
 */
public final class InputPanel extends BasePanel2 implements Navigator {
    private String word;
    private BannerPanel banner = new BannerPanel();
    private JPanel buttonPanel = new JPanel();
    JTextField inputField = new JTextField(20);
    private JLabel countLabel = new JLabel();
    private JButton submitButton = new JButton(">");
    private JButton revealButton = new JButton(Localizer.getString("reveal"));

    public InputPanel() {
        submitButton.setFont(Theme.buttonFont);
        revealButton.setFont(Theme.buttonFont);

        // Three columns between two pushes center the grid. Column 0 stays empty, and the widgets
        // sit in columns 1 and 2.
        buttonPanel.setLayout(new MigLayout(
                //layout constraints
                "fill",
                //column constraints
                "push [][][] push",
                //row constraints
                "push [][] push"));
        inputField.setFont(Theme.buttonFont);
        buttonPanel.add(inputField, "cell 1 0");
        buttonPanel.add(submitButton, "cell 2 0, grow, wrap");
        countLabel.setFont(Theme.buttonFont);
        buttonPanel.add(countLabel, "gap para, cell 1 1");
        buttonPanel.add(revealButton, "cell 2 1, wrap");

        add(banner, "center, wrap");
        add(buttonPanel, "center, wrap");

        inputField.addKeyListener(new EnterKeySubmitListener(this));
        submitButton.addKeyListener(new SubmitButtonKeyListener(this));
        submitButton.addMouseListener(new SubmitButtonClickListener(this));
        revealButton.addKeyListener(new RevealButtonKeyListener(this));
        revealButton.addMouseListener(new RevealButtonClickListener(this));
    }

    @Override
    public final void start() {
        // Replaces the letter count with the stored word itself.
        countLabel.setText(word);
    }

    @Override
    public final void dimInput(final String s) {
        // The argument is unused; accept turns the field white again.
        inputField.setBackground(Color.LIGHT_GRAY);
    }

    /**
     * Shows the banner text, clears the input field and shows how many
     * letters the word to write has.
     * 
     * @param obj1 the word to write, whose letter count is shown
     * @param obj2 banner text, its translation
     */
    @Override
    public final void accept(final Object obj1, final Object obj2) {
        // obj1 must be a non-null String, since its length is read.
        String word = (String) obj1;
        String translation = (String) obj2;
        banner.setBannerText(translation);
        inputField.setText("");
        inputField.setBackground(Color.WHITE);
        this.word = word;
        // Counts characters, so "apple" shows 5 followed by the localized word.
        this.countLabel.setText(
                this.word.length() + " " + Localizer.getString("letters"));
        // Focus goes to the field so typing can start at once.
        inputField.requestFocusInWindow();
    }

}
