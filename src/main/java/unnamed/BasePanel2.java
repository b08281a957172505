/*
 * Base for the app's MigLayout panels: each gets the shared QuizSession instance and an opaque
 * background, and accept ignores every action unless a subclass overrides it.
 */
package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

abstract class BasePanel2 extends JPanel implements Callback {
	protected final QuizSession quizSession = QuizSession.getInstance();

	protected BasePanel2() {
		setLayout(new MigLayout("fill, "));
		// always repaint background
		setOpaque(true);
	}

	/** {@inheritDoc} */
	@Override
	public void accept(String action) {
		// to override
	}
}
