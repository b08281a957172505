package unnamed;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Opens the next due review when its time comes. setDelay takes the time (epoch ms) the next
 * review falls due; a later setDelay replaces the pending one.
 */
public final class ReviewScheduler implements DelayListener {

	private static volatile ReviewScheduler instance;

	public final AppTray tray = new AppTray();

	private final Timer timer = new Timer("review-scheduler", true);

	private TimerTask pending;

	private ReviewScheduler() {
	}

	public static ReviewScheduler getInstance() {
		if (instance == null) {
			synchronized (ReviewScheduler.class) {
				if (instance == null) {
					instance = new ReviewScheduler();
				}
			}
		}
		return instance;
	}

	public synchronized void setDelay(long delay) {
		if (pending != null) {
			pending.cancel();
		}
		pending = new TimerTask() {
			public void run() {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						DictionaryManager.loadCurrentDictionary();
						tray.notifyDue(Localizer.getString("review_due"));
					}
				});
			}
		};
		// A deck is due only once its time has passed, so the timer fires a millisecond after it.
		timer.schedule(pending, new Date(delay + 1));
	}
}
