package com.zalviria.sdk;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Encodes characters as UTF-8 onto the context's output stream.
 */
public final class Utf8Writer extends OutputStreamWriter {
    public Utf8Writer(IoContext context, OutputStream out) {
        super(out, StandardCharsets.UTF_8);
    }
}
