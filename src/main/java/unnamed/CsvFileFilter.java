package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Save-dialog filter for .csv files; directories pass so the user can browse into them.
 */
final class CsvFileFilter extends FileFilter {
	@Override
	public final boolean accept(final File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
	}

	@Override
	public final String getDescription() {
		return Localizer.getString("csv_files");
	}
}
