package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the connectivity monitor factory.
 */
public final class ConnectivityModule {
}
