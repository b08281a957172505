/*
 * One shared panel with a separator above a progress bar, driven through ProgressListener
 * callbacks: setProgress moves the bar, setCounts writes its word-count text, and setMessage and
 * reset change the main frame title.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class ProgressPanel extends JPanel implements ProgressListener {

	/**
	 * volatile lets the double-checked lazy creation in getInstance publish a fully built panel.
	 */
	private static volatile ProgressPanel instance;
	private JProgressBar progressBar = new JProgressBar();

	private ProgressPanel() {
		progressBar.setMinimum(0);
		// Values run from 0 to 1000, so setProgress(250) fills a quarter of the bar.
		progressBar.setMaximum(1000);
		progressBar.setStringPainted(true);
		// The empty painted string hides the bar's default percentage text until setCounts sets
		// one.
		resetProgress();

		setLayout(new MigLayout("fill, "));
		add(new JSeparator(), "growx, wrap");
		add(progressBar, "growx");
	}

	public static ProgressPanel getInstance() {
		if (instance == null) {
			synchronized (ProgressPanel.class) {
				if (instance == null) {
					instance = new ProgressPanel();
				}
			}
		}
		return instance;
	}

	/** {@inheritDoc} */
	@Override
	public final void reset() {
		resetProgress();
		MainFrame.getInstance().setTitle(Localizer.getString("wordoholic_learner"));
	}

	private void resetProgress() {
		progressBar.setValue(0);
		progressBar.setString("");
	}

	/** {@inheritDoc} */
	@Override
	public final void setProgress(int value) {
		progressBar.setValue(value);
	}

	/** {@inheritDoc} */
	@Override
	public final void setCounts(int past, int total) {
		// The localized words_of pattern takes past and then total, for example 12 and 40.
		String text = String.format(Localizer.getString("words_of"), past, total);
		progressBar.setString(text);
	}

	/** {@inheritDoc} */
	@Override
	public final void setMessage(String message) {
		MainFrame frame = MainFrame.getInstance();
		// the main frame may not exist
		if (frame != null) {
			frame.setTitle("Wordoholic - " + message);
		}
	}
}
