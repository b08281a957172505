/*
 * Shows a question banner above a column of option cells; there is one cell fewer than ChoiceCount
 * reports, numbered from 10. accept sets the banner and the option texts and hides unused cells. A
 * choice comes from a click, Enter or Space through QuestionPanelForwarder, or from two typed
 * digits through selectCellNumber, and either way it is submitted to quizSession. strikeOption
 * finds a cell by its text from the latest accept call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class QuestionPanel extends BasePanel2 implements AnswerTarget, Callback2 {
    private BannerPanel header;

    private DigitKeyInput digitInput;
    private OptionCell[] optionCells;
    /** Reference to the cell containing a choice, by its text. */
    private Map optionsByText = new HashMap();

    /** Reference to the cell by its cell number label. */
    private Map cellsByNumber = new HashMap();

    /**
     * Static, so it is computed once when the class loads.
     */
    private static int maxOptions = ChoiceCount.getChoiceCount() - 1;

    public QuestionPanel() {
        this.digitInput = new DigitKeyInput(this);

        header = new BannerPanel();
        add(header, "center, grow, wrap");

        optionCells = new OptionCell[maxOptions];

        ChoiceListener forwarder = new QuestionPanelForwarder(this);
        for (int i = 0; i < maxOptions; i++) {
            // Cell 0 shows 10 and cell 3 shows 13.
            int cellNumber = i + 10;
            OptionCell cell = new OptionCell(forwarder, cellNumber, true);
            cell.addKeyListener(digitInput);
            cellsByNumber.put(cellNumber, cell);
            optionCells[i] = cell;
            add(cell, "center, grow, wrap");
        }
    }


    @Override
    public final void strikeOption(String optionText) {
        OptionCell cell = (OptionCell) optionsByText.get(optionText);
        cell.strikeThrough();
    }

    @Override
    public final void selectCellNumber(int number) {
        OptionCell cell = (OptionCell) cellsByNumber.get(number);
        if (cell != null) {
            // Only hidden is checked, so a struck-out cell that is still visible is submitted.
            if (!cell.isHidden()) {
                cell.requestFocus();
                quizSession.submit(cell.getOptionText());
            }
        }

    }

    @Override
    public final void accept(final Object obj1, final Object obj2) {
        String header = (String) obj1;
        String[] options = (String[]) obj2;
        // Extra options have no cell and are rejected with an IllegalArgumentException.
        if (options.length > maxOptions) {
            throw new IllegalArgumentException(
                    "too many options: " + options
                    + "; max accepted number: " + maxOptions);
        }
        // Cleared so that a text from the previous question can't be struck.
        this.optionsByText.clear();
        this.header.setBannerText(header);

        for (int i = 0; i < options.length; i++) {
            optionCells[i].setOptionText(options[i]);
            // reset puts back the text that was just set and clears the hidden, locked and chosen
            // state from the previous question.
            optionCells[i].reset();
            optionsByText.put(options[i], optionCells[i]);
            // Also maps the index, so besides 12, typing 0 then 2 gives the number 2 and selects
            // the third cell.
            cellsByNumber.put(i, optionCells[i]);
        }

        // Unused cells are hidden and locked until a later accept call fills them.
        for (int i = options.length; i < maxOptions; i++) {
            optionCells[i].hideText();
        }

        // Focus goes to the first option so that keyboard choice works at once; a hidden first
        // cell can't take it.
        optionCells[0].requestFocusInWindow();
    }

}
