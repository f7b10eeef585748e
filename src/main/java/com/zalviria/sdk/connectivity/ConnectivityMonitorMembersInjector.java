/*
 * Fills the package-visible dependency fields of a ConnectivityMonitor from six providers. create
 * wraps the providers in an injector, and each injectMembers call takes one value from every
 * provider and assigns it to the matching field. Injection has to happen before the monitor
 * handles connectivity, since its methods read these fields directly.
 */
package com.zalviria.sdk.connectivity;

import android.content.Context;

import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.log.Logger;

public final class ConnectivityMonitorMembersInjector implements MembersInjector {

    private static boolean assertionsEnabled = true;
    private final Provider<Context> contextProvider;
    private final Provider<ResourceConfig> configProvider;
    private final Provider<StudyConfig> studyConfigProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<OperationQueue> queueProvider;
    private final Provider<RecordManager> handlerProvider;

    private ConnectivityMonitorMembersInjector(Provider<Context> contextProvider, Provider<ResourceConfig> configProvider, Provider<StudyConfig> stateProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> notifierProvider, Provider<RecordManager> handlerProvider) {
        if (!assertionsEnabled && contextProvider == null) throw new AssertionError();
        this.contextProvider = contextProvider;
        if (!assertionsEnabled && configProvider == null) throw new AssertionError();
        this.configProvider = configProvider;
        if (!assertionsEnabled && stateProvider == null) throw new AssertionError();
        this.studyConfigProvider = stateProvider;
        if (!assertionsEnabled && loggerProvider == null) throw new AssertionError();
        this.loggerProvider = loggerProvider;
        if (!assertionsEnabled && notifierProvider == null) throw new AssertionError();
        this.queueProvider = notifierProvider;
        if (!assertionsEnabled && handlerProvider == null) throw new AssertionError();
        this.handlerProvider = handlerProvider;
    }

    /**
     * Parameter names differ from the monitor's fields: stateProvider supplies studyState,
     * notifierProvider the OperationQueue held in notifier, and handlerProvider the RecordManager
     * held in handler.
     */
    public static MembersInjector<ConnectivityMonitor> create(Provider<Context> contextProvider, Provider<ResourceConfig> configProvider, Provider<StudyConfig> stateProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> notifierProvider, Provider<RecordManager> handlerProvider) {
        return new ConnectivityMonitorMembersInjector(contextProvider, configProvider, stateProvider, loggerProvider, notifierProvider, handlerProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any other type fails this cast with ClassCastException; a null reference is rejected
        // just below.
        ConnectivityMonitor monitor = (ConnectivityMonitor) instance;
        if (monitor == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider's get runs on each injection, so whether monitors share instances depends
        // on the providers.
        monitor.context = contextProvider.get();
        monitor.config = configProvider.get();
        monitor.studyState = studyConfigProvider.get();
        monitor.logger = loggerProvider.get();
        monitor.notifier = queueProvider.get();
        monitor.handler = handlerProvider.get();
    }

}
