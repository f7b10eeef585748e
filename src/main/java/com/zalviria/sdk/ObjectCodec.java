package com.zalviria.sdk;

/**
 * Turns objects into JSON for a generator; JsonFactory runs without one.
 */
public abstract class ObjectCodec {
}
