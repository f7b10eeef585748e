/*
 * A BaseException subtype built from a message alone, passing null as its second constructor
 * argument.
 */
package com.zalviria.sdk;

public final class UzException extends BaseException {

    public UzException(String message) {
        super(message, null);
    }
}
