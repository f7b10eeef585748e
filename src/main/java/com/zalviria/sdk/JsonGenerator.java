package com.zalviria.sdk;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;

/**
 * Writes JSON text to a Writer. A comma goes before every member but the first of its object or
 * array; strings are escaped with the generator's CharacterEscapes.
 */
public class JsonGenerator extends JsonWriter {
    public enum Feature {
        AUTO_CLOSE_TARGET(true),
        ESCAPE_NON_ASCII(false);

        private final boolean enabledByDefault;

        Feature(boolean enabledByDefault) {
            this.enabledByDefault = enabledByDefault;
        }

        public static int computeMask() {
            int flags = 0;
            for (Feature f : values()) {
                if (f.enabledByDefault) {
                    flags |= (1 << f.ordinal());
                }
            }
            return flags;
        }
    }

    protected final IoContext context;
    protected final int features;
    private final Writer writer;
    private CharacterEscapes escapes = EscapeConstants.DEFAULT;
    /**
     * One entry per open object or array: true once it holds a member.
     */
    private final ArrayDeque<Boolean> filled = new ArrayDeque<Boolean>();
    private boolean closed;

    protected JsonGenerator(IoContext context, int features, ObjectCodec codec, Writer writer) {
        this.context = context;
        this.features = features;
        this.writer = writer;
    }

    public void setCharacterEscapes(CharacterEscapes escapes) {
        this.escapes = escapes;
    }

    private void separate() throws IOException {
        if (!filled.isEmpty()) {
            if (filled.pop()) {
                writer.write(',');
            }
            filled.push(Boolean.TRUE);
        }
    }

    private void name(String name) throws IOException {
        separate();
        string(name);
        writer.write(':');
    }

    private void string(String value) throws IOException {
        writer.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            String escaped = escapes.escape(c, (features & (1 << Feature.ESCAPE_NON_ASCII.ordinal())) != 0);
            if (escaped != null) {
                writer.write(escaped);
            } else {
                writer.write(c);
            }
        }
        writer.write('"');
    }

    private void open(char bracket) throws IOException {
        writer.write(bracket);
        filled.push(Boolean.FALSE);
    }

    @Override
    public void beginObject() throws IOException {
        separate();
        open('{');
    }

    @Override
    public void beginObject(String name) throws IOException {
        name(name);
        open('{');
    }

    @Override
    public void beginArray(String name) throws IOException {
        name(name);
        open('[');
    }

    @Override
    public void endObject() throws IOException {
        filled.pop();
        writer.write('}');
    }

    @Override
    public void endArray() throws IOException {
        filled.pop();
        writer.write(']');
    }

    @Override
    public void writeField(String name, String value) throws IOException {
        name(name);
        if (value == null) {
            writer.write("null");
        } else {
            string(value);
        }
    }

    @Override
    public void writeField(String name, long value) throws IOException {
        name(name);
        writer.write(Long.toString(value));
    }

    @Override
    public void writeField(String name, double value) throws IOException {
        name(name);
        writer.write(Double.isNaN(value) || Double.isInfinite(value) ? "null" : Double.toString(value));
    }

    @Override
    public void writeValue(String value) throws IOException {
        separate();
        string(value);
    }

    @Override
    public void flush() throws IOException {
        if (!closed) {
            writer.flush();
        }
    }

    /**
     * Flushes and, with AUTO_CLOSE_TARGET, closes the target; a later flush does nothing.
     */
    @Override
    public void close() throws IOException {
        if (!closed) {
            writer.flush();
            if ((features & (1 << Feature.AUTO_CLOSE_TARGET.ordinal())) != 0) {
                writer.close();
            }
            closed = true;
        }
    }
}
