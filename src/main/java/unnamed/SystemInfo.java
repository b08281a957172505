package unnamed;

import java.awt.SystemTray;

/**
 * What the system offers the program.
 */
public final class SystemInfo {

	public static final boolean trayIconSupported = SystemTray.isSupported();

	private SystemInfo() {
	}
}
