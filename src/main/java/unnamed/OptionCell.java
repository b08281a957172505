/*
 * A bordered panel holding a number label and a text label, and it can be chosen by click, Enter
 * or Space. Three flags rule its state: chosen keeps its highlight, and hidden blanks it. Locked,
 * which hidden and strike-through both set, blocks choosing and focus. reset clears all three
 * flags. The click, key and focus listeners read these package fields and pass the option text to
 * choiceListener. The static focusHighlighted is shared by all cells: a key press turns it on and
 * setOptionText turns it off.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A clickable text label with a number prefix.
 */
public final class OptionCell extends BasePanel {
    private JLabel textLabel = new JLabel();
    private JLabel numberLabel = new JLabel();
    ChoiceListener choiceListener;
    private String numberText;
    private String optionText;
    /**
     * Captured at construction, before any highlight, so unhighlight can restore the original
     * look.
     */
    final private Color defaultBackground = this.getBackground();
    final private Color defaultForeground = this.textLabel.getForeground();
    /**
     * Fixed per cell; when it is false, focus changes never highlight or unhighlight the cell.
     */
    final boolean highlightOnFocus;
    /**
     * Whether focused cells get highlighted; set once a key is pressed on a cell.
     */
    static boolean focusHighlighted = false;
    /**
     * Whether the highlight stays when focus is lost.
     */
    boolean chosen = false;
    /**
     * hideText sets both hidden and locked; reset clears both.
     */
    private boolean hidden = false;
    /** Whether choosing this cell is turned off. */
    boolean locked = false;

    public OptionCell(final ChoiceListener choiceListener,
            final int number, final boolean highlightOnFocus) {
        this.choiceListener = choiceListener;
        // The value -1 leaves numberText null and the number label empty.
        if (number != -1) {
            this.numberText = String.valueOf(number);
            this.numberLabel.setText(String.valueOf(number));
        }
        this.highlightOnFocus = highlightOnFocus;

        textLabel.setFont(Theme.buttonFont);
        numberLabel.setFont(Theme.smallItalicFont);
        add(numberLabel, "left");
        add(textLabel, "center, grow");

        this.addMouseListener(new OptionCellClickListener(this));
        this.addKeyListener(new OptionCellKeyListener(this));
        this.addFocusListener(new OptionCellFocusListener(this));
        this.setFocusable(true);
    }

    public final void setOptionText(String text) {
        this.optionText = text;
        this.textLabel.setText(this.optionText);
        // Turns focus highlighting off for every cell until the next key press on any cell, so
        // newly loaded options show no highlight under mouse use.
        OptionCell.focusHighlighted = false;
        // Keeps the layout from shrinking the cell below the size its new text needs.
        this.setMinimumSize(this.getPreferredSize());
        this.setBorder(BorderFactory.createLineBorder(Theme.textColor));
    }

    public final String getOptionText() {
        return this.optionText;
    }

    /**
     * Highlights this cell and keeps it highlighted when focus leaves.
     */
    public final void markChosen() {
        chosen = true;
        highlight();
    }

    public final void strikeThrough() {
        unhighlight();
        // Wraps the current label text in HTML strike tags; reset later restores the plain option
        // text.
        textLabel.setText("<html><strike>" + textLabel.getText() + "</strike></html>");
        lock();
    }

    public final void hideText() {
        this.hidden = true;
        this.unhighlight();
        this.textLabel.setText("");
        // Removing the border lets a hidden cell look like empty space.
        this.setBorder(null);
        this.lock();
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void reset() {
        numberLabel.setText(this.numberText);
        this.textLabel.setText(this.optionText);
        unhighlight();
        locked = false;
        hidden = false;
        chosen = false;
        // Undoes lock, so focus traversal and arrow keys reach the cell again.
        this.setFocusable(true);
        this.setBorder(BorderFactory.createLineBorder(Theme.textColor));
    }

    final void highlight() {
        this.setBackground(Color.BLACK);
        this.textLabel.setForeground(Color.WHITE);
        this.numberLabel.setForeground(Color.WHITE);
    }

    final void unhighlight() {
        this.setBackground(defaultBackground);
        this.textLabel.setForeground(defaultForeground);
        this.numberLabel.setForeground(defaultForeground);
    }

    private void lock() {
        this.locked = true;
        // A cell that can't take focus is skipped by the arrow-key focus moves in
        // OptionCellKeyListener.
        this.setFocusable(false);
        this.numberLabel.setText("");
    }

    /**
     * Turns on highlighting of focused cells.
     */
    static boolean focusHighlightedSet() {
        // Always returns true.
        focusHighlighted = true;
        return true;
    }

}
