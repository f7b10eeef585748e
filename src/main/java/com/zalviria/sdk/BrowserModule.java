package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the browser factories.
 */
public final class BrowserModule {
}
