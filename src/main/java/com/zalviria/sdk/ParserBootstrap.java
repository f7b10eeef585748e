package com.zalviria.sdk;

/**
 * Called by each new JsonFactory before its first parser is made. The parser needs no shared set-up
 * here, so there is nothing to do.
 */
public final class ParserBootstrap {
    private ParserBootstrap() {
    }

    public static void init() {
    }
}
