package com.zalviria.sdk;

import java.io.Writer;

/**
 * A JsonGenerator that writes characters to a Writer.
 */
public final class WriterGenerator extends JsonGenerator {
    public WriterGenerator(IoContext context, int features, ObjectCodec codec, Writer writer) {
        super(context, features, codec, writer);
    }
}
