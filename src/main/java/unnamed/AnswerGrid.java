/*
 * Shows a two-column matching exercise: each row pairs a word cell on the left with a translation
 * cell on the right, and there are as many rows as ChoiceCount reports. The constructor builds
 * every cell once, left cells numbered from 10 and right cells from 30, and indexes them by
 * number. Each accept call refills the rows, indexes the cells by their text and hides unused
 * rows. A choice made by click, Enter or Space goes through AnswerGridForwarder, and two typed
 * digits go through selectCellNumber; both reach quizSession.submit. setAnswer, setPrompt and
 * strikeOption find cells by text, so they need an accept call beforehand that supplied that text.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnswerGrid extends BasePanel2 implements AnswerTarget, ExerciseInput {
    /** Reference to the cell containing a choice, by its text. */
    private Map optionsByText = new HashMap();
    /** Reference to the cell by its cell number label. */
    private Map cellsByNumber = new HashMap();
    /**
     * One shared listener on every cell, so a digit typed on one cell and the next digit typed on
     * another still form one number.
     */
    private DigitKeyInput digitInput;

    private OptionCell[] leftCells;
    private OptionCell[] rightCells;

    public AnswerGrid() {
        this.digitInput = new DigitKeyInput(this);

        ChoiceListener forwarder = new AnswerGridForwarder(this);
        int max = ChoiceCount.getChoiceCount();
        leftCells = new OptionCell[max];
        rightCells = new OptionCell[max];
        for (int cellNumber = 0; cellNumber < max; cellNumber++) {
            // For row 2 this gives left cell 12 and right cell 32, so typing 1 then 2 selects the
            // left cell of that row.
            int leftNumber = cellNumber + 10;
            int rightNumber = cellNumber + 30;
            OptionCell left = new OptionCell(forwarder, leftNumber, true);
            OptionCell right = new OptionCell(forwarder, rightNumber, true);
            cellsByNumber.put(leftNumber, left);
            cellsByNumber.put(rightNumber, right);
            leftCells[cellNumber] = left;
            rightCells[cellNumber] = right;

            left.addKeyListener(digitInput);
            right.addKeyListener(digitInput);
            // The "wrap" on the right cell ends the row, which keeps each pair side by side.
            add(left, "center, grow");
            add(right, "center, grow, wrap");
        }
    }

    @Override
    public final void resetInput() {
        // Hidden rows are skipped because reset would bring back their old text and make them
        // choosable again.
        for (OptionCell cell : leftCells) {
            if (cell.isHidden()) {
                continue;
            }
            cell.reset();
        }
        for (OptionCell cell : rightCells) {
            if (cell.isHidden()) {
                continue;
            }
            cell.reset();
        }
    }

    @Override
    public final void setAnswer(String optionText) {
        // An unknown text gives null from the map and then a NullPointerException here; the same
        // holds for the two lookups below.
        OptionCell cell = (OptionCell) optionsByText.get(optionText);
        cell.markChosen();
    }

    @Override
    public final void setPrompt(String optionText) {
        OptionCell cell = (OptionCell) optionsByText.get(optionText);
        // The prompt's own cell is blanked and locked, so it can't be chosen as its own answer.
        cell.hideText();
    }

    @Override
    public final void strikeOption(String optionText) {
        OptionCell cell = (OptionCell) optionsByText.get(optionText);
        cell.strikeThrough();
    }

    @Override
    public final void selectCellNumber(int number) {
        OptionCell cell = (OptionCell)
                cellsByNumber.get(number);
        // Numbers with no cell, such as 50, are ignored. Only hidden is checked here, so a
        // struck-out cell that is still visible is submitted.
        if (cell != null) {
            if (!cell.isHidden()) {
                cell.requestFocus();
                quizSession.submit(cell.getOptionText());
            }
        }
    }

    @Override
    public final void accept(Object obj1, Object obj2) {
        String[] words = (String[]) obj1;
        String[] translations = (String[]) obj2;
        // Words and translations pair up by index, so both arrays must have the same length and
        // fit in the rows.
        if (words.length != translations.length) {
            throw new AssertionError("not equal");
        }
        if (words.length > ChoiceCount.getChoiceCount()) {
            throw new AssertionError("too many");
        }
        optionsByText.clear();
        for (int i = 0; i < words.length; i++) {
            OptionCell left = leftCells[i];
            // Clears the chosen, struck, hidden and locked state left over from the previous
            // exercise before the new text goes in.
            left.reset();
            left.setOptionText(words[i]);
            // If two texts are equal, the later put wins; for example, a translation equal to a
            // word maps to the right cell.
            optionsByText.put(words[i], left);
            OptionCell right = rightCells[i];
            right.reset();
            right.setOptionText(translations[i]);
            optionsByText.put(translations[i], right);
        }

        // Rows beyond the given pairs are hidden, which also locks them and drops their numbers.
        for (int i = words.length; i < leftCells.length; i++) {
            leftCells[i].hideText();
            rightCells[i].hideText();
        }
        // Focus goes to the first word so that keyboard selection works at once.
        leftCells[0].requestFocusInWindow();
        // Resizes the window to fit the new texts.
        MainFrame.getInstance().pack();
    }


}
