package com.zalviria.sdk.coordinator;

import android.content.Context;

import com.zalviria.sdk.ActivityTracker;
import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.GestureManager;
import com.zalviria.sdk.InterceptJsonManager;
import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.PacketRatioTask;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.RequestParams;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ResourceManager;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.SystemInformationPacket;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.browser.BrowserConfig;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.checklist.CheckListManager;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.lt;
import com.zalviria.sdk.lv;
import com.zalviria.sdk.lz;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

/**
 * Fills the fields of an ExitSurveyCoordinator that already exists; it never creates one. One lz
 * is held per dependency, and none is read until a() runs.
 */
public final class ExitSurveyCoordinatorFactory implements lt {
  /**
   * Fixed at true and never changed here, so none of the constructor's null checks can throw. A
   * null provider is stored as is, and for those read with a() it surfaces as a
   * NullPointerException during injection.
   */
  private static boolean assertionsDisabled = true;

  private final lz<StudyConfig> studyConfigProvider;

  private final lz<ResourceConfig> resourceConfigProvider;

  private final lz<Context> contextProvider;

  private final lz<InterceptManager> interceptManagerProvider;

  private final lz<BrowserWrapper> browserWrapperProvider;

  private final lz<SystemInformationPacket> systemInformationPacketProvider;

  private final lz<BrowserConfig> browserConfigProvider;

  private final lz<EventTracker> eventTrackerProvider;

  private final lz<RecordManager> recordManagerProvider;

  private final lz<CookieFilter> cookieFilterProvider;

  private final lz<ScreenInfo> screenInfoProvider;

  private final lz<UrlBuilder> urlBuilderProvider;

  private final lz<ResourceManager> resourceManagerProvider;

  private final lz<StudyParams> studyParamsProvider;

  private final lz<Logger> loggerProvider;

  private final lz<GestureManager> gestureManagerProvider;

  private final lz<CoordinatorCallbacks> coordinatorCallbacksProvider;

  private final lz<ActivityTracker> activityTrackerProvider;

  private final lz<ConnectivityMonitor> connectivityMonitorProvider;

  private final lz<AppInfo> appInfoProvider;

  private final lz<PacketRatioTask> packetRatioTaskProvider;

  private final lz<RequestParams> requestParamsProvider;

  private final lz<OperationQueue> operationQueueProvider;

  private final lz<UploadProgressManager> uploadProgressManagerProvider;

  private final lz<AppCloseDetector> appCloseDetectorProvider;

  private final lz<CheckListManager> checkListManagerProvider;

  private final lz<NotificationSettings> notificationSettingsProvider;

  private final lz<NotificationHelper> notificationHelperProvider;

  private final lz<InterceptJsonManager> interceptJsonManagerProvider;

  private final lz<ExpiringCache> expiringCacheProvider;

  /**
   * Private, so instances come from create. Every parameter has a distinct type argument, so two
   * providers passed in swapped positions fail to compile rather than wiring the wrong dependency.
   */
  private ExitSurveyCoordinatorFactory(lz<StudyConfig> studyConfigProvider, lz<ResourceConfig> resourceConfigProvider, lz<Context> contextProvider, lz<InterceptManager> interceptManagerProvider, lz<BrowserWrapper> browserWrapperProvider, lz<SystemInformationPacket> systemInformationPacketProvider, lz<BrowserConfig> browserConfigProvider, lz<EventTracker> eventTrackerProvider, lz<RecordManager> recordManagerProvider, lz<CookieFilter> cookieFilterProvider, lz<ScreenInfo> screenInfoProvider, lz<UrlBuilder> urlBuilderProvider, lz<ResourceManager> resourceManagerProvider, lz<StudyParams> studyParamsProvider, lz<Logger> loggerProvider, lz<GestureManager> gestureManagerProvider, lz<CoordinatorCallbacks> coordinatorCallbacksProvider, lz<ActivityTracker> activityTrackerProvider, lz<ConnectivityMonitor> connectivityMonitorProvider, lz<AppInfo> appInfoProvider, lz<PacketRatioTask> packetRatioTaskProvider, lz<RequestParams> requestParamsProvider, lz<OperationQueue> operationQueueProvider, lz<UploadProgressManager> uploadProgressManagerProvider, lz<AppCloseDetector> appCloseDetectorProvider, lz<CheckListManager> checkListManagerProvider, lz<NotificationSettings> notificationSettingsProvider, lz<NotificationHelper> notificationHelperProvider, lz<InterceptJsonManager> interceptJsonManagerProvider, lz<ExpiringCache> expiringCacheProvider) {
    // With assertionsDisabled true, this condition and each one like it below is always false.
    if (!assertionsDisabled && studyConfigProvider == null)
      throw new AssertionError();
    this.studyConfigProvider = studyConfigProvider;
    if (!assertionsDisabled && resourceConfigProvider == null)
      throw new AssertionError();
    this.resourceConfigProvider = resourceConfigProvider;
    if (!assertionsDisabled && contextProvider == null)
      throw new AssertionError();
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && interceptManagerProvider == null)
      throw new AssertionError();
    this.interceptManagerProvider = interceptManagerProvider;
    if (!assertionsDisabled && browserWrapperProvider == null)
      throw new AssertionError();
    this.browserWrapperProvider = browserWrapperProvider;
    if (!assertionsDisabled && systemInformationPacketProvider == null)
      throw new AssertionError();
    this.systemInformationPacketProvider = systemInformationPacketProvider;
    if (!assertionsDisabled && browserConfigProvider == null)
      throw new AssertionError();
    this.browserConfigProvider = browserConfigProvider;
    if (!assertionsDisabled && eventTrackerProvider == null)
      throw new AssertionError();
    this.eventTrackerProvider = eventTrackerProvider;
    if (!assertionsDisabled && recordManagerProvider == null)
      throw new AssertionError();
    this.recordManagerProvider = recordManagerProvider;
    if (!assertionsDisabled && cookieFilterProvider == null)
      throw new AssertionError();
    this.cookieFilterProvider = cookieFilterProvider;
    if (!assertionsDisabled && screenInfoProvider == null)
      throw new AssertionError();
    this.screenInfoProvider = screenInfoProvider;
    if (!assertionsDisabled && urlBuilderProvider == null)
      throw new AssertionError();
    this.urlBuilderProvider = urlBuilderProvider;
    if (!assertionsDisabled && resourceManagerProvider == null)
      throw new AssertionError();
    this.resourceManagerProvider = resourceManagerProvider;
    if (!assertionsDisabled && studyParamsProvider == null)
      throw new AssertionError();
    this.studyParamsProvider = studyParamsProvider;
    if (!assertionsDisabled && loggerProvider == null)
      throw new AssertionError();
    this.loggerProvider = loggerProvider;
    if (!assertionsDisabled && gestureManagerProvider == null)
      throw new AssertionError();
    this.gestureManagerProvider = gestureManagerProvider;
    if (!assertionsDisabled && coordinatorCallbacksProvider == null)
      throw new AssertionError();
    this.coordinatorCallbacksProvider = coordinatorCallbacksProvider;
    if (!assertionsDisabled && activityTrackerProvider == null)
      throw new AssertionError();
    this.activityTrackerProvider = activityTrackerProvider;
    if (!assertionsDisabled && connectivityMonitorProvider == null)
      throw new AssertionError();
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    if (!assertionsDisabled && appInfoProvider == null)
      throw new AssertionError();
    this.appInfoProvider = appInfoProvider;
    if (!assertionsDisabled && packetRatioTaskProvider == null)
      throw new AssertionError();
    this.packetRatioTaskProvider = packetRatioTaskProvider;
    if (!assertionsDisabled && requestParamsProvider == null)
      throw new AssertionError();
    this.requestParamsProvider = requestParamsProvider;
    if (!assertionsDisabled && operationQueueProvider == null)
      throw new AssertionError();
    this.operationQueueProvider = operationQueueProvider;
    if (!assertionsDisabled && uploadProgressManagerProvider == null)
      throw new AssertionError();
    this.uploadProgressManagerProvider = uploadProgressManagerProvider;
    if (!assertionsDisabled && appCloseDetectorProvider == null)
      throw new AssertionError();
    this.appCloseDetectorProvider = appCloseDetectorProvider;
    if (!assertionsDisabled && checkListManagerProvider == null)
      throw new AssertionError();
    this.checkListManagerProvider = checkListManagerProvider;
    if (!assertionsDisabled && notificationSettingsProvider == null)
      throw new AssertionError();
    this.notificationSettingsProvider = notificationSettingsProvider;
    if (!assertionsDisabled && notificationHelperProvider == null)
      throw new AssertionError();
    this.notificationHelperProvider = notificationHelperProvider;
    if (!assertionsDisabled && interceptJsonManagerProvider == null)
      throw new AssertionError();
    this.interceptJsonManagerProvider = interceptJsonManagerProvider;
    if (!assertionsDisabled && expiringCacheProvider == null)
      throw new AssertionError();
    this.expiringCacheProvider = expiringCacheProvider;
  }

  /**
   * Passes its arguments straight through in the same order. A new dependency must be added to the
   * fields, this signature, the constructor and a() together.
   */
  public static lt<ExitSurveyCoordinator> create(lz<StudyConfig> studyConfigProvider, lz<ResourceConfig> resourceConfigProvider, lz<Context> contextProvider, lz<InterceptManager> interceptManagerProvider, lz<BrowserWrapper> browserWrapperProvider, lz<SystemInformationPacket> systemInformationPacketProvider, lz<BrowserConfig> browserConfigProvider, lz<EventTracker> eventTrackerProvider, lz<RecordManager> recordManagerProvider, lz<CookieFilter> cookieFilterProvider, lz<ScreenInfo> screenInfoProvider, lz<UrlBuilder> urlBuilderProvider, lz<ResourceManager> resourceManagerProvider, lz<StudyParams> studyParamsProvider, lz<Logger> loggerProvider, lz<GestureManager> gestureManagerProvider, lz<CoordinatorCallbacks> coordinatorCallbacksProvider, lz<ActivityTracker> activityTrackerProvider, lz<ConnectivityMonitor> connectivityMonitorProvider, lz<AppInfo> appInfoProvider, lz<PacketRatioTask> packetRatioTaskProvider, lz<RequestParams> requestParamsProvider, lz<OperationQueue> operationQueueProvider, lz<UploadProgressManager> uploadProgressManagerProvider, lz<AppCloseDetector> appCloseDetectorProvider, lz<CheckListManager> checkListManagerProvider, lz<NotificationSettings> notificationSettingsProvider, lz<NotificationHelper> notificationHelperProvider, lz<InterceptJsonManager> interceptJsonManagerProvider, lz<ExpiringCache> expiringCacheProvider) {
    return new ExitSurveyCoordinatorFactory(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserConfigProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider, appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, notificationSettingsProvider, notificationHelperProvider, interceptJsonManagerProvider, expiringCacheProvider);
  }

  @Override
  public void a(Object instance) {
    // The cast runs before the null check. An object of another type throws ClassCastException,
    // while null passes the cast and reaches the explicit check.
    ExitSurveyCoordinator coordinator = (ExitSurveyCoordinator) instance;
    if (coordinator == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Fields are assigned one by one with no checks. If a provider throws, the coordinator is left
    // partly filled, and injecting two coordinators reads every provider twice.
    coordinator.studyConfig = this.studyConfigProvider.a();
    coordinator.settings = this.resourceConfigProvider.a();
    coordinator.context = this.contextProvider.a();
    coordinator.interceptHandler = this.interceptManagerProvider.a();
    // This field and stateProvider take the result of lv.b on their provider instead of its a(),
    // unlike every other field.
    coordinator.browserViewProvider = lv.b(this.browserWrapperProvider);
    coordinator.sessionManager = this.systemInformationPacketProvider.a();
    coordinator.browserSession = this.browserConfigProvider.a();
    coordinator.activityStack = this.eventTrackerProvider.a();
    coordinator.stateProvider = lv.b(this.recordManagerProvider);
    // Field names differ from the types they receive. scheduler holds the CookieFilter, so
    // scheduler.clear() and reset() in the coordinator go to it.
    coordinator.scheduler = this.cookieFilterProvider.a();
    coordinator.platform = this.screenInfoProvider.a();
    coordinator.urlBuilder = this.urlBuilderProvider.a();
    coordinator.downloader = this.resourceManagerProvider.a();
    coordinator.studyState = this.studyParamsProvider.a();
    coordinator.logger = this.loggerProvider.a();
    coordinator.touchDispatcher = this.gestureManagerProvider.a();
    coordinator.studyStateHandler = this.coordinatorCallbacksProvider.a();
    coordinator.activityListener = this.activityTrackerProvider.a();
    coordinator.connectivity = this.connectivityMonitorProvider.a();
    // tracker holds the AppInfo, whose getAppName supplies the notification title.
    coordinator.tracker = this.appInfoProvider.a();
    coordinator.packetBuilder = this.packetRatioTaskProvider.a();
    coordinator.clientInfo = this.requestParamsProvider.a();
    coordinator.uploader = this.operationQueueProvider.a();
    coordinator.uploadBar = this.uploadProgressManagerProvider.a();
    // helper holds the AppCloseDetector, which delivers the background events to exitCallback.
    coordinator.helper = this.appCloseDetectorProvider.a();
    coordinator.checklist = this.checkListManagerProvider.a();
    // The exit-survey parts follow the same pattern. notificationBuilder holds
    // NotificationSettings, surveyLauncher NotificationHelper, tagManager InterceptJsonManager and
    // urlEncoder ExpiringCache.
    coordinator.notificationBuilder = this.notificationSettingsProvider.a();
    coordinator.surveyLauncher = this.notificationHelperProvider.a();
    coordinator.tagManager = this.interceptJsonManagerProvider.a();
    coordinator.urlEncoder = this.expiringCacheProvider.a();
    // loggerProvider is read a second time for logger2, by a separate call from the one that
    // filled logger.
    coordinator.logger2 = this.loggerProvider.a();
  }
}
