/*
 * Applies the Swing look and feel named by the "laf" setting, then gets the main frame,
 * initialises the tray through ReviewScheduler with the autoStart flag, and shows the frame. If
 * the stored name fails to load, the system look and feel (Mac OS X) or Nimbus (elsewhere) is
 * applied instead and saved back as the new "laf".
 */
package unnamed;

import javax.swing.UIManager;

import net.miginfocom.layout.PlatformDefaults;

public final class AppStarter implements Runnable {

	private boolean autoStart;
	
	public AppStarter(boolean autoStart) {
		this.autoStart = autoStart;
	}

	public final void run() {		
		try {
			UIManager.setLookAndFeel(Services.getSettings().getString("laf"));
		}
		catch (Exception ex) {
			// On Mac OS X the system look and feel is used, otherwise Nimbus.
			switch (PlatformDefaults.getPlatform()) {
			case PlatformDefaults.MAC_OSX:
				try {
					String defaultLaF;
					UIManager.setLookAndFeel(
								defaultLaF = UIManager.getSystemLookAndFeelClassName());
					Services.getSettings().setProperty("laf", defaultLaF);
				}
				catch (Exception ex2) {
					throw new AssertionError(ex2);
				}
				break;
			default:
				try {
					UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
					Services.getSettings().setProperty(
								"laf", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
				}
				catch (Exception ex2) {
					throw new AssertionError(ex2);
				}
				break;
			}
		}
		MainFrame mf = MainFrame.getInstance();
		ReviewScheduler.getInstance().tray.init(autoStart);
		mf.setVisible(true);
	}
}
