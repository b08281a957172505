/*
 * Uncaught-exception handler that turns a crash into an error report. For a registered ErrorDialog
 * it writes the stack trace, OS name and Java version into the dialog's text area, shows it
 * modally over the main frame, saves state and exits with status 1. Dialogs are added through
 * addHandler on the single instance from getInstance.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;

import javax.swing.JOptionPane;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public volatile static CrashHandler instance;
	public static HashSet handlers;
	
	public CrashHandler() {
		handlers = new HashSet();
		// Names this class in the AWT event-dispatch exception handler property.
		System.setProperty("sun.awt.exception.handler", CrashHandler.class.getCanonicalName());
	}

	/**
	 * Built once, because every construction empties the handler set.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	public void addHandler(final ErrorDialog errorDialog) {
		handlers.add(errorDialog);
	}
	@Override
	public void uncaughtException(final Thread t,final Throwable throwable) {	
		try {
			
			
		// System.exit runs inside the loop, so only the first dialog in the set is shown; with an
		// empty set nothing is reported and the process keeps running.
		for (final Object r : handlers)  {
			final ErrorDialog errorDialog = (ErrorDialog)r;
			final StringWriter string =new StringWriter();
			final StringBuilder info;
			final String ps = "----------\n";
			throwable.printStackTrace(new PrintWriter(string));
			
			(info = new StringBuilder()).append(ps).append(string.toString()).append(ps);
			info.append("app.version : ").append("0.9.0").append("\n");
			for (final String k : new String[]{"os.name", "java.version"}) {
				info.append(k).append(" : ").append(System.getProperty(k)).append("\n");
			}
			info.append(ps);
			errorDialog.reportArea.setText(info.toString());
			errorDialog.reportArea.requestFocusInWindow();
			JOptionPane.showMessageDialog(MainFrame.getInstance(), errorDialog.panel,"An Error Occured",JOptionPane.ERROR_MESSAGE);
			AppBootstrap.saveAndShutdown();
			System.exit(1);
		}
		}
		catch(final Throwable t2) {
			//IGNORE!
		}
		
	}
}
