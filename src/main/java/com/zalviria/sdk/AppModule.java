/*
 * Empty type that ConfigProvider, StorageProvider and TrackerProvider receive and store.
 */
package com.zalviria.sdk;

public final class AppModule {
}
