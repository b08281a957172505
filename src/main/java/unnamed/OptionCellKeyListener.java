/*
 * Handles key presses on a cell. Every press turns on focus highlighting for all cells. Enter and
 * Space choose the cell unless it is locked, and Down and Up move focus forward and back, passing
 * over locked cells because those can't take focus.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OptionCellKeyListener extends KeyAdapter {
    private OptionCell cell;

    OptionCellKeyListener(final OptionCell cell) {
        super();
        this.cell = cell;

    }

    @Override
    public final void keyPressed(final KeyEvent e) {
        // Set before the switch, so an arrow press already highlights the cell that gains focus.
        OptionCell.focusHighlighted = true;

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE:
                if (!cell.locked) {
                    cell.choiceListener.choose(cell.getOptionText());
                }
                break;

            case KeyEvent.VK_DOWN:
                cell.transferFocus();
                break;

            case KeyEvent.VK_UP:
                cell.transferFocusBackward();
                break;
            default:
                break;
        }

    }
}
