/*
 * Lazily built singleton that pairs two parallel arrays from Services.getLanguageTable, with row 0
 * as keys and row 1 as values; both lookups scan linearly and return the first match.
 */
package unnamed;

public final class LanguageMap {
	private static volatile LanguageMap instance;
	private final String[] keys;
	public final String[] values;
	
	public static LanguageMap getInstance() {
		if (instance==null) {
			synchronized(LanguageMap.class) {
				if (instance==null) {
					instance = new LanguageMap();
				}
			}
		}
		return instance;
	}
	
	
	public final String lookupValue(final String key) {
		int i=-1;
		while (++i < keys.length) {
			if (keys[i].equals(key))
				return values[i];
		}
		// An unknown key comes back unchanged, whereas lookupKey returns null for an unknown
		// value.
		return key;
	}
	
	public final String lookupKey(final String value) {
		int i=-1;
		while(++i < values.length) {
			if (values[i].equals(value))
				return keys[i];
		}
		return null;
	}
	
	private LanguageMap(){
		final String[][] map = Services.getLanguageTable(); 
		keys = map[0];
		values = map[1];
	}
}
