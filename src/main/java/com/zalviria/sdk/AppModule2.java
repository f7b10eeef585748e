/*
 * Declares an empty final class whose instance two of the factories hold as their module.
 */
package com.zalviria.sdk;

public final class AppModule2 {
}
