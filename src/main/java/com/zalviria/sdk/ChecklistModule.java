/*
 * Empty type that ChecklistStepProvider and StepProvider receive and store.
 */
package com.zalviria.sdk;

public final class ChecklistModule {
}
