/*
 * Enter or Space on the submit button sends the input field's current text to the panel's quiz
 * session.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SubmitButtonKeyListener extends KeyAdapter {
    private InputPanel panel;

    SubmitButtonKeyListener(final InputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER ||
                e.getKeyCode() == KeyEvent.VK_SPACE) {
            panel.quizSession.submit(panel.inputField.getText());
        }
    }

}
