/*
 * Submits the input field's current text to the panel's quiz session when Enter is pressed in the
 * field; other keys do nothing.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeySubmitListener extends KeyAdapter {
    private InputPanel panel;

    EnterKeySubmitListener(final InputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.quizSession.submit(panel.inputField.getText());
        }
    }

}
