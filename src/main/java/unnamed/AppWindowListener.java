package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Shared window listener: shuts the application down when the window is
 * closed and hides the window to the tray when it is minimized.
 */
public class AppWindowListener extends WindowAdapter {
    /**
     * Volatile, so the unsynchronized first check sees a fully built instance.
     */
    private static volatile AppWindowListener instance = null;
    private Settings settings;

    private AppWindowListener() {
        this.settings = Services.getSettings();
    }

    @Override
    public void windowClosing(final WindowEvent e) {
        // Shutdown runs on the executor, so the event thread returns at once.
        AppBootstrap.executor.execute(new ExitTask());
    }

    @Override
    public void windowIconified(final WindowEvent e) {
        // Hides to the tray only on Windows with tray_icon on. The setting is read again on each
        // minimize.
        if (AppBootstrap.isWindows && this.settings.getBoolean("tray_icon")) {
            MainFrame host = MainFrame.getInstance();
            host.setVisible(false);
        }
    }

    public static WindowListener getInstance() {
        if (instance == null) { // first check
            synchronized (AppWindowListener.class) {
                if (instance == null) {
                    instance = new AppWindowListener();
                }
            }
        }
        return instance;
    }
}
