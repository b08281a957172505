package unnamed;

import com.tellavio.sdk.utils.Log;

import javax.swing.JDialog;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

final class LookAndFeelInstaller implements Runnable {

	private Class lookAndFeelClass;

	LookAndFeelInstaller(Class lookAndFeelClass) {
		this.lookAndFeelClass = lookAndFeelClass;
	}

	@Override
	public final void run() {
		try {
			// Runs on the event dispatch thread, where Settings.setLookAndFeel queues it.
			UIManager.setLookAndFeel((LookAndFeel) lookAndFeelClass.newInstance());
			MainFrame mf = MainFrame.getInstance();
			SwingUtilities.updateComponentTreeUI(mf);
			mf.pack();
			JDialog dialog = PreferencesDialog.dialog;
			// The dialog is repacked and then re-centred on the main frame because the new look
			// changes component sizes. A closed dialog is disposed and stays so: packing would
			// bring its window back.
			SwingUtilities.updateComponentTreeUI(dialog);
			if (dialog.isDisplayable()) {
				dialog.pack();
				dialog.setLocationRelativeTo(mf); // relocate after packing
			}
		} catch (Exception ex) {
			// Any failure is only logged, never rethrown.
			Log.e(ex.getMessage());
		}
	}
}
