package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class Translate {

	/**
	 * Returns the whole file, or null when it cannot be read.
	 */
	public static byte[] readFile(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException ex) {
			return null;
		}
	}

	private Translate() {}
}
