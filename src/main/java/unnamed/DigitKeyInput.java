package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener for keyboard choice selection: two typed digits
 * make up the number of the cell to select.
 */
public final class DigitKeyInput extends KeyAdapter {
    private AnswerTarget answerTarget;
    /**
     * The first digit typed, or -1 while none is pending.
     */
    private int pendingDigit = -1;

    public DigitKeyInput(final AnswerTarget answerTarget) {
        this.answerTarget = answerTarget;
    }

    @Override
    public final void keyTyped(final KeyEvent e) {
        char digit = e.getKeyChar();
        if (Character.isDigit(digit)) {
            if (this.pendingDigit == -1) {
                // Only the first digit is kept; nothing is selected yet.
                this.pendingDigit = Integer.parseInt("" + digit);
            } else {
                // The digits are joined as text: 1 then 2 gives 12, and 0 then 5 gives 5.
                int n = Integer.parseInt("" + this.pendingDigit + digit);
                this.answerTarget.selectCellNumber(n);
                // Cleared after each pair, whether or not a cell matched.
                this.pendingDigit = -1;
            }
        }
    }

}
