/*
 * Drives the preferences dialog and checks what it stores and what it changes in the running
 * program. Each run() waits on a helper thread for a new dialog instance and hands the dialog's
 * four tab panels to a test callback on the event thread. It then presses Save or Cancel, found by
 * localized button text. A callback failure is stored and rethrown on the test thread as an
 * AssertionError. All tests share one settings object, backed by a temporary working directory, so
 * values set by one test stay in place for the next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreferencesTest {

	static Settings settings;

	@BeforeAll
	static void setUp() throws Exception {
		System.setProperty("user.dir", Files.createTempDirectory("prefs").toString());
		settings = Services.getSettings();
		// As at program start: a look and feel is stored, and a tray-less system stores the tray off
		settings.setProperty("laf", UIManager.getCrossPlatformLookAndFeelClassName());
		settings.setProperty("tray_icon", String.valueOf(SystemInfo.trayIconSupported));
	}

	/** Opens the dialog, lets the user act on its four tabs, then presses Save or Cancel. */
	static void run(final Consumer<Component[]> user, final String button) throws Exception {
		// The previous instance is remembered so the helper thread waits for a new dialog, not one
		// left from an earlier run.
		final Object previous = PreferencesDialog.dialog;
		final Throwable[] failure = new Throwable[1];
		// Started before the dialog is built, so it is already polling when the dialog appears.
		final Thread robot = new Thread(() -> {
			try {
				while (PreferencesDialog.dialog == previous || !PreferencesDialog.dialog.isShowing()) {
					Thread.sleep(50);
				}
				SwingUtilities.invokeAndWait(() -> {
					try {
						final JTabbedPane tabs = find(PreferencesDialog.dialog, JTabbedPane.class, null);
						user.accept(new Component[] { tabs.getComponentAt(0), tabs.getComponentAt(1),
								tabs.getComponentAt(2), tabs.getComponentAt(3) });
					} catch (Throwable t) {
						failure[0] = t;
					}
					// Clicked outside the inner try, so the dialog is closed even when the
					// callback failed.
					find(PreferencesDialog.dialog, AbstractButton.class, Localizer.getString(button)).doClick();
				});
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		robot.start();
		SwingUtilities.invokeAndWait(() -> new PreferencesDialog(null));
		robot.join();
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/**
	 * Compares text only when text is non-null, and then casts to AbstractButton, so text may be
	 * passed only with button types.
	 */
	static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				final T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Map<String, String> storedProps() {
		final Map<String, String> props = new HashMap<>();
		// Reads every stored property row; a repeated key keeps its last value.
		final ResultSetReader rs = Services.getDatabase().query("props", new String[] { "key", "value" }, null,
				null, null);
		while (rs.nextRow()) {
			props.put(rs.getString(0), rs.getString(1));
		}
		rs.close();
		return props;
	}

	@Test
	void saveWritesOnlyTheChangedSpinner() throws Exception {
		final Map<String, String> before = storedProps();
		run(tabs -> ((QuizSettingsPanel) tabs[1]).mosaicSpinner.setValue(7), "save");
		final Map<String, String> after = storedProps();
		// Removing the old entries leaves only the keys whose values were added or changed by
		// Save.
		after.entrySet().removeAll(before.entrySet());
		assertEquals(Map.of("mosaic", "7"), after);
	}

	@Test
	void noneInRowTwoDisablesTheLaterRowsUntilAModeIsChosen() throws Exception {
		run(tabs -> {
			final ReviewTab t = (ReviewTab) tabs[2];
			// The list marks the stored mode, read back as a new array, as the one chosen.
			assertEquals(t.mode1.selectedMode, t.mode1.getItemAt(t.mode1.getSelectedIndex()));
			// NONE in row 2 disables the rest of row 2 and every later row, while mode2 itself and
			// row 1 stay enabled; ONE turns them back on.
			t.mode2.selectMode(ReviewModes.NONE);
			for (Component c : new Component[] { t.days2, t.hours2, t.minutes2, t.mode3, t.days3, t.mode4,
					t.hours4, t.mode5, t.minutes5, t.mode6, t.days6, t.hours6, t.minutes6 }) {
				assertFalse(c.isEnabled());
			}
			assertTrue(t.mode2.isEnabled() && t.days1.isEnabled());
			t.mode2.selectMode(ReviewModes.ONE);
			assertTrue(t.days2.isEnabled() && t.hours2.isEnabled() && t.minutes2.isEnabled() && t.mode3.isEnabled());
			// The same for the last two rows.
			t.mode5.selectMode(ReviewModes.NONE);
			assertFalse(t.minutes5.isEnabled() || t.mode6.isEnabled() || t.days6.isEnabled());
			t.mode5.selectMode(ReviewModes.ONE);
			t.mode6.selectMode(ReviewModes.ONE);
			assertTrue(t.minutes5.isEnabled() && t.hours5.isEnabled() && t.days5.isEnabled() && t.hours6.isEnabled());
		}, "cancel");
	}

	@Test
	void defaultsButtonsBringBackTheDefaultScheduleAndPoints() throws Exception {
		// These stored values make the dialog open with mode4 disabled; both reset buttons then
		// restore the defaults, which Save stores key by key.
		settings.setProperty("review_1", "0.0.0.-1");
		settings.setProperty("review_4", "9.9.9.1");
		settings.setProperty("right", "9");
		settings.setProperty("words_block_size", "40");
		run(tabs -> {
			final ReviewTab t = (ReviewTab) tabs[2];
			assertFalse(t.mode4.isEnabled());
			t.resetButton.doClick();
			assertTrue(t.mode4.isEnabled() && t.days6.isEnabled());
			((QuizSettingsPanel) tabs[1]).mosaicSpinner.setValue(50);
			((QuizSettingsPanel) tabs[1]).resetButton.doClick();
		}, "save");
		final DefaultSettings defaults = new DefaultSettings();
		for (String key : new String[] { "review_1", "review_2", "review_3", "review_4", "review_5", "review_6",
				"definition", "mosaic", "select_translation", "select_word", "writing", "right", "wrong",
				"words_block_size" }) {
			assertEquals(defaults.getString(key), settings.getString(key), key);
		}
	}

	@Test
	void proxyEnteredAsHostAndPortIsUsedByTheRestClient() throws Exception {
		// Bound first so its port can be typed into the port field; the dialog must store host and
		// port as an http URL.
		try (ServerSocket proxy = new ServerSocket(0)) {
			run(tabs -> {
				final ProxySettingsPanel t = (ProxySettingsPanel) tabs[3];
				assertFalse(t.hostField.isEnabled());
				t.proxyBox.doClick();
				assertTrue(t.hostField.isEnabled());
				t.hostField.setText("127.0.0.1");
				t.portField.setText(String.valueOf(proxy.getLocalPort()));
			}, "save");
			assertEquals("http://127.0.0.1:" + proxy.getLocalPort(), settings.getString("proxy_url"));
			final String[] reply = new String[1];
			final Thread client = new Thread(() -> {
				try {
					// Runs on its own thread because the proxy side below must accept and answer
					// before this get returns.
					reply[0] = Services.getRestClient().get("http://dictionary-hub.example/api/ping");
				} catch (Exception e) {
					reply[0] = e.toString();
				}
			});
			client.start();
			try (Socket s = proxy.accept()) {
				final String requestLine = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				// A request sent through the proxy carries the absolute URL in its request line.
				assertEquals("GET http://dictionary-hub.example/api/ping HTTP/1.1", requestLine);
				final OutputStream out = s.getOutputStream();
				out.write("HTTP/1.1 200 OK\r\nContent-Length: 4\r\nConnection: close\r\n\r\npong".getBytes());
				out.flush();
				client.join(5000);
			}
			assertEquals("pong", reply[0]);
		}
	}

	@Test
	void aClearedProxyUserIsStored() throws Exception {
		settings.setProperty("proxy_user", "bob");
		run(tabs -> ((ProxySettingsPanel) tabs[3]).userField.setText(""), "save");
		// An emptied user field is stored as an empty string, not left at the old value.
		assertEquals("", storedProps().get("proxy_user"));
	}

	@Test
	void cancelAfterALookAndFeelChangeRestoresTheStoredOne() throws Exception {
		final String stored = settings.getString("laf");
		// Selecting Nimbus and then cancelling must leave both the installed look and feel and the
		// stored setting unchanged.
		run(tabs -> ((GeneralSettingsPanel) tabs[0]).lookAndFeelBox.setSelectedItem("Nimbus"), "cancel");
		// Empty event-thread tasks let any look-and-feel work that is still queued run before the
		// check.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(stored, UIManager.getLookAndFeel().getClass().getName());
		assertEquals(stored, settings.getString("laf"));
	}
}
