package com.zalviria.sdk.coordinator;

import android.content.Context;

import com.zalviria.sdk.ActivityTracker;
import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.AutomaticTouchInterceptManager;
import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.ClickStreamEventManager;
import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.FaceTimeManager;
import com.zalviria.sdk.GestureManager;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.NavigationTaskChronometer;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.PacketRatioTask;
import com.zalviria.sdk.PermissionHelper;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.RequestParams;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ResourceManager;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.SystemInformationPacket;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.VideoManager;
import com.zalviria.sdk.browser.BrowserConfig;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.checklist.CheckListManager;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.task.EndTaskInfoBuilder;
import com.zalviria.sdk.task.TaskConfig;
import com.zalviria.sdk.task.TaskConfigHolder;
import com.zalviria.sdk.task.TaskElapsedTimer;
import com.zalviria.sdk.uploadbar.UploadProgressManager;
import com.zalviria.sdk.AllowRule;
import com.zalviria.sdk.BlockUrlCheckManager;
import com.zalviria.sdk.ExactRule;
import com.zalviria.sdk.NotContainsRule;

/**
 * Fills a TaskBarMobileCoordinator: the shared task coordinator fields, then its study info (none unless the host supplies one) and its URL rules.
 */
public final class TaskBarMobileCoordinatorInjector extends BaseCoordinatorInjector<TaskBarMobileCoordinator> {
    private final Provider<StudyInfoProvider> studyInfoProvider;
    private final Provider<BlockUrlCheckManager> blockUrlCheckManagerProvider;
    private final Provider<AllowRule> allowRuleProvider;
    private final Provider<ExactRule> exactRuleProvider;
    private final Provider<NotContainsRule> notContainsRuleProvider;

    private TaskBarMobileCoordinatorInjector(Provider<StudyConfig> studyConfigProvider, Provider<ResourceConfig> resourceConfigProvider, Provider<Context> contextProvider, Provider<InterceptManager> interceptManagerProvider, Provider<BrowserWrapper> browserWrapperProvider, Provider<SystemInformationPacket> systemInformationPacketProvider, Provider<BrowserConfig> browserConfigProvider, Provider<EventTracker> eventTrackerProvider, Provider<RecordManager> recordManagerProvider, Provider<CookieFilter> cookieFilterProvider, Provider<ScreenInfo> screenInfoProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StudyParams> studyParamsProvider, Provider<Logger> loggerProvider, Provider<GestureManager> gestureManagerProvider, Provider<CoordinatorCallbacks> coordinatorCallbacksProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AppInfo> appInfoProvider, Provider<PacketRatioTask> packetRatioTaskProvider, Provider<RequestParams> requestParamsProvider, Provider<OperationQueue> operationQueueProvider, Provider<UploadProgressManager> uploadProgressManagerProvider, Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checkListManagerProvider, Provider<AutomaticTouchInterceptManager> touchInterceptManagerProvider, Provider<ChatHeadsManager> chatHeadsManagerProvider, Provider<TaskConfig> taskConfigProvider, Provider<TaskConfigHolder> taskConfigHolderProvider, Provider<EndTaskInfoBuilder> endTaskInfoProvider, Provider<TaskElapsedTimer> taskElapsedTimerProvider, Provider<ClickStreamEventManager> clickStreamEventManagerProvider, Provider<NavigationTaskChronometer> navigationTaskChronometerProvider, Provider<FaceTimeManager> faceTimeManagerProvider, Provider<VideoManager> videoManagerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<StudyInfoProvider> studyInfoProvider, Provider<BlockUrlCheckManager> blockUrlCheckManagerProvider, Provider<AllowRule> allowRuleProvider, Provider<ExactRule> exactRuleProvider, Provider<NotContainsRule> notContainsRuleProvider) {
        super(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserConfigProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider, appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, touchInterceptManagerProvider, chatHeadsManagerProvider, taskConfigProvider, taskConfigHolderProvider, endTaskInfoProvider, taskElapsedTimerProvider, clickStreamEventManagerProvider, navigationTaskChronometerProvider, faceTimeManagerProvider, videoManagerProvider, permissionHelperProvider);
        this.studyInfoProvider = studyInfoProvider;
        this.blockUrlCheckManagerProvider = blockUrlCheckManagerProvider;
        this.allowRuleProvider = allowRuleProvider;
        this.exactRuleProvider = exactRuleProvider;
        this.notContainsRuleProvider = notContainsRuleProvider;
    }

    public static MembersInjector<TaskBarMobileCoordinator> create(Provider<StudyConfig> studyConfigProvider, Provider<ResourceConfig> resourceConfigProvider, Provider<Context> contextProvider, Provider<InterceptManager> interceptManagerProvider, Provider<BrowserWrapper> browserWrapperProvider, Provider<SystemInformationPacket> systemInformationPacketProvider, Provider<BrowserConfig> browserConfigProvider, Provider<EventTracker> eventTrackerProvider, Provider<RecordManager> recordManagerProvider, Provider<CookieFilter> cookieFilterProvider, Provider<ScreenInfo> screenInfoProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StudyParams> studyParamsProvider, Provider<Logger> loggerProvider, Provider<GestureManager> gestureManagerProvider, Provider<CoordinatorCallbacks> coordinatorCallbacksProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AppInfo> appInfoProvider, Provider<PacketRatioTask> packetRatioTaskProvider, Provider<RequestParams> requestParamsProvider, Provider<OperationQueue> operationQueueProvider, Provider<UploadProgressManager> uploadProgressManagerProvider, Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checkListManagerProvider, Provider<AutomaticTouchInterceptManager> touchInterceptManagerProvider, Provider<ChatHeadsManager> chatHeadsManagerProvider, Provider<TaskConfig> taskConfigProvider, Provider<TaskConfigHolder> taskConfigHolderProvider, Provider<EndTaskInfoBuilder> endTaskInfoProvider, Provider<TaskElapsedTimer> taskElapsedTimerProvider, Provider<ClickStreamEventManager> clickStreamEventManagerProvider, Provider<NavigationTaskChronometer> navigationTaskChronometerProvider, Provider<FaceTimeManager> faceTimeManagerProvider, Provider<VideoManager> videoManagerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<StudyInfoProvider> studyInfoProvider, Provider<BlockUrlCheckManager> blockUrlCheckManagerProvider, Provider<AllowRule> allowRuleProvider, Provider<ExactRule> exactRuleProvider, Provider<NotContainsRule> notContainsRuleProvider) {
        return new TaskBarMobileCoordinatorInjector(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserConfigProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider, appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, touchInterceptManagerProvider, chatHeadsManagerProvider, taskConfigProvider, taskConfigHolderProvider, endTaskInfoProvider, taskElapsedTimerProvider, clickStreamEventManagerProvider, navigationTaskChronometerProvider, faceTimeManagerProvider, videoManagerProvider, permissionHelperProvider, studyInfoProvider, blockUrlCheckManagerProvider, allowRuleProvider, exactRuleProvider, notContainsRuleProvider);
    }

    @Override
    public void injectMembers(TaskBarMobileCoordinator instance) {
        injectBase(instance);
        instance.taskInfo = studyInfoProvider.get();
        instance.interceptRules = blockUrlCheckManagerProvider.get();
        instance.interceptQuestionRules = allowRuleProvider.get();
        instance.interceptUrlRules = exactRuleProvider.get();
        instance.questionUrlRules = notContainsRuleProvider.get();
        // Method injection: the coordinator registers itself with its timer and close detector.
        instance.registerListeners();
    }
}
