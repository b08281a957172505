package unnamed;

import java.io.File;
import java.io.FileFilter;

final class ImportFileFilter implements FileFilter {
	@Override
	public final boolean accept(final File f) {
		// Directories pass so collectFiles can descend into them.
		if (f.isDirectory())
			return true;
		final String lowercased;
		// The suffix test ignores case, so "words.CSV" is accepted.
		if (((lowercased = f.getName().toLowerCase()).endsWith(".whl")) || lowercased.endsWith(".csv"))
			return true;
		return false;
	}

}
