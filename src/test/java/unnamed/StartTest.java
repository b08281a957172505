package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

class StartTest {

	@Test
	void mainShowsTheWindowAndStoresTheSampleDictionary() throws Exception {
		final File dir = Files.createTempDirectory("start").toFile();
		System.setProperty("user.dir", dir.getPath());
		AppBootstrap.main(new String[0]);
		final boolean[] showing = new boolean[1];
		for (int i = 0; i < 100 && !showing[0]; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> showing[0] = MainFrame.getInstance().isShowing());
		}
		assertTrue(showing[0]);
		assertTrue(new File(dir, "wh.db").isFile());
		final ResultSetReader rs = Services.getDatabase().query("dic", new String[] { "_id" }, "title = ?",
				new String[] { "British vs American" }, null);
		assertTrue(rs.nextRow());
		final String id = rs.getString(0);
		rs.close();
		final ResultSetReader entries = Services.getDatabase().query("ent", new String[] { "w" }, "dic_id = ?",
				new String[] { id }, null);
		int count = 0;
		while (entries.nextRow()) {
			count++;
		}
		entries.close();
		assertEquals(11, count);
	}

	/** Read as Localizer reads values/strings.xml: a text with an entity reaches the handler in chunks. */
	@Test
	void stringsAndArrayItemsAreReadWhole() throws Exception {
		final HashMap strings = new HashMap();
		final HashMap arrays = new HashMap();
		final XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(new StringsXmlHandler(strings, arrays));
		reader.parse(new InputSource(new StringReader("<resources><string name=\"a\">Tom &amp; Jerry</string>"
				+ "<string name=\"empty\"></string><string-array name=\"b\"><item>salt &amp; pepper</item>"
				+ "<item>oil</item></string-array></resources>")));
		assertEquals("Tom & Jerry", strings.get("a"));
		assertFalse(strings.containsKey("empty"));
		assertArrayEquals(new String[] { "salt & pepper", "oil" }, (String[]) arrays.get("b"));
	}
}
