package unnamed;

/**
 * Saves and shuts down through AppBootstrap, then ends the JVM with status 0.
 */
final class ExitTask implements Runnable {
    @Override
    public final void run() {
        AppBootstrap.saveAndShutdown();
        System.exit(0);
    }
}
