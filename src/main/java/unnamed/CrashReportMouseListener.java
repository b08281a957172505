/*
 * Mouse listener for the error dialog's message label: a click opens the default mail client with
 * a prefilled crash report subject, and hovering shows a hand cursor.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

public final class CrashReportMouseListener extends MouseAdapter {

	private ErrorDialog owner;

	public CrashReportMouseListener(ErrorDialog parent) {
		owner = parent;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (Desktop.isDesktopSupported()) {
			// Without desktop support, or when the mail call fails, the click does nothing, since
			// any Throwable is swallowed.
			try {
				Desktop.getDesktop().mail(new URI("mailto:support@helpdesk.example?subject=crash%20report"));
			} catch (Throwable t) { }
		}
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
		owner.messageLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
}
