/*
 * Tests the program's dictionary exchange end to end against a local HTTP server process, which
 * the program reaches through its proxy setting. A one-time setup starts that server on a free
 * port and waits until it accepts connections. It then points the shared settings at it, so every
 * test works against the same server process and the same temporary working directory. The tests
 * publish and re-publish a local deck, search for, download and delete published decks through the
 * search dialog, and fetch pronunciation audio. The audio test includes a fallback path, checked
 * with a one-shot socket server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tellavio.sdk.utils.rest.HTTPException;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs against the stand-in stubs/ExchangeServer.java, reached as the program's HTTP proxy. */
class ExchangeTest {

	/**
	 * One server process is shared by all tests and destroyed after the last one.
	 */
	static Process server;
	/**
	 * Reads server state directly, without going through the UI, for the same account the settings
	 * name.
	 */
	static DictionaryApi api;

	@BeforeAll
	static void startServer() throws Exception {
		// Falls back to the current directory when the basedir property is not set.
		final File stub = new File(System.getProperty("basedir", "."), "stubs/ExchangeServer.java");
		// Gives anything the program resolves against user.dir a fresh, empty directory for this
		// run.
		System.setProperty("user.dir", Files.createTempDirectory("exchange").toString());
		final int port;
		// Binding port 0 makes the system pick a free port, which is closed again so the server
		// process can bind it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// Runs the server source file with the same JDK's launcher, passing it the port; inheritIO
		// sends its output to the test console.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", stub.getAbsolutePath(),
				String.valueOf(port)).inheritIO().start();
		// Retries the connection 200 ms apart and gives up after about 20 s by rethrowing the last
		// connect failure.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("localhost", port)) { break; } catch (Exception e) {
				if (i > 100) throw e;
				Thread.sleep(200);
			}
		}
		// Set only after the server answers, so the first API call already goes through the proxy.
		final Settings settings = Services.getSettings();
		settings.setProperty("proxy_enabled", "true");
		settings.setProperty("proxy_url", "http://localhost:" + port);
		settings.setProperty("public_account_key", "author@example.org");
		api = new DictionaryApi("author@example.org");
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
	}

	/**
	 * Builds an unsaved deck holding one entry (cat, katt, empty example).
	 */
	static ReviewWord deck(String title, String descr, String from, String to) {
		final ReviewWord dic = new ReviewWord();
		dic.title = title; dic.description = descr; dic.fromLanguage = from; dic.toLanguage = to;
		final WordEntry entry = new WordEntry();
		entry.word = "cat"; entry.translation = "katt"; entry.example = "";
		DictionaryBrowser.addEntry(dic, entry);
		return dic;
	}

	/**
	 * Scans column 0 for the title and returns -1 when it is absent, which makes a later
	 * setRowSelectionInterval throw.
	 */
	static int row(javax.swing.table.TableModel model, String title) {
		for (int i = 0; i < model.getRowCount(); i++) if (title.equals(model.getValueAt(i, 0))) return i;
		return -1;
	}

	/** Runs on the event thread; a message box popping up instead makes it time out. */
	static void onEdt(Runnable r) throws Exception {
		// Failures on the event thread complete the future exceptionally, so get rethrows them
		// here; get also gives up after 20 s.
		final CompletableFuture<Void> done = new CompletableFuture<Void>();
		SwingUtilities.invokeLater(() -> { try { r.run(); done.complete(null); } catch (Throwable t) { done.completeExceptionally(t); } });
		done.get(20, TimeUnit.SECONDS);
	}

	@Test
	void publishStoresTheKeyThenUpdates() throws Exception {
		final long id = DictionaryDb.insertDictionary(deck("Animals", "Zoo words", "en", "sv"));
		// The browser is built through its private no-argument constructor, and its model and
		// table are then assigned by hand.
		final Constructor<DictionaryBrowser> c = DictionaryBrowser.class.getDeclaredConstructor();
		c.setAccessible(true);
		final DictionaryBrowser browser = c.newInstance();
		browser.tableModel = new DictionaryTableModel();
		browser.table = new JTable(browser.tableModel);
		final PublishDictionaryListener publish = new PublishDictionaryListener(browser);

		browser.table.setRowSelectionInterval(row(browser.tableModel, "Animals"), row(browser.tableModel, "Animals"));
		// First publish: the deck has no key yet, so the key the server returns must be written
		// back to the stored row.
		publish.actionPerformed(null);
		final String key = DictionaryDb.loadDictionary(id).exchangeKey;
		assertFalse(key.isEmpty());
		assertEquals("Zoo words", api.getDictionary(key).description);

		// Reloads from the database so the local copy carries the key, and reloads the table model
		// before selecting the row again.
		final ReviewWord local = DictionaryDb.loadDictionary(id);
		local.description = "Farm and zoo words";
		DictionaryDb.updateDictionary(local);
		browser.tableModel.reload();
		browser.table.setRowSelectionInterval(row(browser.tableModel, "Animals"), row(browser.tableModel, "Animals"));
		// The second publish keeps the key and updates the server copy; a listing that still holds
		// one deck shows that no second copy was made.
		publish.actionPerformed(null);
		assertEquals(key, DictionaryDb.loadDictionary(id).exchangeKey);
		assertEquals("Farm and zoo words", api.getDictionary(key).description);
		assertEquals(1, api.listDictionaries(Level.INTEMEDIATE, "en", "sv", "", "").size());
	}

	@Test
	void searchDownloadAndDelete() throws Exception {
		// Travel exists only on the server; Kitchen is published and also stored locally with its
		// key, so search marks it as present.
		final String travel = api.putDictionary(deck("Travel", "Airport and hotel", "es", "en"));
		final ReviewWord kitchen = deck("Kitchen", "Cooking words", "es", "en");
		kitchen.exchangeKey = api.putDictionary(kitchen);
		DictionaryDb.insertDictionary(kitchen);
		// Set to es and en, the languages of both decks published here.
		Services.getSettings().setProperty("lf", "es");
		Services.getSettings().setProperty("lt", "en");
		// The dialog opens asynchronously, so the loop polls all windows up to 100 times, 100 ms
		// apart.
		SwingUtilities.invokeLater(() -> new SearchDialog(null));
		SearchDialog found = null;
		for (int i = 0; found == null && i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows()) if (w instanceof SearchDialog && w.isShowing()) found = (SearchDialog) w;
		final SearchDialog dialog = found;
		assertNotNull(dialog);
		final ExchangeTableModel model = dialog.resultsModel;
		try {
			// hotel matches only Travel; another account's address finds nothing; the publishing
			// account finds both decks.
			onEdt(() -> { dialog.keywordsField.setText("hotel"); SearchDialog.runSearch(dialog); });
			assertEquals(1, model.getRowCount());
			assertEquals("Travel", model.getValueAt(0, 0));
			onEdt(() -> { dialog.keywordsField.setText(""); dialog.emailField.setText("someone@example.org"); SearchDialog.runSearch(dialog); });
			assertEquals(0, model.getRowCount());
			onEdt(() -> { dialog.emailField.setText("author@example.org"); SearchDialog.runSearch(dialog); });
			assertEquals(2, model.getRowCount());

			// the kitchen deck is here already: refused with 409
			assertEquals(true, model.getValueAt(row(model, "Kitchen"), 3));
			// Downloading a deck that is already local is refused, and the exception text carries
			// status 409.
			final HTTPException conflict = assertThrows(HTTPException.class, () -> model.download(row(model, "Kitchen")));
			assertTrue(conflict.getMessage().contains("409"));

			final int t = row(model, "Travel");
			assertEquals(false, model.getValueAt(t, 3));
			// Saving downloads Travel: column 3 turns true, and a dic row with its key holds the
			// title.
			onEdt(() -> { dialog.resultsTable.setRowSelectionInterval(t, t); new RowSaveListener(dialog).actionPerformed(null); });
			assertEquals(true, model.getValueAt(t, 3));
			final ResultSetReader stored = Services.getDatabase().query("dic", new String[]{"title"}, "ex_key = ?", new String[]{travel}, null);
			assertTrue(stored.next());
			assertEquals("Travel", stored.getString(0));
			stored.close();

			// Delete drops the row from the model and the deck from the server, which then answers
			// 404, while Kitchen stays.
			onEdt(() -> { dialog.resultsTable.setRowSelectionInterval(t, t); new RowDeleteListener(dialog).actionPerformed(null); });
			assertEquals(1, model.getRowCount());
			assertTrue(assertThrows(HTTPException.class, () -> api.getDictionary(travel)).getMessage().contains("404"));
			assertEquals("Kitchen", api.getDictionary(kitchen.exchangeKey).title);
		} finally {
			// Disposes the dialog on the event thread even when an assertion failed.
			SwingUtilities.invokeLater(dialog::dispose);
		}
	}

	@Test
	void fetchAudioSpeaksEnglishAndSwedishOnly() throws Exception {
		// Both English and Swedish words and phrases return data that begins with a RIFF header;
		// German returns null.
		final byte[] en = AudioDownloader.fetchAudio("en", "Hello");
		final byte[] sv = AudioDownloader.fetchAudio("sv", "bröd");
		assertEquals("RIFF", new String(en, 0, 4));
		assertEquals("RIFF", new String(sv, 0, 4));
		assertEquals("RIFF", new String(AudioDownloader.fetchAudio("en", "ice cream"), 0, 4));
		assertEquals("RIFF", new String(AudioDownloader.fetchAudio("sv", "god morgon"), 0, 4));
		assertNull(AudioDownloader.fetchAudio("de", "Haus"));

		// An English word whose dictionary page answers an HTTP error is fetched from the audio folder.
		try (ServerSocket site = new ServerSocket(0)) {
			// The proxy is pointed at a one-shot socket and the REST client is reset so it picks
			// up the new setting; both are restored in finally.
			final String proxy = Services.getSettings().getString("proxy_url");
			Services.getSettings().setProperty("proxy_url", "http://localhost:" + site.getLocalPort());
			Services.resetRestClient();
			// Answers two requests in order, 404 for the dictionary page and then 200 with body
			// RIFF, and returns the second request line, which must name the word's audio file
			// path.
			final CompletableFuture<String> fallback = CompletableFuture.supplyAsync(() -> {
				try {
					answer(site, "404 Not Found", "");
					return answer(site, "200 OK", "RIFF");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			try {
				assertEquals("RIFF", new String(AudioDownloader.fetchAudio("en", "zzyzx")));
				assertTrue(fallback.get(5, TimeUnit.SECONDS).contains("a.sdswift.com/audio/dict/en/zzyzx.mp3"));
			} finally {
				Services.getSettings().setProperty("proxy_url", proxy);
				Services.resetRestClient();
			}
		}
	}

	/** Takes one request, answers it with this status and body, and gives back its request line. */
	static String answer(ServerSocket site, String status, String body) throws Exception {
		// Handles one connection: reads the request line, skips headers up to the blank line, and
		// sets Content-Length from body.length(), which matches the byte count only for ASCII
		// bodies.
		try (Socket s = site.accept()) {
			final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			final String request = in.readLine();
			while (!in.readLine().isEmpty()) { }
			s.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length()
					+ "\r\nConnection: close\r\n\r\n" + body).getBytes());
			return request;
		}
	}
}
