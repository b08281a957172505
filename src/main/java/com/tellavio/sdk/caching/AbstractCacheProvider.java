package com.tellavio.sdk.caching;

/**
 * String storage by key, where clear removes every entry, not only those one caller wrote.
 */
public interface AbstractCacheProvider {

    /**
     * Stores a string value under the specified key.
     * 
     * @param key The key for the value to store
     * @param value The value to store
     */
    void putString(String key, String value);

    /**
     * Retrieves the string value stored under the specified key.
     * 
     * @param key The key for the desired value
     * @return String value stored for the key
     */
    String getString(String key);

    /**
     * Clears all stored entries
     */
    void clear();
}
