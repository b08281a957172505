package unnamed;

import java.io.File;

/** A language with its import files and whether audio download supports it */
public final class Language {

	public String languageCode;
	public LanguageFiles files;
	public boolean supported;
	
	public Language(String code) {
		languageCode = code;
		String importPath = AppUtil.importDir();
		String path = importPath + code + "/";
		// A missing directory leaves LanguageFiles with a null directory.
		if (!new File(path).isDirectory())
			path = null;
		files = new LanguageFiles(path);
		// True only for codes listed by supportedLanguages.
		supported = AudioDownloader.supportedLanguages().contains(languageCode);
		FileUtil.createDirectories();
	}
	
	public Language() {
	}
}
