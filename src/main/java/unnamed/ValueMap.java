/*
 * Wraps an insertion-ordered map of column values, with typed getters that convert stored numbers
 * and strings. equals, hashCode and toString follow the map's contents.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Models a mapping of string objects (keys) to arbitrary objects,
 * with convenient get{Type}() methods.
 */
public final class ValueMap {

	public HashMap values;

	public ValueMap() {
		// A LinkedHashMap keeps keys in put order, and toString follows that order.
		values = new LinkedHashMap(8);
	}

	public final void putString(String key, String val) {
		values.put(key, val);
	}

	public final void putInt(String key, Integer val) {
		values.put(key, val);
	}

	public final void putLong(String key, Long val) {
		values.put(key, val);
	}

	public final void putBoolean(String key, Boolean val) {
		values.put(key, val);
	}

	public final Object get(String key) {
		return values.get(key);
	}

	public final String getString(String key) {
		if (values.get(key) != null)
			return values.get(key).toString();
		else
			return null;
	}

	public final Long getLong(String key) {
		final Object n = values.get(key);
		try {
			// A stored Number is converted with longValue, so a Double 3.9 gives 3; a non-Number
			// value lands in the catch.
			if (n != null)
				return Long.valueOf(((Number) n).longValue());
			else
				return null;
		} 
		catch (ClassCastException ex) {
			if (n instanceof CharSequence) {
				try {
					// A string such as "42" gives 42, while "4.2" or "abc" gives null.
					return Long.parseLong(n.toString());
				} 
				catch (NumberFormatException ex2) {
				}
			}
			return null;
		}
	}


	public final Integer getInt(String key) {
		final Object n = values.get(key);
		try {
			// intValue narrows, so a Long 4294967297 gives 1.
			if (n != null)
				return Integer.valueOf(((Number) n).intValue());
			else
				return null;
		} 
		catch (ClassCastException ex) {
			if (n instanceof CharSequence) {
				try {
					return Integer.parseInt(n.toString());
				} 
				catch (NumberFormatException ex2) {
				}
			}
			return null;
		}
	}

	public final Boolean getBoolean(String key) {
		final Object n = values.get(key);
		try {
			// Null passes the cast and returns null; a String fails the cast and is handled below.
			return (Boolean) n;
		} 
		catch (ClassCastException ex) {
			if (n instanceof CharSequence) {
				// Boolean.valueOf gives true only for "true" in any letter case, so "yes" gives
				// false.
				return Boolean.valueOf(n.toString());
			}
			return null;
		}
	}
	
	public final boolean equals(Object o) {
		if (!(o instanceof ValueMap))
			return false;
		// Two maps are equal when they hold the same key-value pairs, whatever their put order.
		return values.equals(((ValueMap) o).values);
	}
	
	public final int hashCode() {
		// delegate to the map
		return values.hashCode();
	}
	
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		// Lists the keys in put order, separated by single spaces, as in "a=1 b=x"; a null value
		// prints as null.
		for (String key : (Set<String>) values.keySet()) { 
				String value = getString(key);
				if (sb.length() > 0) sb.append(" ");	
				sb.append(key + "=" + value);
		}
		return sb.toString();
	}
}
