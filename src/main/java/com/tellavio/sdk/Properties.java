/*
 * Holds one process-wide account key as a character array: setAcountKey replaces it, and
 * getAccountKey logs an error and returns null until a non-empty key has been set.
 */
package com.tellavio.sdk;

import com.tellavio.sdk.utils.Log;

public final class Properties {

    public final static boolean DEV_MODE = false;

    private static char[] accountKey = new char[0];

    public static String getAccountKey() {
        if (accountKey.length == 0) {
            Log.e("Account key not set");
            return null;
        }
        return new String(accountKey);
    }

    public static void setAcountKey(String key) {
        accountKey = key.toCharArray();
    }

    private Properties() {}

}
