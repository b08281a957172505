package com.tellavio.sdk.beans;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Untyped key-value store whose getters convert each stored value through its string form.
 */
public final class AppPreferences extends JSONSerializable {

    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> data = new HashMap<String, Object>();

    @Override
    public String toString() {
        return data.toString();
    }

    /** Set preference value on specified key */
    public AppPreferences putBoolean(String key, boolean value) {
        data.put(key, value);
        return this;
    }

    /** Set preference value on specified key */
    public AppPreferences putInt(String key, int value) {
        data.put(key, value);
        return this;
    }

    /** Set preference value on specified key */
    public AppPreferences putLong(String key, long value) {
        data.put(key, value);
        return this;
    }

    /** Set preference value on specified key */
    public AppPreferences putFloat(String key, float value) {
        data.put(key, value);
        return this;
    }

    /** Set preference value on specified key */
    public AppPreferences putString(String key, String value) {
        data.put(key, value);
        return this;
    }

    /** Get preference by specified key */
    public Boolean getBoolean(String key) {
        // Conversion goes through String.valueOf, so a stored int 1 read as boolean gives false.
        if (data.containsKey(key))
            return Boolean.valueOf(String.valueOf(data.get(key)));
        return null;
    }

    /** Get preference by specified key */
    public Integer getInt(String key) {
        // A stored 1.5, or 3.0 parsed from JSON, gives text with a dot and throws
        // NumberFormatException.
        if (data.containsKey(key))
            return Integer.valueOf(String.valueOf(data.get(key)));
        return null;
    }

    /** Get preference by specified key */
    public Long getLong(String key) {
        if (data.containsKey(key))
            return Long.valueOf(String.valueOf(data.get(key)));
        return null;
    }

    /** Get preference by specified key */
    public Float getFloat(String key) {
        if (data.containsKey(key))
            return Float.valueOf(String.valueOf(data.get(key)));
        return null;
    }

    /** Get preference by specified key */
    public String getString(String key) {
        // A key stored with a null string returns the text "null" here.
        if (data.containsKey(key))
            return String.valueOf(data.get(key));
        return null;
    }

    /** Get all preferences as map */
    public Map<String, Object> getAll() {
        // Returns the live map, so changing it changes these preferences.
        return data;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        final JSONObject object = new JSONObject();
        try {
            for (String key : data.keySet())
                object.put(key, data.get(key));
        } catch (JSONException e) {
            // A value JSON cannot hold fails the whole object, so no partial set is sent.
            throw e;
        }
        return object;
    }

    @Override
    protected void fromJson(JSONObject object) throws JSONException {
        // Merges into existing entries, overwriting keys that are already present and keeping the
        // others.
        for (Iterator<String> iter = object.keys(); iter.hasNext(); ) {
            String key = iter.next();
            data.put(key, object.get(key));
        }
    }
}
