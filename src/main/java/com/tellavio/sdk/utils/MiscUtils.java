package com.tellavio.sdk.utils;

public final class MiscUtils {

    /** Returns true for null or an empty string */
    public static boolean isEmptyString(String value) {
        return value == null || value.isEmpty();
    }

    private MiscUtils() {}

}
