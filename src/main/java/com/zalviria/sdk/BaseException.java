package com.zalviria.sdk;

/**
 * The SDK's checked exception, with a message and the cause (or null).
 */
public class BaseException extends Exception {
    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
