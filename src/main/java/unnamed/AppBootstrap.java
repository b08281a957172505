/*
 * Starts the desktop program and saves its state on exit. main calls start() first, which brings
 * up services, the data directories, the crash handler and a cleanup task on the single-thread
 * executor. Only after that does it refill WordBuffer from the database, register hotkeys and
 * queue the UI start and the dictionary load on the Swing event thread, where invokeLater runs
 * them in that order. saveAndShutdown runs these steps in reverse: it hides the window, flushes
 * the review session, writes the buffer back as rows with dic_id -64, closes the database and
 * stops the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import net.miginfocom.layout.PlatformDefaults;

public abstract class AppBootstrap {
    /**
     * The program's start: an argument "autostart" tells AppStarter it was started with the system.
     */
    public static void main(final String[] args) {
        start();
        WordBuffer.restore(SqliteDatabase.loadEntries());
        new HotkeyRegistrar();
        SwingUtilities.invokeLater(new AppStarter(args.length > 0 && "autostart".equals(args[0])));
        SwingUtilities.invokeLater(DictionaryManager::loadCurrentDictionary);
    }

    public static void start() {
        new NetworkFactory();
        Services.initialize();

        FileUtil.createDirectories();

        // The handler is installed before the UI tasks are queued, so an uncaught exception during
        // UI start still reaches CrashHandler and the ErrorDialog registered with it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        ErrorDialog errorDialog = new ErrorDialog();
        CrashHandler.getInstance().addHandler(errorDialog);

        executor.execute(new UnusedFileCleaner());
    }
    public static void saveAndShutdown() {
        // Any Throwable ends the sequence at that point and is only printed, so later steps such
        // as closing the database and shutting down the executor are skipped.
        try {
            MainFrame.getInstance().setVisible(false);
            ReviewSession.getInstance().flush();

            final WordEntry[] entries = WordBuffer.takeAll();
            final DatabaseAccess db = Services.getDatabase();
            // The delete and the inserts share one transaction. endTransaction commits only if
            // setTransactionSuccessful was reached, so an exception between them rolls back and
            // leaves the old rows in place.
            db.beginTransaction();
            try {
                db.delete("ent", "dic_id = ?", new String[]{"-64"}); // the buffer holds the rows read back at start
                for (final WordEntry we : entries) {
                    final ValueMap values = new ValueMap();
                    values.putLong("dic_id", -64L);
                    values.putString("w", we.word);
                    values.putString("t", we.translation);
                    values.putString("e", we.example);
                    db.insert("ent", values);
                }
                db.setTransactionSuccessful();
            } finally { db.endTransaction(); }
            
            Services.closeDatabase();
            executor.shutdown();
        } catch (final Throwable e) { e.printStackTrace(); }
    }

    /**
     * There is one worker thread, so submitted tasks run one at a time, in the order they were
     * submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final boolean isWindows = PlatformDefaults.getPlatform() == PlatformDefaults.WINDOWS_XP;
}
