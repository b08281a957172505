/*
 * Clicking the submit button sends the input field's current text to the panel's quiz session.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SubmitButtonClickListener extends MouseAdapter {
    private InputPanel panel;

    SubmitButtonClickListener(final InputPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        panel.quizSession.submit(panel.inputField.getText());
    }

}
