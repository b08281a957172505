/*
 * Loads audio bytes for a collection of words in a background SwingWorker, trying the language's
 * audio directory, then its fallback directory, and downloading only when the language is
 * supported. The result maps each original word to its bytes and leaves out words with no audio.
 * Cancelling stops the loop and returns what was found so far.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingWorker;

public final class AudioLoadWorker extends SwingWorker {

	private Collection words;

	private Language language;

	public AudioLoadWorker(String languageCode, Collection words) {
		this.words = words;
		this.language = new Language(languageCode);
	}

	protected final Object doInBackground() {
		Map results = new HashMap();

		int total = words.size();
		int completed = 0;

		for (String word : (Collection<String>) words) {
			if (isCancelled()) {
				break;
			}

			LanguageFiles files = this.language.files;
			String fileName = word;
			byte[] audio;

			// local recordings may be stored with underscores instead of spaces
			if ((audio = LanguageFiles.readAudioFile(files.audioDir + fileName)) == null && fileName.contains(" ")) {
				fileName = fileName.replace(" ", "_");
				audio = LanguageFiles.readAudioFile(files.audioDir + fileName);
			}
			if (audio == null && files.fallbackAudioDir != null
					&& (audio = LanguageFiles.readAudioFile(files.fallbackAudioDir + fileName)) == null
					&& fileName.contains(" ")) {
				String underscored = fileName.replace(" ", "_");
				audio = LanguageFiles.readAudioFile(files.fallbackAudioDir + underscored);
			}

			if ((audio == null) && (language.supported)) {
				audio = AudioDownloader.fetchAudio(language.languageCode, word);
			}

			if (audio != null) {
				results.put(word, audio);
			}
			completed++;

			// Percent of words processed, e.g. 3 of 4 gives 75; an empty collection never enters
			// the loop, so total is never zero here.
			int progress = completed * 100 / total;
			setProgress(progress);
		}
		return results;
	}
}
