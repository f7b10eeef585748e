/*
 * Mutable holder for one TooltipListener; TooltipActivityMembersInjectorFactory injects it into
 * TooltipActivity as tooltipState.
 */
package com.zalviria.sdk.task;

public final class TaskConfigHolder {
    public TooltipListener config;
}
