/*
 * A mouse click sends the cell's option text to its ChoiceListener unless the cell is locked, as
 * it is when struck out or hidden.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OptionCellClickListener extends MouseAdapter {
    private OptionCell cell;

    OptionCellClickListener(final OptionCell cell) {
        super();
        this.cell = cell;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        if (!cell.locked) {
            cell.choiceListener.choose(cell.getOptionText());
        }
    }
}
