/*
 * Enter or Space on the reveal button submits the fixed token "@reveal@" to the panel's quiz
 * session.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RevealButtonKeyListener extends KeyAdapter {
    private InputPanel panel;

    RevealButtonKeyListener(final InputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER ||
                e.getKeyCode() == KeyEvent.VK_SPACE) {
            panel.quizSession.submit("@reveal@");

        }
    }

}
