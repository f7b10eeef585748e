package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the click-stream factories.
 */
public final class ClickStreamModule {
}
