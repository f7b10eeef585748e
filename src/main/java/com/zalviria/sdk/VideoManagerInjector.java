package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

/**
 * Fills a VideoManager with its poster, event collector, frame store and logger.
 */
public final class VideoManagerInjector implements MembersInjector<VideoManager> {
    private final Provider<VideoPoster> posterProvider;
    private final Provider<ScreenshotCollector> collectorProvider;
    private final Provider<ResourceIds> storeProvider;
    private final Provider<Logger> loggerProvider;

    private VideoManagerInjector(Provider<VideoPoster> posterProvider, Provider<ScreenshotCollector> collectorProvider,
                                 Provider<ResourceIds> storeProvider, Provider<Logger> loggerProvider) {
        this.posterProvider = posterProvider;
        this.collectorProvider = collectorProvider;
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<VideoManager> create(Provider<VideoPoster> posterProvider,
                                                       Provider<ScreenshotCollector> collectorProvider,
                                                       Provider<ResourceIds> storeProvider, Provider<Logger> loggerProvider) {
        return new VideoManagerInjector(posterProvider, collectorProvider, storeProvider, loggerProvider);
    }

    @Override
    public void injectMembers(VideoManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.poster = posterProvider.get();
        instance.collector = collectorProvider.get();
        instance.store = storeProvider.get();
        instance.logger = loggerProvider.get();
    }
}
