package unnamed;

import com.melloware.jintellitype.HotkeyListener;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

final class ClipboardHotkeyListener implements HotkeyListener {

    private Robot robot;
    private Clipboard clipboard;

    ClipboardHotkeyListener() {
        this.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        try {
            // Robot creation can fail; copySelectedText then returns null.
            this.robot = new Robot();
        } catch (Exception e) {
            // swallow
        }
    }

    @Override
    public final void onHotKey(final int id) {
        // The scheduler must be a ReviewScheduler, or the cast throws.
        ReviewScheduler scheduler = (ReviewScheduler)
                Services.getScheduler();
        // Runs for every id, including unknown ones.
        scheduler.tray.flush();
        switch (id) {
            // Win+W sets the translation, Win+Q the word and Win+A the example. A null result is
            // passed on as it is.
            case 1:
                String translation = copySelectedText();
                WordBuffer.setTranslation(translation);
                break;
            case 2:
                String word = copySelectedText();
                WordBuffer.setWord(word);
                break;
            case 3:
                String example = copySelectedText();
                WordBuffer.setExample(example);
                break;
            default:
                break;
        }
    }

    /**
     * Sends Ctrl+C to copy the current selection and returns the clipboard
     * text, or null if it can't be read.
     */
    private String copySelectedText() {
        if (this.robot == null) {
            return null;
        }
        // Ctrl goes down first and comes up last, so the target sees Ctrl+C.
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_C);
        robot.delay(50);
        robot.keyRelease(KeyEvent.VK_C);
        robot.keyRelease(KeyEvent.VK_CONTROL);

        Transferable copy = clipboard.getContents(null);
        if (copy == null) {
            return null;
        }
        try {
            // Clipboard content that is not text ends up as null through the catch.
            return (String) copy.getTransferData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }
    }

}
