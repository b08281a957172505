/*
 * Clicking the reveal button submits the fixed token "@reveal@" to the panel's quiz session in
 * place of typed text.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RevealButtonClickListener extends MouseAdapter {
    private InputPanel panel;

    RevealButtonClickListener(final InputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        panel.quizSession.submit("@reveal@");
    }

}
