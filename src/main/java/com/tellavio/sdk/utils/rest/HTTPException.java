package com.tellavio.sdk.utils.rest;

/**
 * A failed request: either a response with a status other than 2xx, or a failure before any
 * status was received (then the cause is attached).
 */
public class HTTPException extends Exception {

    private static final long serialVersionUID = 1L;

    public HTTPException(int status) {
        super("HTTP status " + status);
    }

    HTTPException(int status, String what) {
        super(what + ": HTTP status " + status);
    }

    private HTTPException(Exception cause) {
        super("Request failed: " + cause, cause);
    }

    /** Wraps any other failure of a request */
    public static HTTPException unexpected(Exception cause) {
        return new HTTPException(cause);
    }

}
