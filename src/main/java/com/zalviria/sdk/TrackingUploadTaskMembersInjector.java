/*
 * Assigns a TrackingUploadTask's urlBuilder, httpClient, callback and logger from four providers
 * once the task exists. The static create method builds the injector. injectMembers takes a value
 * from each provider on every call and rejects a null target.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class TrackingUploadTaskMembersInjector implements MembersInjector<TrackingUploadTask> {
    /**
     * Always true, so each `assertionsDisabled || provider != null` test passes without checking
     * the provider, and no AssertionError is thrown.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<UrlBuilder> urlBuilderProvider;
    private final Provider<HttpClient> httpClientProvider;
    private final Provider<OperationQueue> callbackProvider;
    private final Provider<Logger> loggerProvider;

    public static MembersInjector<TrackingUploadTask> create(Provider<UrlBuilder> urlBuilderProvider, Provider<HttpClient> httpClientProvider, Provider<OperationQueue> callbackProvider, Provider<Logger> loggerProvider) {
        return new TrackingUploadTaskMembersInjector(urlBuilderProvider, httpClientProvider, callbackProvider, loggerProvider);
    }

    @Override
    public final void injectMembers(TrackingUploadTask trackingUploadTask) {
        if (trackingUploadTask != null) {
            // get() is called on each provider for every injection, so each task receives whatever
            // instance that provider returns at that moment.
            trackingUploadTask.urlBuilder = this.urlBuilderProvider.get();
            trackingUploadTask.httpClient = this.httpClientProvider.get();
            trackingUploadTask.callback = this.callbackProvider.get();
            trackingUploadTask.logger = this.loggerProvider.get();
            return;
        }
        // A null target fails with NullPointerException instead of being skipped.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Each nested level stores one provider before checking the next. With the checks active, the
     * first null provider in argument order would stop construction.
     */
    private TrackingUploadTaskMembersInjector(Provider<UrlBuilder> urlBuilderProvider, Provider<HttpClient> httpClientProvider, Provider<OperationQueue> callbackProvider, Provider<Logger> loggerProvider) {
        if (assertionsDisabled || urlBuilderProvider != null) {
            this.urlBuilderProvider = urlBuilderProvider;
            if (assertionsDisabled || httpClientProvider != null) {
                this.httpClientProvider = httpClientProvider;
                if (assertionsDisabled || callbackProvider != null) {
                    this.callbackProvider = callbackProvider;
                    if (assertionsDisabled || loggerProvider != null) {
                        this.loggerProvider = loggerProvider;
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
}
