/*
 * Empty type that ArProvider and ReportProvider receive and store.
 */
package com.zalviria.sdk;

public final class UtilModule {
}
