/*
 * Copies a value from each of thirty held providers into the matching field of an
 * ExitSurveyCoordinator. Most of those fields are not declared in that class itself but come from
 * its superclasses. create() is the only way to build one, because the constructor is private, and
 * it stores each provider without calling it. injectMembers() casts its argument, rejects null,
 * and assigns the fields in a fixed order. It reads loggerProvider twice and wraps two providers
 * with DoubleCheck.lazy instead of calling get().
 */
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
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

/**
 * Fills the fields of an ExitSurveyCoordinator that already exists; it never creates one. One Provider
 * is held per dependency, and none is read until get() runs.
 */
public final class ExitSurveyCoordinatorFactory implements MembersInjector {
  /**
   * Fixed at true and never changed here, so none of the constructor's null checks can throw. A
   * null provider is stored as is, and for those read with get() it surfaces as a
   * NullPointerException during injection.
   */
  private static boolean assertionsDisabled = true;

  /**
   * Feeds coordinator.studyConfig. The coordinator reads its start code, last download time, study
   * id and study-type flags, and handleUrl overwrites its study id.
   */
  private final Provider<StudyConfig> studyConfigProvider;

  /**
   * Feeds coordinator.settings, which the coordinator asks whether the exit survey is enabled or
   * already done, and for the notification message.
   */
  private final Provider<ResourceConfig> resourceConfigProvider;

  /**
   * Feeds coordinator.context, from which the coordinator takes the application icon when the
   * notification has none.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InterceptManager> interceptManagerProvider;

  private final Provider<BrowserWrapper> browserWrapperProvider;

  /**
   * Feeds coordinator.sessionManager; here the field name and the provided type differ.
   */
  private final Provider<SystemInformationPacket> systemInformationPacketProvider;

  private final Provider<BrowserConfig> browserConfigProvider;

  /**
   * Feeds coordinator.activityStack.
   */
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<RecordManager> recordManagerProvider;

  /**
   * Feeds coordinator.scheduler, which the exit listener clears and then resets after showing the
   * notification.
   */
  private final Provider<CookieFilter> cookieFilterProvider;

  private final Provider<ScreenInfo> screenInfoProvider;

  /**
   * Feeds coordinator.urlBuilder, which builds both the initial tag URL and the resources URL.
   */
  private final Provider<UrlBuilder> urlBuilderProvider;

  /**
   * Feeds coordinator.downloader, which must fetch the resources URL before a tag can become
   * active.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<StudyParams> studyParamsProvider;

  /**
   * Read twice during injection, for coordinator.logger and for coordinator.logger2. Whether both
   * fields end up holding one object depends on this provider.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<GestureManager> gestureManagerProvider;

  /**
   * Feeds coordinator.stateHandler.
   */
  private final Provider<CoordinatorCallbacks> coordinatorCallbacksProvider;

  /**
   * Feeds coordinator.activityListener.
   */
  private final Provider<ActivityTracker> activityTrackerProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Feeds coordinator.tracker, whose app name becomes the notification title.
   */
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PacketRatioTask> packetRatioTaskProvider;

  private final Provider<RequestParams> requestParamsProvider;

  /**
   * Feeds coordinator.uploader.
   */
  private final Provider<OperationQueue> operationQueueProvider;

  /**
   * Feeds coordinator.uploadBar.
   */
  private final Provider<UploadProgressManager> uploadProgressManagerProvider;

  /**
   * Feeds coordinator.helper. The coordinator registers and later removes its exit listener
   * through it, and reports activities shown and hidden to it.
   */
  private final Provider<AppCloseDetector> appCloseDetectorProvider;

  private final Provider<CheckListManager> checkListManagerProvider;

  /**
   * Feeds coordinator.notificationBuilder, which receives the title, message, icon, survey data
   * and tag before each notification is shown.
   */
  private final Provider<NotificationSettings> notificationSettingsProvider;

  /**
   * Feeds coordinator.surveyLauncher, whose show() is called once the active and last received
   * tags match.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Feeds coordinator.tagManager, which handleUrl starts with the coordinator's study callback.
   */
  private final Provider<InterceptJsonManager> interceptJsonManagerProvider;

  /**
   * Feeds coordinator.urlEncoder, which is queried with the tag URL and the resources URL to fill
   * the notification's survey data.
   */
  private final Provider<ExpiringCache> expiringCacheProvider;

  /**
   * Reachable only through create(). Every parameter has a different Provider type argument, so
   * arguments passed in the wrong order fail to compile rather than crossing two dependencies. The
   * order of the assignments has no effect, because no provider is read here.
   */
  private ExitSurveyCoordinatorFactory(Provider<StudyConfig> studyConfigProvider, Provider<ResourceConfig> resourceConfigProvider, Provider<Context> contextProvider, Provider<InterceptManager> interceptManagerProvider, Provider<BrowserWrapper> browserWrapperProvider, Provider<SystemInformationPacket> systemInformationPacketProvider, Provider<BrowserConfig> browserConfigProvider, Provider<EventTracker> eventTrackerProvider, Provider<RecordManager> recordManagerProvider, Provider<CookieFilter> cookieFilterProvider, Provider<ScreenInfo> screenInfoProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StudyParams> studyParamsProvider, Provider<Logger> loggerProvider, Provider<GestureManager> gestureManagerProvider, Provider<CoordinatorCallbacks> coordinatorCallbacksProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AppInfo> appInfoProvider, Provider<PacketRatioTask> packetRatioTaskProvider, Provider<RequestParams> requestParamsProvider, Provider<OperationQueue> operationQueueProvider, Provider<UploadProgressManager> uploadProgressManagerProvider, Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checkListManagerProvider, Provider<NotificationSettings> notificationSettingsProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<InterceptJsonManager> interceptJsonManagerProvider, Provider<ExpiringCache> expiringCacheProvider) {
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
   * fields, this signature, the constructor and get() together.
   */
  public static MembersInjector<ExitSurveyCoordinator> create(Provider<StudyConfig> studyConfigProvider, Provider<ResourceConfig> resourceConfigProvider, Provider<Context> contextProvider, Provider<InterceptManager> interceptManagerProvider, Provider<BrowserWrapper> browserWrapperProvider, Provider<SystemInformationPacket> systemInformationPacketProvider, Provider<BrowserConfig> browserConfigProvider, Provider<EventTracker> eventTrackerProvider, Provider<RecordManager> recordManagerProvider, Provider<CookieFilter> cookieFilterProvider, Provider<ScreenInfo> screenInfoProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StudyParams> studyParamsProvider, Provider<Logger> loggerProvider, Provider<GestureManager> gestureManagerProvider, Provider<CoordinatorCallbacks> coordinatorCallbacksProvider, Provider<ActivityTracker> activityTrackerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AppInfo> appInfoProvider, Provider<PacketRatioTask> packetRatioTaskProvider, Provider<RequestParams> requestParamsProvider, Provider<OperationQueue> operationQueueProvider, Provider<UploadProgressManager> uploadProgressManagerProvider, Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checkListManagerProvider, Provider<NotificationSettings> notificationSettingsProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<InterceptJsonManager> interceptJsonManagerProvider, Provider<ExpiringCache> expiringCacheProvider) {
    // Each call builds a new injector, so two calls with the same providers give two separate
    // instances sharing those providers.
    return new ExitSurveyCoordinatorFactory(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserConfigProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider, appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, notificationSettingsProvider, notificationHelperProvider, interceptJsonManagerProvider, expiringCacheProvider);
  }

  /**
   * Takes Object because the class implements MembersInjector without a type argument, while
   * create() still returns it as MembersInjector<ExitSurveyCoordinator>.
   */
  @Override
  public void injectMembers(Object instance) {
    // The cast comes first. A null argument passes the cast and is caught by the next check, while
    // an object of any other type throws ClassCastException before anything is assigned.
    ExitSurveyCoordinator coordinator = (ExitSurveyCoordinator) instance;
    if (coordinator == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Fields are filled in the order listed. If one provider's get() throws, the fields above it
    // are already set and those below it stay as they were.
    coordinator.studyConfig = this.studyConfigProvider.get();
    coordinator.settings = this.resourceConfigProvider.get();
    coordinator.context = this.contextProvider.get();
    coordinator.interceptHandler = this.interceptManagerProvider.get();
    // This field and stateProvider take the result of DoubleCheck.lazy on their provider instead of its get(),
    // unlike every other field.
    coordinator.browserViewProvider = DoubleCheck.lazy(this.browserWrapperProvider);
    coordinator.sessionManager = this.systemInformationPacketProvider.get();
    coordinator.browserSession = this.browserConfigProvider.get();
    coordinator.activityStack = this.eventTrackerProvider.get();
    coordinator.stateProvider = DoubleCheck.lazy(this.recordManagerProvider);
    coordinator.scheduler = this.cookieFilterProvider.get();
    coordinator.platform = this.screenInfoProvider.get();
    coordinator.urlBuilder = this.urlBuilderProvider.get();
    coordinator.downloader = this.resourceManagerProvider.get();
    coordinator.studyState = this.studyParamsProvider.get();
    coordinator.logger = this.loggerProvider.get();
    coordinator.touchDispatcher = this.gestureManagerProvider.get();
    coordinator.stateHandler = this.coordinatorCallbacksProvider.get();
    coordinator.activityListener = this.activityTrackerProvider.get();
    coordinator.connectivity = this.connectivityMonitorProvider.get();
    coordinator.tracker = this.appInfoProvider.get();
    coordinator.packetBuilder = this.packetRatioTaskProvider.get();
    coordinator.clientInfo = this.requestParamsProvider.get();
    coordinator.uploader = this.operationQueueProvider.get();
    coordinator.uploadBar = this.uploadProgressManagerProvider.get();
    // These fields stay null until injection. onAttach, onDetach and onResourcesLoaded call helper
    // with no null check, so injection has to happen before any of them runs.
    coordinator.helper = this.appCloseDetectorProvider.get();
    coordinator.checklist = this.checkListManagerProvider.get();
    coordinator.notificationBuilder = this.notificationSettingsProvider.get();
    coordinator.surveyLauncher = this.notificationHelperProvider.get();
    coordinator.tagManager = this.interceptJsonManagerProvider.get();
    coordinator.urlEncoder = this.expiringCacheProvider.get();
    // loggerProvider is read a second time here, after every other field. logger2 is the logger
    // the coordinator's own code writes to.
    coordinator.logger2 = this.loggerProvider.get();
  }
}
