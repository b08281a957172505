/*
 * Downloads pronunciation audio for a word as a byte array. It picks a source URL by language code
 * and reads the whole response through the shared REST client. English first scrapes two
 * dictionary pages for a clip URL and falls back to a fixed URL, while Spanish and Swedish build
 * their URL directly. supportedLanguages reports the three codes that fetchAudio has branches for.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.HTTPException;
import com.tellavio.sdk.utils.rest.RESTClient;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AudioDownloader {

	private AudioDownloader() {}
	
	/**
	 * Returns the full response body, or null when any step throws.
	 */
	public static byte[] fetchAudio(String lang, String word) {
		byte[] buf = new byte[8192];
		BufferedInputStream in = null;
		ByteArrayOutputStream writer = null;
		try {
			RESTClient client = Services.getRestClient();
			String url = null;
			// The word is lowercased first, so "Cat" and "cat" fetch the same URL.
			word = word.toLowerCase();
			if ("en".equals(lang)) {
				// The dictionary page is scraped first. A null result, or a page that fails with
				// an HTTP error, means no usable clip, so the fixed site URL is used instead.
				try {
					url = findEnglishAudioUrl(word);
				} catch (HTTPException ex) { // the page does not know the word
				}
				if (url == null) // it's an unknown word to this site
					url = String.format(
							"http://a.sdswift.com/audio/dict/en/%s.mp3", URLEncoder.encode(word, "utf-8"));
			} 
			else if ("es".equals(lang)) { 
				url = spanishAudioUrl(word);
			} 
			else if ("sv".equals(lang)) { 
				// Each å, ä and ö is replaced by a fixed digit string before URL encoding, so "på"
				// becomes "p229".
				String swedishWord = word
						.replaceAll("å", "229")
						.replaceAll("ä", "228")
						.replaceAll("ö", "246");
				url = String.format(
						"http://lexikon.nada.kth.se/ljud/%s.mp3", URLEncoder.encode(swedishWord, "utf-8"));
			}
			in = client.getInputStream(url);
			writer = new ByteArrayOutputStream();
			// Copies in 8192-byte chunks until read returns -1, so the clip size need not be known
			// in advance.
			for (int len = 0; (len = in.read(buf)) != -1;) {
				writer.write(buf, 0, len);
			}
			return writer.toByteArray();
		}
		catch (Exception ex) {
			return null;
		}
		finally {
			try {
				if (in != null) 
					in.close();
				if (writer != null)
					writer.close();
			}
			catch (Exception ignoreEx) {
			}
		}
	}

	/** Returns a list of strings of two-letter language codes */
	public static ArrayList supportedLanguages() {
		ArrayList lst = new ArrayList();
		lst.add("en"); lst.add("es");
		lst.add("sv");
		return lst;
	}

	/** Returns the sorted names of the supported languages, separated by commas */
	public static String supportedLanguagesText() {
		LanguageMap map = LanguageMap.getInstance();
		ArrayList lst = supportedLanguages();
		String[] codes = (String[]) lst.toArray(new String[lst.size()]);
		String[] languages = new String[codes.length];
		for (int i = 0; i < languages.length; i++) {
			// Each code is mapped to a display name through LanguageMap before sorting, so the
			// order is by name, not by code.
			languages[i] = map.lookupValue(codes[i]);
		}
		Arrays.sort(languages);
		String text = Arrays.toString(languages);
		// Arrays.toString gives "[A, B, C]", and dropping the first and last characters leaves "A,
		// B, C".
		return text.substring(1, text.length() - 1);
	}
	
	// the dictionary page passes the sound file parameters to a JavaScript call
	private static final Pattern auPattern, soundUrlPattern;
	
	static {
		// Greedy .* runs to the last ");" on the line, so the match covers everything from "return
		// au(" up to there.
		auPattern = Pattern.compile("return au\\(.*\\);", Pattern.CASE_INSENSITIVE);
		soundUrlPattern = Pattern.compile("http://.*sound.*\"", Pattern.CASE_INSENSITIVE);
	}
	
	/**
	 * Fetches the word's dictionary page and takes the two quoted arguments of its au(...) call.
	 * It requests the audio page with them as one query parameter name and value, then returns the
	 * first sound URL found there, or null when either page has no match.
	 */
	private static String findEnglishAudioUrl(String wordText) throws HTTPException, IOException {
		BufferedReader reader = null;
		boolean execute = false;
		try {
			RESTClient client = Services.getRestClient();
			BufferedInputStream in = client.getInputStream(String.format(
				"http://www.merriam-webster.com/dictionary/%s", URLEncoder.encode(wordText, "utf-8")));
			reader = new BufferedReader(new InputStreamReader(in), 8192);
			Matcher m = auPattern.matcher("");
			String input, clip = null;
			while ((input = reader.readLine()) != null) { 
				m.reset(input);
				if (m.find()) {
					clip = m.group();
					break;
				}
			}
			reader.close();
			String[] params = null;
			if (clip != null) {
				// For return au('ab01', 'word'); the text between the first ( and ) is 'ab01',
				// 'word'. It is split on ", " and each part loses its first and last character,
				// leaving ab01 and word.
				clip = clip.substring(clip.indexOf("(") + 1, clip.indexOf(")"));
				params = clip.split(", ");
				for (int i = 0; i < params.length; i++) {
					params[i] = params[i].substring(1, params[i].length() - 1);
				}
				// Only exactly two arguments lead to the second request; any other count ends in a
				// null result.
				execute = params.length == 2;
			}
			if (execute) {
				client = Services.getRestClient();
				in = client.getInputStream(String.format(
					"http://www.merriam-webster.com/cgi-bin/audio.pl?%s=%s", 
					URLEncoder.encode(params[0], "utf-8"), URLEncoder.encode(params[1], "utf-8")));
				reader = new BufferedReader(new InputStreamReader(in), 8192);
				m = soundUrlPattern.matcher("");
				while ((input = reader.readLine()) != null) {
					m.reset(input);
					if (m.find()) {
						clip = m.group();
						// Drops the closing double quote that the pattern includes in its match.
						return clip.substring(0, clip.length() - 1);
					}
				}
			}
		}
		finally {
			try { 
				if (reader != null) 
					reader.close(); 
			}
			catch (Exception ignoreEx) {
			}
		}
		return null;
	}
	
	private static String spanishAudioUrl(String wordText) {
		try {
			String word = URLEncoder.encode(wordText, "utf-8");
			return String.format("http://a.sdswift.com/audio/dict/es/%s.mp3", word);
		} 
		catch (UnsupportedEncodingException ex) { // "utf-8" is a safe value so ignore the exception
			return null;
		}
	}
}
