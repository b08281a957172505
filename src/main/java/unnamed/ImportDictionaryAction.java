package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Imports dictionary files: the chosen .whl and .csv files (folders are searched for them) are
 * read, each dictionary is shown in the import editor and stored when imported there.
 */
class ImportDictionaryAction extends BaseAction {

	ImportDictionaryAction() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final Settings settings = Services.getSettings();
		final ImportFileFilter importFilter = new ImportFileFilter();
		final JFileChooser chooser = new JFileChooser(settings.getString("last_dic_path"));
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileFilter(new FileFilter() {
			public boolean accept(File f) { return importFilter.accept(f); }
			public String getDescription() { return Localizer.getString("dic_files"); }
		});

		if (chooser.showOpenDialog(DictionaryBrowser.instance.dialog) == JFileChooser.APPROVE_OPTION) {
			final List<File> files = new ArrayList<File>();
			for (File f : chooser.getSelectedFiles()) {
				if (f.isDirectory()) files.addAll(FileUtil.collectFiles(f, true, importFilter));
				else files.add(f);
			}
			// One editor per dictionary read; a cancelled one is skipped.
			for (Object deck : PreferencesDialog.loadWordFiles(files)) {
				final ReviewWord imported = new ImportTask((ReviewWord) deck).showDialog();
				if (imported != null) DictionaryDb.insertDictionary(imported);
			}
		}
		settings.setProperty("last_dic_path", chooser.getCurrentDirectory().getAbsolutePath());
	}

	@Override
	public final Object getValue(String key) {
		if (Action.NAME.equals(key)) {
			return Localizer.getString("import");
		} else {
			return super.getValue(key);
		}
	}
}
