package com.zalviria.sdk;

/**
 * Has no members and holds no state; nothing here reads it.
 */
public final class NetworkModule {
}
