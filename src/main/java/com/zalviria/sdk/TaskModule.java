/*
 * Empty final class passed to TaskConfigFactory and TaskConfigHolderFactory as their module.
 */
package com.zalviria.sdk;

public final class TaskModule {

}
