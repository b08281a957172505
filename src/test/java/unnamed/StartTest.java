package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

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
}
