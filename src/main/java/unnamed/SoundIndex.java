/*
 * Lazily created shared index, per language code, of the words that have sound files in the sound
 * cache directory. soundPath builds a word's file path only when the word is indexed, and
 * containsAll checks a space-separated phrase word by word.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class SoundIndex {

	/** maps a language code to the set of words that have sound files */
	public final HashMap wordsByLanguage;
	public final String cacheDir;

	private SoundIndex() {
		wordsByLanguage = new HashMap();
		cacheDir = AppUtil.sndDir();
	}

	private static volatile SoundIndex instance;

	/**
	 * Double-checked creation; the volatile field makes the finished instance visible to other
	 * threads.
	 */
	public static SoundIndex getInstance() {
		if (instance == null) {
			synchronized (SoundIndex.class) {
				if (instance == null) {
					instance = new SoundIndex();
				}
			}
		}
		return instance;
	}

	public final boolean containsAll(String lang, String words) {
		HashSet lookup = (HashSet) wordsByLanguage.get(lang);
		if (lookup == null)
			return false;
		// Every word must be present; one missing word or an unknown language gives false.
		for (String word : words.split(" ")) {
			word = DictionaryPropertiesDialog.toFileName(word);
			if (!(lookup.contains(word))) {
				return false;
			}
		}
		return true;
	}

	public final String soundPath(String lang, String word) {
		HashSet lookup = (HashSet) wordsByLanguage.get(lang);
		if (lookup == null)
			return null;
		word = DictionaryPropertiesDialog.toFileName(word);
		if (lookup.contains(word)) {
			// For lang "en" the path is cacheDir + "en/" + the converted word + ".snd".
			return cacheDir + lang + "/" + word + ".snd";
		}
		else {
			return null;
		}
	}
}
