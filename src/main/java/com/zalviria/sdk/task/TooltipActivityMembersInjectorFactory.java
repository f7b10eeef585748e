/*
 * Fills a TooltipActivity's injected fields from eight providers, one field per provider, each
 * time injectMembers runs. Instances come only from the static create method, because the
 * constructor is private. The pairings follow the assignments in injectMembers: for example, the
 * ResourceConfig provider fills session and the ChatHeadsManager provider fills screenInfo.
 */
package com.zalviria.sdk.task;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.log.Logger;

public final class TooltipActivityMembersInjectorFactory implements
        MembersInjector {

    /**
     * While this flag is true, as it starts, each null-check assert in the constructor passes
     * whatever the argument.
     */
    private static boolean assertionsDisabled = true;

    private final Provider<ResourceConfig> themeProvider;
    private final Provider<DensityConverter> scalerProvider;
    private final Provider<ChatHeadsManager> apiProvider;
    private final Provider<RecordManager> sessionProvider;
    private final Provider<ScreenInfo> screenProvider;
    private final Provider<TaskConfigHolder> taskConfigHolderProvider;
    private final Provider<BrowserWrapper> browserProvider;
    private final Provider<Logger> loggerProvider;

    private TooltipActivityMembersInjectorFactory(Provider<ResourceConfig> themeProvider,
                                                  Provider<DensityConverter> scalerProvider,
                                                  Provider<ChatHeadsManager> apiProvider,
                                                  Provider<RecordManager> sessionProvider,
                                                  Provider<ScreenInfo> screenProvider,
                                                  Provider<TaskConfigHolder> taskConfigHolderProvider,
                                                  Provider<BrowserWrapper> browserProvider,
                                                  Provider<Logger> loggerProvider) {

        // Providers are stored as given; with the asserts passing, a null provider would only fail
        // when injectMembers uses it.
        assert assertionsDisabled || themeProvider != null;
        this.themeProvider = themeProvider;

        assert assertionsDisabled || scalerProvider != null;
        this.scalerProvider = scalerProvider;

        assert assertionsDisabled || apiProvider != null;
        this.apiProvider = apiProvider;

        assert assertionsDisabled || sessionProvider != null;
        this.sessionProvider = sessionProvider;

        assert assertionsDisabled || screenProvider != null;
        this.screenProvider = screenProvider;

        assert assertionsDisabled || taskConfigHolderProvider != null;
        this.taskConfigHolderProvider = taskConfigHolderProvider;

        assert assertionsDisabled || browserProvider != null;
        this.browserProvider = browserProvider;

        assert assertionsDisabled || loggerProvider != null;
        this.loggerProvider = loggerProvider;

    }

    /**
     * Returns a MembersInjector typed for TooltipActivity; injectMembers itself still accepts any
     * Object and casts it.
     */
    public static MembersInjector<TooltipActivity> create(Provider<ResourceConfig> themeProvider,
                                         Provider<DensityConverter> scalerProvider,
                                         Provider<ChatHeadsManager> apiProvider,
                                         Provider<RecordManager> sessionProvider,
                                         Provider<ScreenInfo> screenProvider,
                                         Provider<TaskConfigHolder> taskConfigHolderProvider,
                                         Provider<BrowserWrapper> browserProvider,
                                         Provider<Logger> loggerProvider) {

        return new TooltipActivityMembersInjectorFactory(
                themeProvider,
                scalerProvider,
                apiProvider,
                sessionProvider,
                screenProvider,
                taskConfigHolderProvider,
                browserProvider,
                loggerProvider
        );

    }

    @Override
    public final void injectMembers(Object instance) {
        // A non-TooltipActivity argument fails the cast with ClassCastException; null passes the
        // cast and is rejected by the check below.
        TooltipActivity tooltipActivity = (TooltipActivity) instance;
        if (tooltipActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Every provider except sessionProvider is asked for a value on each injection.
        tooltipActivity.session = themeProvider.get();
        tooltipActivity.uiUtils = scalerProvider.get();
        tooltipActivity.screenInfo = apiProvider.get();
        // visibilityManager receives a DoubleCheck.lazy wrapper around the provider instead of a
        // value, so no RecordManager is requested during injection.
        tooltipActivity.visibilityManager = DoubleCheck.lazy(sessionProvider);
        tooltipActivity.dataStore = screenProvider.get();
        tooltipActivity.tooltipState = taskConfigHolderProvider.get();
        tooltipActivity.browser = browserProvider.get();
        // Unlike TaskElapsedTimer, which keeps the logger provider, this activity gets a resolved
        // Logger.
        tooltipActivity.logger = loggerProvider.get();
    }

}
