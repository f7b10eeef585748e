package com.zalviria.sdk;

/**
 * Fills the fields of a VideoPoster. The session and the queue are wrapped lazily, and the
 * HttpPostTask provider is stored unwrapped.
 */
public final class VideoPosterInjector implements MembersInjector<VideoPoster> {
    /**
     * Nothing here sets this flag to false, so the constructor's null checks never throw.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<com.zalviria.sdk.log.Logger> loggerProvider;
    private final Provider<VideoManager> sessionProvider;
    private final Provider<HttpPostTask> postRequestProvider;
    private final Provider<OperationQueue> uploadQueueProvider;

    private VideoPosterInjector(Provider<com.zalviria.sdk.log.Logger> loggerProvider, Provider<VideoManager> sessionProvider, Provider<HttpPostTask> postRequestProvider, Provider<OperationQueue> uploadQueueProvider) {
        if (!assertionsDisabled && loggerProvider == null) {
            throw new AssertionError();
        } else {
            this.loggerProvider = loggerProvider;
            if (!assertionsDisabled && sessionProvider == null) {
                throw new AssertionError();
            } else {
                this.sessionProvider = sessionProvider;
                if (!assertionsDisabled && postRequestProvider == null) {
                    throw new AssertionError();
                } else {
                    this.postRequestProvider = postRequestProvider;
                    if (!assertionsDisabled && uploadQueueProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.uploadQueueProvider = uploadQueueProvider;
                    }
                }
            }
        }
    }

    public static MembersInjector<VideoPoster> create(Provider<com.zalviria.sdk.log.Logger> loggerProvider, Provider<VideoManager> sessionProvider, Provider<HttpPostTask> postRequestProvider, Provider<OperationQueue> uploadQueueProvider) {
        return new VideoPosterInjector(loggerProvider, sessionProvider, postRequestProvider, uploadQueueProvider);
    }

    @Override
    public final void injectMembers(VideoPoster instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.logger = this.loggerProvider.get();
            instance.sessionState = DoubleCheck.lazy(this.sessionProvider);
            instance.postRequestProvider = this.postRequestProvider;
            instance.uploadQueue = DoubleCheck.lazy(this.uploadQueueProvider);
        }
    }
}
