package com.zalviria.sdk;

import java.io.IOException;

/**
 * Streams one JSON document: objects and arrays are opened and closed in order, fields and array
 * values are written in between.
 */
public abstract class JsonWriter {
    public abstract void beginObject() throws IOException;

    public abstract void beginObject(String name) throws IOException;

    public abstract void beginArray(String name) throws IOException;

    public abstract void endObject() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void writeField(String name, String value) throws IOException;

    public abstract void writeField(String name, long value) throws IOException;

    public abstract void writeField(String name, double value) throws IOException;

    public abstract void writeValue(String value) throws IOException;

    public abstract void flush() throws IOException;

    public abstract void close() throws IOException;
}
