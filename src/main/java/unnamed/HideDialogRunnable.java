/*
 * Runnable that hides the browser's dialog; StudyDictionaryAction queues it on the event thread
 * after opening a dictionary.
 */
package unnamed;

final class HideDialogRunnable implements Runnable {

	private DictionaryBrowser parentPanel;
	
	HideDialogRunnable(DictionaryBrowser parent) {
		this.parentPanel = parent;
	}
	
	@Override
	public final void run() {		
		parentPanel.dialog.setVisible(false);
	}

}
