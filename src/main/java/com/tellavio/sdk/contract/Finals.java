package com.tellavio.sdk.contract;

/**
 * Holds a UTF-8 charset name and a buffer size of 8192.
 */
public interface Finals {

    public static final String UTF8 = "utf-8";
    public static final int BUFFER_SIZE = 1024 * 8;

}
