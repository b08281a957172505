package unnamed;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tray icon. It is put up only where the system has a tray and the tray_icon setting is on;
 * clicking it (or its message) shows and restores the main window.
 */
public final class AppTray {

	private TrayIcon icon;

	/**
	 * Puts the icon up when the tray_icon setting is on. A program started automatically (with the
	 * system) starts minimised, with its window reachable through the icon.
	 */
	public void init(boolean autoStart) {
		setVisible(Services.getSettings().getBoolean("tray_icon"));
		if (autoStart && icon != null) {
			MainFrame.getInstance().setExtendedState(Frame.ICONIFIED);
		}
	}

	public void setVisible(boolean visible) {
		if (!SystemInfo.trayIconSupported) {
			return;
		}
		if (visible && icon == null) {
			TrayIcon trayIcon = new TrayIcon(Localizer.getImage("icon"), Localizer.getString("wordoholic_learner"));
			trayIcon.setImageAutoSize(true);
			trayIcon.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					flush();
					MainFrame mf = MainFrame.getInstance();
					mf.setVisible(true);
					mf.setExtendedState(Frame.NORMAL);
					mf.toFront();
				}
			});
			try {
				SystemTray.getSystemTray().add(trayIcon);
				icon = trayIcon;
			} catch (AWTException e) {
				e.printStackTrace();
			}
		} else if (!visible && icon != null) {
			SystemTray.getSystemTray().remove(icon);
			icon = null;
		}
	}

	/**
	 * Tells the user through the icon, where it is up; the notice stays as its tooltip until flush.
	 */
	void notifyDue(String text) {
		if (icon != null) {
			icon.setToolTip(text);
			icon.displayMessage(Localizer.getString("wordoholic_learner"), text, TrayIcon.MessageType.INFO);
		}
	}

	/**
	 * Drops the notice the icon holds, once the user is back at work.
	 */
	public void flush() {
		if (icon != null) {
			icon.setToolTip(Localizer.getString("wordoholic_learner"));
		}
	}
}
