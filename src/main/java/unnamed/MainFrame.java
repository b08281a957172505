/*
 * Holds the one main window, built lazily by getInstance from the exercise and progress views that
 * Services supplies. Its menu has two entries whose listeners create a new DictionaryBrowser or
 * PreferencesDialog, passing the frame. Closing does nothing on its own; the registered
 * AppWindowListener handles it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

/**
 * The main window: the review screen above the progress bar, and a menu that opens the
 * dictionary list and the preferences. Closing is left to AppWindowListener.
 */
public final class MainFrame extends JFrame {

	/**
	 * volatile makes a frame assigned by one thread visible fully built to others in getInstance's
	 * unlocked check.
	 */
	private static volatile MainFrame instance;

	private MainFrame() {
		super(Localizer.getString("wordoholic_learner"));
		JMenuBar menuBar = new JMenuBar();
		JMenu menu = new JMenu(Localizer.getString("menu"));
		JMenuItem dictionariesItem = new JMenuItem(Localizer.getString("dics_list"));
		JMenuItem preferencesItem = new JMenuItem(Localizer.getString("app_prefs"));
		dictionariesItem.addActionListener(new DictionariesItemListener());
		preferencesItem.addActionListener(new PreferencesItemListener());
		menu.add(dictionariesItem);
		menu.add(preferencesItem);
		menuBar.add(menu);
		setJMenuBar(menuBar);

		getContentPane().add((Component) Services.getExerciseView(), BorderLayout.CENTER);
		getContentPane().add((Component) Services.getProgressView(), BorderLayout.SOUTH);
		setMinimumSize(Theme.windowSize);
		// The close button neither hides nor exits the frame; AppWindowListener handles it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(AppWindowListener.getInstance());
	}

	/**
	 * The first call builds the frame; DictionaryManager.loadCurrentDictionary fills its review
	 * screen.
	 */
	public static MainFrame getInstance() {
		// The unlocked check skips locking once the frame exists; the second check inside the lock
		// stops two threads from each building one.
		if (instance == null) {
			synchronized (MainFrame.class) {
				if (instance == null) {
					instance = new MainFrame();
					// pack sizes the frame from its contents, no smaller than Theme.windowSize,
					// and a null argument centres it on the screen.
					instance.pack();
					instance.setLocationRelativeTo(null);
				}
			}
		}
		return instance;
	}

	private static final class DictionariesItemListener implements ActionListener {
		@Override
		public final void actionPerformed(final ActionEvent e) {
			// Each menu click creates a new DictionaryBrowser.
			new DictionaryBrowser(getInstance());
		}
	}

	private static final class PreferencesItemListener implements ActionListener {
		@Override
		public final void actionPerformed(final ActionEvent e) {
			new PreferencesDialog(getInstance());
		}
	}
}
