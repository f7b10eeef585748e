package com.zalviria.sdk;

/**
 * Called by each new JsonFactory before its first generator is made. The generator needs no shared set-up
 * here, so there is nothing to do.
 */
public final class GeneratorBootstrap {
    private GeneratorBootstrap() {
    }

    public static void init() {
    }
}
