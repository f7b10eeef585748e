/*
 * Fills an EventTracker's package-visible fields from providers after the tracker has been
 * constructed. create builds the injector, and the private constructor stores the providers
 * through a nested chain of checks. injectMembers assigns context, session, taskQueue, logger and
 * eventSender, taking each value from its provider at that moment.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.task.EndTaskInfoBuilder;

public final class EventTrackerMembersInjector implements MembersInjector<EventTracker> {
    /**
     * Always true, so every `assertionsDisabled || provider != null` test passes without checking
     * the provider. A null provider would then only show up when injectMembers calls get() on it
     * and throws NullPointerException.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<ClickStreamEventManager> eventSenderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<StudyParams> clockProvider;
    private final Provider<EndTaskInfoBuilder> taskSchedulerProvider;
    private final Provider<TrackingUploadTask> uploadTaskProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the
     * providers in exactly this sequence.
     */
    public static MembersInjector<EventTracker> create(Provider<Context> contextProvider, Provider<StudyParams> clockProvider, Provider<EndTaskInfoBuilder> taskSchedulerProvider, Provider<TrackingUploadTask> uploadTaskProvider, Provider<Logger> loggerProvider, Provider<ClickStreamEventManager> eventSenderProvider) {
        return new EventTrackerMembersInjector(contextProvider, clockProvider, taskSchedulerProvider, uploadTaskProvider, loggerProvider, eventSenderProvider);
    }

    @Override
    public final void injectMembers(EventTracker eventTracker) {
        // A null target is not skipped; it fails with NullPointerException.
        if (eventTracker != null) {
            eventTracker.context = this.contextProvider.get();
            // The StudyParams value from clockProvider is stored in the session field.
            eventTracker.session = this.clockProvider.get();
            eventTracker.taskQueue = this.taskSchedulerProvider.get();
            eventTracker.logger = this.loggerProvider.get();
            eventTracker.eventSender = this.eventSenderProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Each nested level stores one provider before checking the next. With the checks active, the
     * first null provider in argument order would stop construction with an AssertionError.
     */
    private EventTrackerMembersInjector(Provider<Context> contextProvider, Provider<StudyParams> clockProvider, Provider<EndTaskInfoBuilder> taskSchedulerProvider, Provider<TrackingUploadTask> uploadTaskProvider, Provider<Logger> loggerProvider, Provider<ClickStreamEventManager> eventSenderProvider) {
        if (assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            if (assertionsDisabled || clockProvider != null) {
                this.clockProvider = clockProvider;
                if (assertionsDisabled || taskSchedulerProvider != null) {
                    this.taskSchedulerProvider = taskSchedulerProvider;
                    if (assertionsDisabled || uploadTaskProvider != null) {
                        this.uploadTaskProvider = uploadTaskProvider;
                        if (assertionsDisabled || loggerProvider != null) {
                            this.loggerProvider = loggerProvider;
                            if (assertionsDisabled || eventSenderProvider != null) {
                                this.eventSenderProvider = eventSenderProvider;
                                return;
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }
}
