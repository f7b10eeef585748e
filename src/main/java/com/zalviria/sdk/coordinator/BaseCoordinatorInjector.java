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

/**
 * Fills the fields a task-based coordinator (BaseCoordinator) inherits, from the providers the
 * two task coordinator injectors share, in SdkComponent2's order.
 */
abstract class BaseCoordinatorInjector<T extends BaseCoordinator> implements MembersInjector<T> {
    private final Provider<StudyConfig> studyConfigProvider;
    private final Provider<ResourceConfig> resourceConfigProvider;
    private final Provider<Context> contextProvider;
    private final Provider<InterceptManager> interceptManagerProvider;
    private final Provider<BrowserWrapper> browserWrapperProvider;
    private final Provider<SystemInformationPacket> systemInformationPacketProvider;
    private final Provider<BrowserConfig> browserConfigProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<RecordManager> recordManagerProvider;
    private final Provider<CookieFilter> cookieFilterProvider;
    private final Provider<ScreenInfo> screenInfoProvider;
    private final Provider<UrlBuilder> urlBuilderProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<StudyParams> studyParamsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<GestureManager> gestureManagerProvider;
    private final Provider<CoordinatorCallbacks> coordinatorCallbacksProvider;
    private final Provider<ActivityTracker> activityTrackerProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<PacketRatioTask> packetRatioTaskProvider;
    private final Provider<RequestParams> requestParamsProvider;
    private final Provider<OperationQueue> operationQueueProvider;
    private final Provider<UploadProgressManager> uploadProgressManagerProvider;
    private final Provider<AppCloseDetector> appCloseDetectorProvider;
    private final Provider<CheckListManager> checkListManagerProvider;
    private final Provider<AutomaticTouchInterceptManager> touchInterceptManagerProvider;
    private final Provider<ChatHeadsManager> chatHeadsManagerProvider;
    private final Provider<TaskConfig> taskConfigProvider;
    private final Provider<TaskConfigHolder> taskConfigHolderProvider;
    private final Provider<EndTaskInfoBuilder> endTaskInfoProvider;
    private final Provider<TaskElapsedTimer> taskElapsedTimerProvider;
    private final Provider<ClickStreamEventManager> clickStreamEventManagerProvider;
    private final Provider<NavigationTaskChronometer> navigationTaskChronometerProvider;
    private final Provider<FaceTimeManager> faceTimeManagerProvider;
    private final Provider<VideoManager> videoManagerProvider;
    private final Provider<PermissionHelper> permissionHelperProvider;

    BaseCoordinatorInjector(Provider<StudyConfig> studyConfigProvider, Provider<ResourceConfig> resourceConfigProvider, Provider<Context> contextProvider, Provider<InterceptManager> interceptManagerProvider, Provider<BrowserWrapper> browserWrapperProvider, Provider<SystemInformationPacket> systemInformationPacketProvider, Provider<BrowserConfig> browserConfigProvider, Provider<EventTracker> eventTrackerProvider, Provider<RecordManager> recordManagerProvider, Provider<CookieFilter> cookieFilterProvider, Provider<ScreenInfo> screenInfoProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StudyParams> studyParamsProvider, Provider<Logger> loggerProvider, Provider<GestureManager> gestureManagerProvider, Provider<CoordinatorCallbacks> coordinatorCallbacksProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AppInfo> appInfoProvider, Provider<PacketRatioTask> packetRatioTaskProvider, Provider<RequestParams> requestParamsProvider, Provider<OperationQueue> operationQueueProvider, Provider<UploadProgressManager> uploadProgressManagerProvider, Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checkListManagerProvider, Provider<AutomaticTouchInterceptManager> touchInterceptManagerProvider, Provider<ChatHeadsManager> chatHeadsManagerProvider, Provider<TaskConfig> taskConfigProvider, Provider<TaskConfigHolder> taskConfigHolderProvider, Provider<EndTaskInfoBuilder> endTaskInfoProvider, Provider<TaskElapsedTimer> taskElapsedTimerProvider, Provider<ClickStreamEventManager> clickStreamEventManagerProvider, Provider<NavigationTaskChronometer> navigationTaskChronometerProvider, Provider<FaceTimeManager> faceTimeManagerProvider, Provider<VideoManager> videoManagerProvider, Provider<PermissionHelper> permissionHelperProvider) {
        this.studyConfigProvider = studyConfigProvider;
        this.resourceConfigProvider = resourceConfigProvider;
        this.contextProvider = contextProvider;
        this.interceptManagerProvider = interceptManagerProvider;
        this.browserWrapperProvider = browserWrapperProvider;
        this.systemInformationPacketProvider = systemInformationPacketProvider;
        this.browserConfigProvider = browserConfigProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.recordManagerProvider = recordManagerProvider;
        this.cookieFilterProvider = cookieFilterProvider;
        this.screenInfoProvider = screenInfoProvider;
        this.urlBuilderProvider = urlBuilderProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.studyParamsProvider = studyParamsProvider;
        this.loggerProvider = loggerProvider;
        this.gestureManagerProvider = gestureManagerProvider;
        this.coordinatorCallbacksProvider = coordinatorCallbacksProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.appInfoProvider = appInfoProvider;
        this.packetRatioTaskProvider = packetRatioTaskProvider;
        this.requestParamsProvider = requestParamsProvider;
        this.operationQueueProvider = operationQueueProvider;
        this.uploadProgressManagerProvider = uploadProgressManagerProvider;
        this.appCloseDetectorProvider = appCloseDetectorProvider;
        this.checkListManagerProvider = checkListManagerProvider;
        this.touchInterceptManagerProvider = touchInterceptManagerProvider;
        this.chatHeadsManagerProvider = chatHeadsManagerProvider;
        this.taskConfigProvider = taskConfigProvider;
        this.taskConfigHolderProvider = taskConfigHolderProvider;
        this.endTaskInfoProvider = endTaskInfoProvider;
        this.taskElapsedTimerProvider = taskElapsedTimerProvider;
        this.clickStreamEventManagerProvider = clickStreamEventManagerProvider;
        this.navigationTaskChronometerProvider = navigationTaskChronometerProvider;
        this.faceTimeManagerProvider = faceTimeManagerProvider;
        this.videoManagerProvider = videoManagerProvider;
        this.permissionHelperProvider = permissionHelperProvider;
    }

    final void injectBase(BaseCoordinator target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.studyConfig = studyConfigProvider.get();
        target.settings = resourceConfigProvider.get();
        target.context = contextProvider.get();
        target.interceptHandler = interceptManagerProvider.get();
        target.browserViewProvider = DoubleCheck.lazy(browserWrapperProvider);
        target.sessionManager = systemInformationPacketProvider.get();
        target.browserSession = browserConfigProvider.get();
        target.browser = browserConfigProvider.get();
        target.activityStack = eventTrackerProvider.get();
        target.stateProvider = DoubleCheck.lazy(recordManagerProvider);
        target.scheduler = cookieFilterProvider.get();
        target.studyUploader = cookieFilterProvider.get();
        target.platform = screenInfoProvider.get();
        target.urlBuilder = urlBuilderProvider.get();
        target.downloader = resourceManagerProvider.get();
        target.studyState = studyParamsProvider.get();
        target.logger = loggerProvider.get();
        target.touchDispatcher = gestureManagerProvider.get();
        target.stateHandler = coordinatorCallbacksProvider.get();
        target.activityListener = activityTrackerProvider.get();
        target.connectivity = connectivityMonitorProvider.get();
        target.tracker = appInfoProvider.get();
        target.packetBuilder = packetRatioTaskProvider.get();
        target.clientInfo = requestParamsProvider.get();
        target.uploader = operationQueueProvider.get();
        target.uploadBar = uploadProgressManagerProvider.get();
        target.helper = appCloseDetectorProvider.get();
        target.checklist = checkListManagerProvider.get();
        target.recorder = touchInterceptManagerProvider.get();
        target.chatHeads = chatHeadsManagerProvider.get();
        target.taskBar = taskConfigProvider.get();
        target.tooltipHandler = taskConfigHolderProvider.get();
        target.pendingTask = endTaskInfoProvider.get();
        target.taskMonitor = taskElapsedTimerProvider.get();
        target.eventLogger = clickStreamEventManagerProvider.get();
        target.chronometer = navigationTaskChronometerProvider.get();
        target.overlayView = faceTimeManagerProvider.get();
        target.statusNotifier = videoManagerProvider.get();
        target.permissionChecker = permissionHelperProvider.get();
    }
}
