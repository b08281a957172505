package com.tellavio.sdk.utils;

/**
 * Writes SDK diagnostics to standard error.
 */
public final class Log {

    public static void e(String message) {
        System.err.println("E/SDK: " + message);
    }

    private Log() {}

}
