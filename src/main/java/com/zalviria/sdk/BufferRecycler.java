package com.zalviria.sdk;

/**
 * Cached once per thread by JsonFactory and handed to each generator's IoContext.
 */
public final class BufferRecycler {
}
