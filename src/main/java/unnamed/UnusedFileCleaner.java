package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rebuilds the per-language index of cached sound files and deletes every file whose base name is
 * neither a known word nor a space-separated part of one, both in their toFileName form.
 */
final class UnusedFileCleaner implements Runnable {
	@Override
	public final void run() {
        SoundIndex soundIndex;

        File langDir;
		soundIndex = SoundIndex.getInstance();
		// Cleared first so a language whose directory is missing ends up with no entry at all.
		soundIndex.wordsByLanguage.clear();

		ResultSetReader reader = Services.getDatabase().queryColumns("ent", new String[]{"w"}, null);
		ArrayList<String> words = new ArrayList<String>();
		while (reader.nextRow()) {
			words.add(reader.getString(0));
		}

		reader.close();
		HashSet<String> allowedNames = new HashSet<String>();
		for (String word : words) {
			allowedNames.add(DictionaryPropertiesDialog.toFileName(word));
			// Sounds are stored under toFileName: "Ice cream" allows "ice cream", "ice" and "cream".
			String[] strings = word.split(" ");
			for (String str : strings) {
				allowedNames.add(DictionaryPropertiesDialog.toFileName(str));
			}
		}

		for (String langCode : (ArrayList<String>) LanguageFiles.queryLanguages()) {
			langDir = new File(soundIndex.cacheDir + langCode);
			if (!langDir.isDirectory()) {
				continue;
			}

			ArrayList<File> soundFiles = FileUtil.collectFiles(langDir, false, FileUtil.soundFileFilter);
			HashSet<String> allowedNamesInLangDir = new HashSet<String>();
			// Registered before it is filled; a directory with no matching files still gets an
			// empty set.
			soundIndex.wordsByLanguage.put(langCode, allowedNamesInLangDir);
			for (File soundFile : soundFiles) {
				String nameWithoutExt = DictionaryPropertiesDialog.stripExtension(soundFile.getName());
				if (allowedNames.contains(nameWithoutExt)) {
					allowedNamesInLangDir.add(nameWithoutExt);
				} else {
					// files whose name matches no known word are removed
					 soundFile.delete();
				}
			}
		}
	}
}
