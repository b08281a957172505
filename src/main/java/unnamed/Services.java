/*
 * Static registry of the application's shared services, each built on first request and returned
 * on every later call. Every getter checks the field, then checks it again while holding the
 * Services class lock before building, so concurrent first calls create one instance. The views
 * come from ReviewScreenPanel and ProgressPanel, settings from DbPropertyStore, and the REST
 * client and XML tools from NetworkFactory.
 */
package unnamed;

import com.tellavio.sdk.utils.rest.RESTClient;

import java.io.File;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public final class Services {

	private static ExerciseView exerciseView;

	private static ProgressListener progressView;

	private static volatile String lookAndFeel;

	private static volatile String userDir;

	private static volatile String[][] languageTable;

	private static volatile Settings settings;

	/**
	 * Built on the first getDatabase call; closeDatabase closes it but leaves the field set.
	 */
	private static volatile DatabaseAccess database;

	private static volatile RESTClient restClient;

	private static volatile XmlSerializer xmlSerializer;

	private static volatile XmlPullParser xmlParser;

	private static volatile SoundQueue soundPlayer;

	private static volatile DelayListener scheduler;

	public static synchronized void initialize() {
	}

	/**
	 * Closes the database only if getDatabase has built it; an exception from close is swallowed
	 * and not reported.
	 */
	public static synchronized void closeDatabase() {
		try {
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Drops the cached client so the next getRestClient call builds one through NetworkFactory,
	 * which reads the proxy settings again.
	 */
	public static synchronized void resetRestClient() {
		restClient = null;
	}

	public static ExerciseView getExerciseView() {
		if (exerciseView == null) {
			synchronized (Services.class) {
				if (exerciseView == null) {
					exerciseView = new ReviewScreenPanel();
				}
			}
		}
		return exerciseView;
	}

	public static ProgressListener getProgressView() {
		if (progressView == null) {
			synchronized (Services.class) {
				if (progressView == null) {
					progressView = ProgressPanel.getInstance();
				}
			}
		}
		return progressView;
	}

	public static String getLookAndFeel() {
		if (lookAndFeel == null) {
			synchronized (Services.class) {
				if (lookAndFeel == null) {
					// Fixed at "swing", which makes ChoiceCount give 8 choices.
					lookAndFeel = "swing";
				}
			}
		}
		return lookAndFeel;
	}

	public static String getUserDir() {
		if (userDir == null) {
			synchronized (Services.class) {
				if (userDir == null) {
					// Ends with the separator so callers can append a file name directly.
					userDir = System.getProperty("user.dir") + File.separator;
				}
			}
		}
		return userDir;
	}

	public static String[][] getLanguageTable() {
		if (languageTable == null) {
			synchronized (Services.class) {
				if (languageTable == null) {
					// Row 0 holds the code array and row 1 the name array; both are read once and
					// kept even if Localizer loads other strings later.
					String[] codes = Localizer.getStringArray("lang_codes");
					String[] names = Localizer.getStringArray("lang_names");
					languageTable = new String[][] { codes, names };
				}
			}
		}
		return languageTable;
	}

	public static Settings getSettings() {
		if (settings == null) {
			synchronized (Services.class) {
				if (settings == null) {
					settings = new DbPropertyStore();
				}
			}
		}
		return settings;
	}

	public static DatabaseAccess getDatabase() {
		if (database == null) {
			synchronized (Services.class) {
				if (database == null) {
					database = new DictionaryDatabase();
				}
			}
		}
		return database;
	}

	public static RESTClient getRestClient() {
		if (restClient == null) {
			synchronized (Services.class) {
				if (restClient == null) {
					restClient = NetworkFactory.createRestClient();
				}
			}
		}
		return restClient;
	}

	public static XmlSerializer getXmlSerializer() {
		if (xmlSerializer == null) {
			synchronized (Services.class) {
				if (xmlSerializer == null) {
					xmlSerializer = NetworkFactory.createXmlSerializer();
				}
			}
		}
		return xmlSerializer;
	}

	public static XmlPullParser getXmlParser() {
		if (xmlParser == null) {
			synchronized (Services.class) {
				if (xmlParser == null) {
					xmlParser = NetworkFactory.createXmlParser();
				}
			}
		}
		return xmlParser;
	}

	public static SoundQueue getSoundPlayer() {
		if (soundPlayer == null) {
			synchronized (Services.class) {
				if (soundPlayer == null) {
					soundPlayer = new ClipSoundPlayer();
				}
			}
		}
		return soundPlayer;
	}

	public static DelayListener getScheduler() {
		if (scheduler == null) {
			synchronized (Services.class) {
				if (scheduler == null) {
					scheduler = ReviewScheduler.getInstance();
				}
			}
		}
		return scheduler;
	}

	private Services() {
	}
}
