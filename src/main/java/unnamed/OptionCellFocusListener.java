/*
 * Highlights a cell when it gains focus, but only if the cell allows it and a key press has turned
 * highlighting on. Unhighlights it when focus leaves, unless it is chosen.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OptionCellFocusListener extends FocusAdapter {
    private OptionCell cell;

    OptionCellFocusListener(final OptionCell cell) {
        super();
        this.cell = cell;
    }

    @Override
    public final void focusGained(final FocusEvent e) {
        if (cell.highlightOnFocus && OptionCell.focusHighlighted) {
            cell.highlight();
        }
    }

    @Override
    public final void focusLost(final FocusEvent e) {
        // Loss of focus does not check focusHighlighted, so a highlight set any way other than
        // markChosen is cleared.
        if (cell.highlightOnFocus && !cell.chosen) {
            cell.unhighlight();
        }
    }

}
