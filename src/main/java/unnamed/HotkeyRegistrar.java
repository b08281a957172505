/*
 * On Windows only, registers three global hotkeys with JIntellitype. Win+W, Win+Q and Win+A get
 * ids 1, 2 and 3, which ClipboardHotkeyListener turns into translation, word and example captures.
 */
package unnamed;

import com.melloware.jintellitype.JIntellitype;

import java.awt.event.KeyEvent;

public final class HotkeyRegistrar {

    public HotkeyRegistrar() {
        try {
            if (AppBootstrap.isWindows) {
                JIntellitype i = JIntellitype.getInstance();

                // The listener is added before the hotkeys, so it is in place for the first hotkey
                // event.
                i.addHotKeyListener(new ClipboardHotkeyListener());

                i.registerHotKey(1,
                                JIntellitype.MOD_WIN, KeyEvent.VK_W);
                i.registerHotKey(2,
                                JIntellitype.MOD_WIN, KeyEvent.VK_Q);
                i.registerHotKey(3,
                                JIntellitype.MOD_WIN, KeyEvent.VK_A);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
