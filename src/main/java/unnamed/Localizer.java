/*
 * Loads UI strings and string arrays from classpath XML into two static maps when the class is
 * first used, and finds drawable images by trying several file extensions. The static initializer
 * picks a locale and then parses the English file first; for any other locale its file is parsed
 * on top, so translated keys replace English ones and untranslated keys keep the English text.
 * Lookups for a missing key return the key itself or an empty array.
 */
package unnamed;

import com.tellavio.sdk.utils.MiscUtils;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class Localizer {

	public static final String locales[] = {
		"en", "ru"
	};

	private static final String[] imageExtensions = {".png", ".gif", ".jpg", ".jpeg"};

	private static final HashMap strings = new HashMap();
	private static final HashMap stringArrays = new HashMap();

	static {
		loadStrings(detectLocale());
	}

	public static void loadStrings(String locale) {
		InputStream input = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = spf.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			// The one handler fills the shared maps across both parses.
			xmlReader.setContentHandler(new StringsXmlHandler(strings, stringArrays));

			final String englishDefaultsFile = "values/strings.xml";
			input = ClassLoader.getSystemClassLoader().getResource(englishDefaultsFile).openStream();
			xmlReader.parse(new InputSource(input));

			if (!"en".equals(locale)) {
				// Only the last stream is closed in finally, so the English stream is closed
				// before the variable is reassigned.
				input.close();
				String fname = String.format("values-%s/strings.xml", locale);
				input = ClassLoader.getSystemClassLoader().getResource(fname).openStream();
				xmlReader.parse(new InputSource(input));
			}
		} catch (Exception ignored) {
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static String getString(String key) {
		String s = (String) strings.get(key);
		if (s == null) {
			return key;
		}

		return s;
	}

	public static String getFormatted(String key, Object... params) {
		String s = (String) strings.get(key);
		if (s == null) {
			return key;
		}

		// The stored text is the format pattern; a missing key is returned unformatted.
		return String.format(s, params);
	}

	public static String[] getStringArray(String key) {
		String s[] = (String[]) stringArrays.get(key);
		if (s == null) {
			return new String[0];
		}

		return s;
	}

	public static Image getImage(String name) {
		URL imageUrl = findImageUrl(name);
		if (imageUrl != null) {
			return Toolkit.getDefaultToolkit().getImage(imageUrl);
		}

		return null;
	}

	public static ImageIcon getImageIcon(String name) {
		URL imageUrl = findImageUrl(name);
		if (imageUrl != null) {
			return new ImageIcon(imageUrl);
		}

		return null;
	}

	private static URL findImageUrl(String name) {
		URL result = null;
		String s;
		// Array order decides which file wins: for "logo", "drawable/logo.png" is found before
		// "drawable/logo.gif".
		for (String ext : imageExtensions) {
			s = "drawable/" + name + ext;
			if ((result = ClassLoader.getSystemClassLoader().getResource(s)) != null) {
				break;
			}
		}

		return result;
	}

	private static String detectLocale() {
		Settings settings = Services.getSettings();

		String locale = settings.getString("ui_locale");
		if (MiscUtils.isEmptyString(locale)) {
			// A system language outside locales falls back to "en": "de" becomes "en". The result
			// is saved to settings, so later starts skip this detection.
			locale = System.getProperty("user.language");

			boolean haveLocale = false;
			for (String lang : locales) {
				if (lang.equals(locale)) {
					haveLocale = true;
					break;
				}
			}

			if (!haveLocale) {
				locale = "en";
			}

			settings.setProperty("ui_locale", locale);
		}

		return locale;
	}
}
