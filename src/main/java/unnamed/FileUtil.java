package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public final class FileUtil {
	public final static FileFilter	soundFileFilter		= new DefaultFileFilter();

	/**
	 * Creates the import folder and one sound folder per dictionary language; existing folders are left
	 * as they are.
	 */
	public static final void createDirectories() {
		new File(AppUtil.importDir()).mkdirs();
		final String sndDirectory;
		sndDirectory = AppUtil.sndDir();
		for (String lang : (ArrayList<String>) LanguageFiles.queryLanguages()) {
			// sndDir ends with "/", so the language code is appended directly as the folder name.
			new File(sndDirectory+lang).mkdirs();
		}
	}

	public static ArrayList collectFiles(final File root, final boolean recursive, final FileFilter filter) {
		final ArrayList files = new ArrayList();
		// listFiles returns null when root is not a readable directory, which throws here. The
		// filter must accept directories or recursion never reaches them.
		for (final File f : root.listFiles(filter)) {
			if (f.isFile()) {
				files.add(f);
			} else {
				if (recursive) {
					files.addAll(collectFiles(f, recursive, filter));
				}
			}
		}
		return files;
	}

	private FileUtil() {}

}
