/*
 * Holds the file suffixes that LanguageFiles.readAudioFile tries in this order.
 */
package unnamed;

public final class AudioExtensions {

	public static final String[] extensions;
	
	static {
		extensions = new String[] { ".mp3", ".ogg", ".wav", ".snd" };
	}
}
