/*
 * Builds the crash-report panel that CrashHandler fills and shows: a message label above a
 * read-only, line-wrapping report area in a scroll pane. The fields are public so the handler can
 * set the report text and focus the area.
 */
package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public final class ErrorDialog {
	public  JPanel panel;
	public  JLabel messageLabel;
	public  JTextArea reportArea;
	public ErrorDialog() {
		panel = new JPanel();
		panel.setLayout(new MigLayout());
		messageLabel = new JLabel("<html>Something went wrong.<br>Please send the following report to <a href>support@helpdesk.example</a><br>with a description of what led to this.<br>Sorry for inconvenience, will close the application.</html>");
		reportArea = new JTextArea(10,10);
		reportArea.setEditable(false);
		reportArea.setLineWrap(true);
		// The "wrap" constraint ends the row, which places the report area below the label.
		panel.add(this.messageLabel,"wrap");
		panel.add(new JScrollPane(this.reportArea),"grow");
		
		messageLabel.addMouseListener(new CrashReportMouseListener(this));
		reportArea.addFocusListener(new SelectAllOnFocusListener(this));
		Settings.addPopupMenu(reportArea);
		
		
	}
}
