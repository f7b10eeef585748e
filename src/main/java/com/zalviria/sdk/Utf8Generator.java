package com.zalviria.sdk;

import java.io.OutputStream;

/**
 * A JsonGenerator that writes UTF-8 bytes to a stream.
 */
public final class Utf8Generator extends JsonGenerator {
    public Utf8Generator(IoContext context, int features, ObjectCodec codec, OutputStream out) {
        super(context, features, codec, new Utf8Writer(context, out));
    }
}
