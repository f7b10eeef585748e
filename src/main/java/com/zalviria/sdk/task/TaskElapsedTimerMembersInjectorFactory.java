/*
 * Fills a TaskElapsedTimer's deviceInfo and logger from two providers; instances come only from
 * create, since the constructor is private.
 */
package com.zalviria.sdk.task;

import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.log.Logger;

public final class TaskElapsedTimerMembersInjectorFactory implements
        MembersInjector {

    /**
     * While this flag is true, as it starts, the constructor's null-check asserts always pass.
     */
    private static boolean assertionsDisabled = true;

    private final Provider<ScreenInfo> screenProvider;

    private final Provider<Logger> loggerProvider;

    private TaskElapsedTimerMembersInjectorFactory(
            Provider<ScreenInfo> screenProvider, Provider<Logger> loggerProvider) {
        assert assertionsDisabled || screenProvider != null;
        this.screenProvider = screenProvider;
        assert assertionsDisabled || loggerProvider != null;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<TaskElapsedTimer> create(Provider<ScreenInfo> screenProvider, Provider<Logger> loggerProvider) {
        return new TaskElapsedTimerMembersInjectorFactory(
                screenProvider, loggerProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast lets null through, so the explicit check below is what rejects a null instance.
        TaskElapsedTimer taskElapsedTimer = (TaskElapsedTimer) instance;
        if (taskElapsedTimer == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // deviceInfo is resolved once here, but the logger provider itself is stored, so the timer
        // calls get() each time it logs.
        taskElapsedTimer.deviceInfo = screenProvider.get();
        taskElapsedTimer.logger = loggerProvider;
    }

}
