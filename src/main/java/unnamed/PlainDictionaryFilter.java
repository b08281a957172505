package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Save-dialog filter for .whl files; directories pass so the user can browse into them.
 */
final class PlainDictionaryFilter extends FileFilter {
	@Override
	public final boolean accept(final File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".whl");
	}

	@Override
	public final String getDescription() {
		return Localizer.getString("whl_plain_files");
	}
}
