/*
 * Fills the injected fields of a TaskBarActivity from nine providers. create passes its providers
 * to the private constructor, which keeps them. injectMembers then copies from each provider into
 * the activity's package-level fields. It has to run before the activity uses any of them, which
 * TaskBarActivity.onCreate does through StudyCoordinator.component before anything else.
 */
package com.zalviria.sdk.task;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class TaskBarActivityMembersInjector implements MembersInjector<TaskBarActivity> {
    private static boolean assertionsDisabled = true;

    /**
     * Field names follow the activity fields they fill, not their types: screenInfoProvider
     * supplies a ChatHeadsManager and dataStoreProvider a ScreenInfo.
     */
    private final Provider<ChatHeadsManager> screenInfoProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<DensityConverter> uiUtilsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TaskConfig> taskBarConfigProvider;
    private final Provider<ResourceConfig> sessionProvider;
    private final Provider<ScreenInfo> dataStoreProvider;
    private final Provider<DialogHelper> navigatorProvider;
    private final Provider<RecordManager> visibilityManagerProvider;

    /**
     * Each provider is checked for null only when assertionsDisabled is false, then stored; the
     * parameter order here, which create repeats, differs from the field order above.
     */
    private TaskBarActivityMembersInjector(Provider<Logger> loggerProvider, Provider<DensityConverter> uiUtilsProvider, Provider<TaskConfig> taskBarConfigProvider, Provider<ResourceConfig> sessionProvider, Provider<ScreenInfo> dataStoreProvider, Provider<DialogHelper> navigatorProvider, Provider<RecordManager> visibilityManagerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<ChatHeadsManager> screenInfoProvider) {
        boolean disabled = assertionsDisabled;
        if (!disabled && loggerProvider == null) {
            throw new AssertionError();
        }
        this.loggerProvider = loggerProvider;
        if (!disabled && uiUtilsProvider == null) {
            throw new AssertionError();
        }
        this.uiUtilsProvider = uiUtilsProvider;
        if (!disabled && taskBarConfigProvider == null) {
            throw new AssertionError();
        }
        this.taskBarConfigProvider = taskBarConfigProvider;
        if (!disabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!disabled && dataStoreProvider == null) {
            throw new AssertionError();
        }
        this.dataStoreProvider = dataStoreProvider;
        if (!disabled && navigatorProvider == null) {
            throw new AssertionError();
        }
        this.navigatorProvider = navigatorProvider;
        if (!disabled && visibilityManagerProvider == null) {
            throw new AssertionError();
        }
        this.visibilityManagerProvider = visibilityManagerProvider;
        if (!disabled && connectivityMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!disabled && screenInfoProvider == null) {
            throw new AssertionError();
        }
        this.screenInfoProvider = screenInfoProvider;
    }

    /**
     * Static entry point used in place of the private constructor; it adds no state of its own.
     */
    public static MembersInjector<TaskBarActivity> create(Provider<Logger> loggerProvider, Provider<DensityConverter> uiUtilsProvider, Provider<TaskConfig> taskBarConfigProvider, Provider<ResourceConfig> sessionProvider, Provider<ScreenInfo> dataStoreProvider, Provider<DialogHelper> navigatorProvider, Provider<RecordManager> visibilityManagerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<ChatHeadsManager> screenInfoProvider) {
        return new TaskBarActivityMembersInjector(loggerProvider, uiUtilsProvider, taskBarConfigProvider, sessionProvider, dataStoreProvider, navigatorProvider, visibilityManagerProvider, connectivityMonitorProvider, screenInfoProvider);
    }

    /**
     * The activity's listener field is not set here; onCreate takes it from the injected
     * TaskConfig instead.
     */
    @Override
    public final void injectMembers(TaskBarActivity instance) {
        // A null activity fails here with a NullPointerException before any provider is asked for
        // its object.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each field except visibilityManager receives the provider's object once, at injection
        // time; what a provider returns later does not reach this activity.
        instance.logger = this.loggerProvider.get();
        instance.uiUtils = this.uiUtilsProvider.get();
        instance.taskBarConfig = this.taskBarConfigProvider.get();
        instance.session = this.sessionProvider.get();
        instance.dataStore = this.dataStoreProvider.get();
        instance.navigator = this.navigatorProvider.get();
        // visibilityManager gets a Lazy2 from DoubleCheck.lazy instead, and the activity reaches
        // the RecordManager through get() whenever it attaches, detaches or mutes.
        instance.visibilityManager = DoubleCheck.lazy(this.visibilityManagerProvider);
        instance.connectivityMonitor = this.connectivityMonitorProvider.get();
        instance.screenInfo = this.screenInfoProvider.get();
    }
}
