/*
 * Empty final class passed to several factories' create methods as their module.
 */
package com.zalviria.sdk;

public final class UiModule {

}
