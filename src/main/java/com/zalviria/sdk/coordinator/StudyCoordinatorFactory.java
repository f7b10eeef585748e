/*
 * Injects the dependency fields of a StudyCoordinator2 from a fixed set of providers. create() is
 * the only way to build one: it hands all thirty-three providers to the private constructor, which
 * asserts each is non-null and stores it. injectMembers then sets one coordinator field per get()
 * call on the given instance, wrapping two providers in DoubleCheck.lazy so that those fields hold
 * handles that the coordinator reads with get(). The coordinator's instance initializer runs
 * before any of this, while its methods read these fields, so injection has to happen between
 * construction and the first lifecycle call.
 */
package com.zalviria.sdk.coordinator;

import android.content.Context;

import com.zalviria.sdk.AutomaticTouchInterceptManager;
import com.zalviria.sdk.ClickStreamEventManager;
import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.GestureManager;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.PacketRatioTask;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.RequestParams;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ResourceManager;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.SystemInformationPacket;
import com.zalviria.sdk.TrackingPayload;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.ActivityTracker;
import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.browser.BrowserConfig;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.checklist.CheckListManager;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.intercept.InterceptDialog;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

/**
 * Members injector for {@link StudyCoordinator2}.
 */
public final class StudyCoordinatorFactory implements MembersInjector<StudyCoordinator2> { 
  /**
   * Field names here don't follow the provided types, so injectMembers is the reference for where
   * each value lands; for example, studyInfoProvider supplies the UrlBuilder for urlBuilder.
   */
  private final Provider<StudyConfig> appConfigProvider;
  private final Provider<ResourceConfig> deviceInfoProvider;
  private final Provider<Context> contextProvider;
  private final Provider<InterceptManager> interceptorProvider;
  private final Provider<BrowserWrapper> browserProvider;
  private final Provider<SystemInformationPacket> screenProvider;
  private final Provider<BrowserConfig> browserViewProvider;
  private final Provider<EventTracker> eventProvider;
  private final Provider<RecordManager> uploadProvider;
  /**
   * Supplies CookieFilter values for both scheduler and sessionTimer.
   */
  private final Provider<CookieFilter> trackerProvider;
  private final Provider<ScreenInfo> storageProvider;
  private final Provider<UrlBuilder> studyInfoProvider;
  private final Provider<ResourceManager> networkProvider;
  /**
   * Supplies StudyParams values for both studyState and queryParser.
   */
  private final Provider<StudyParams> queryParserProvider;
  private final Provider<Logger> logProvider;
  private final Provider<GestureManager> timerProvider;
  private final Provider<CoordinatorCallbacks> callbacksProvider;
  private final Provider<ActivityTracker> sessionProvider;
  private final Provider<ConnectivityMonitor> connectivityProvider;
  private final Provider<AppInfo> kmProvider;
  private final Provider<PacketRatioTask> connectivityListProvider;
  private final Provider<RequestParams> hnProvider;
  private final Provider<OperationQueue> ieProvider;
  private final Provider<UploadProgressManager> uploadBarProvider;
  private final Provider<AppCloseDetector> appCloseDetectorProvider;
  private final Provider<CheckListManager> checklistProvider;
  private final Provider<NotificationSettings> notificationProvider;
  private final Provider<NotificationHelper> notifierProvider;
  private final Provider<AutomaticTouchInterceptManager> recorderProvider;
  private final Provider<InterceptDialog> interceptDialogProvider;
  private final Provider<ExpiringCache> linkEncoderProvider;
  private final Provider<TrackingPayload> studyInfoProviderLz;
  private final Provider<ClickStreamEventManager> statsProvider;

  /**
   * Only create() calls this. The asserts are checked only when assertions are enabled at run
   * time; with them off, a null provider is stored and fails later at its get() in injectMembers.
   */
  private StudyCoordinatorFactory(
      Provider<StudyConfig> appConfigProvider, Provider<ResourceConfig> deviceInfoProvider, 
      Provider<Context> contextProvider, Provider<InterceptManager> interceptorProvider, 
      Provider<BrowserWrapper> browserProvider, Provider<SystemInformationPacket> screenProvider, 
      Provider<BrowserConfig> browserViewProvider, Provider<EventTracker> eventProvider, 
      Provider<RecordManager> uploadProvider, Provider<CookieFilter> trackerProvider, 
      Provider<ScreenInfo> storageProvider, Provider<UrlBuilder> studyInfoProvider, 
      Provider<ResourceManager> networkProvider, Provider<StudyParams> queryParserProvider, 
      Provider<Logger> logProvider, Provider<GestureManager> timerProvider, 
      Provider<CoordinatorCallbacks> callbacksProvider, Provider<ActivityTracker> sessionProvider, 
      Provider<ConnectivityMonitor> connectivityProvider, Provider<AppInfo> kmProvider, 
      Provider<PacketRatioTask> connectivityListProvider, Provider<RequestParams> hnProvider, 
      Provider<OperationQueue> ieProvider, Provider<UploadProgressManager> uploadBarProvider, 
      Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checklistProvider, 
      Provider<NotificationSettings> notificationProvider, 
      Provider<NotificationHelper> notifierProvider, 
      Provider<AutomaticTouchInterceptManager> recorderProvider, 
      Provider<InterceptDialog> interceptDialogProvider, 
      Provider<ExpiringCache> linkEncoderProvider, 
      Provider<TrackingPayload> studyInfoProviderLz, 
      Provider<ClickStreamEventManager> statsProvider) {
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert browserProvider != null;
    this.browserProvider = browserProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert browserViewProvider != null;
    this.browserViewProvider = browserViewProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert uploadProvider != null;
    this.uploadProvider = uploadProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert studyInfoProvider != null;
    this.studyInfoProvider = studyInfoProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert queryParserProvider != null;
    this.queryParserProvider = queryParserProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert callbacksProvider != null;
    this.callbacksProvider = callbacksProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert kmProvider != null;
    this.kmProvider = kmProvider;
    assert connectivityListProvider != null;
    this.connectivityListProvider = connectivityListProvider;
    assert hnProvider != null;
    this.hnProvider = hnProvider;
    assert ieProvider != null;
    this.ieProvider = ieProvider;
    assert uploadBarProvider != null;
    this.uploadBarProvider = uploadBarProvider;
    assert appCloseDetectorProvider != null;
    this.appCloseDetectorProvider = appCloseDetectorProvider;
    assert checklistProvider != null;
    this.checklistProvider = checklistProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert interceptDialogProvider != null;
    this.interceptDialogProvider = interceptDialogProvider;
    assert linkEncoderProvider != null;
    this.linkEncoderProvider = linkEncoderProvider;
    assert studyInfoProviderLz != null;
    this.studyInfoProviderLz = studyInfoProviderLz;
    assert statsProvider != null;
    this.statsProvider = statsProvider;
  }

  @Override
  public void injectMembers(StudyCoordinator2 instance) {
    // A null instance is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() below may or may not return a shared object, depending on how that provider is
    // scoped.
    instance.studyConfig = appConfigProvider.get();
    instance.settings = deviceInfoProvider.get();
    instance.context = contextProvider.get();
    instance.interceptHandler = interceptorProvider.get();
    // browserViewProvider and stateProvider receive lazy wrappers rather than objects, which is
    // why the coordinator calls stateProvider.get() each time it starts, stops or configures the
    // recording manager.
    instance.browserViewProvider = DoubleCheck.lazy(browserProvider);
    // The coordinator configures this with the user code and download speed, then queues it on
    // uploader.
    instance.sessionManager = screenProvider.get();
    // The BrowserConfig from the field named browserViewProvider becomes browserSession, whose
    // getListener() gives the coordinator the open browser dialog.
    instance.browserSession = browserViewProvider.get();
    // activityStack is enabled, fed events and disabled by the coordinator's results and tracking
    // steps.
    instance.activityStack = eventProvider.get();
    instance.stateProvider = DoubleCheck.lazy(uploadProvider);
    instance.scheduler = trackerProvider.get();
    instance.platform = storageProvider.get();
    // urlBuilder produces the welcome and resources URLs for the notification's survey data.
    instance.urlBuilder = studyInfoProvider.get();
    // downloader's reported speed goes into the session record when a study starts.
    instance.downloader = networkProvider.get();
    instance.studyState = queryParserProvider.get();
    instance.logger = logProvider.get();
    instance.touchDispatcher = timerProvider.get();
    instance.stateHandler = callbacksProvider.get();
    instance.activityListener = sessionProvider.get();
    // The coordinator observes this monitor and ends the study when it reports a change.
    instance.connectivity = connectivityProvider.get();
    // tracker supplies the app name used as the notification title.
    instance.tracker = kmProvider.get();
    instance.packetBuilder = connectivityListProvider.get();
    instance.clientInfo = hnProvider.get();
    // uploader receives the session record when the study starts.
    instance.uploader = ieProvider.get();
    instance.uploadBar = uploadBarProvider.get();
    // The close detector that gets trackingCallback and reports foreground, shown and hidden
    // activities.
    instance.helper = appCloseDetectorProvider.get();
    instance.checklist = checklistProvider.get();
    // sessionTimer uses the same provider as scheduler, but through a separate get(). Whether
    // both fields hold one instance depends on that provider.
    instance.sessionTimer = trackerProvider.get();
    // notification is filled in by onEnterBackground and shown through notifier.
    instance.notification = notificationProvider.get();
    instance.notifier = notifierProvider.get();
    // The screen recorder, used only when the aux test is on.
    instance.screenRecorder = recorderProvider.get();
    instance.interceptor = interceptDialogProvider.get();
    instance.linkEncoder = linkEncoderProvider.get();
    // studyInfo backs the coordinator's getUserAgent and getCurrentUrl.
    instance.studyInfo = studyInfoProviderLz.get();
    // queryParser and studyState come from the same provider through separate get() calls, so
    // they share an instance only if the provider returns one.
    instance.queryParser = queryParserProvider.get();
    // clickStreamManager opens the "F" session in submitResults and is flushed in endTracking.
    instance.clickStreamManager = statsProvider.get();
  }
  /**
   * Each parameter has its own type argument, so the compiler rejects a provider passed in the
   * wrong position.
   */
  public static MembersInjector<StudyCoordinator2> create(
      Provider<StudyConfig> appConfigProvider, Provider<ResourceConfig> deviceInfoProvider, 
      Provider<Context> contextProvider, Provider<InterceptManager> interceptorProvider, 
      Provider<BrowserWrapper> browserProvider, Provider<SystemInformationPacket> screenProvider, 
      Provider<BrowserConfig> browserViewProvider, Provider<EventTracker> eventProvider, 
      Provider<RecordManager> uploadProvider, Provider<CookieFilter> trackerProvider, 
      Provider<ScreenInfo> storageProvider, Provider<UrlBuilder> studyInfoProvider, 
      Provider<ResourceManager> networkProvider, Provider<StudyParams> queryParserProvider, 
      Provider<Logger> logProvider, Provider<GestureManager> timerProvider, 
      Provider<CoordinatorCallbacks> callbacksProvider, Provider<ActivityTracker> sessionProvider, 
      Provider<ConnectivityMonitor> connectivityProvider, Provider<AppInfo> kmProvider, 
      Provider<PacketRatioTask> connectivityListProvider, Provider<RequestParams> hnProvider, 
      Provider<OperationQueue> ieProvider, Provider<UploadProgressManager> uploadBarProvider, 
      Provider<AppCloseDetector> appCloseDetectorProvider, Provider<CheckListManager> checklistProvider, 
      Provider<NotificationSettings> notificationProvider, 
      Provider<NotificationHelper> notifierProvider, 
      Provider<AutomaticTouchInterceptManager> recorderProvider, 
      Provider<InterceptDialog> interceptDialogProvider, 
      Provider<ExpiringCache> linkEncoderProvider, Provider<TrackingPayload> studyInfoProviderLz, 
      Provider<ClickStreamEventManager> statsProvider) {
    // Hands the providers through unchanged; the injector keeps no per-instance state, so one
    // injector can serve many coordinators.
    return new StudyCoordinatorFactory(appConfigProvider, deviceInfoProvider, contextProvider, interceptorProvider, browserProvider, screenProvider, browserViewProvider, eventProvider, uploadProvider, trackerProvider, storageProvider, studyInfoProvider, networkProvider, queryParserProvider, logProvider, timerProvider, callbacksProvider, sessionProvider, connectivityProvider, kmProvider, connectivityListProvider, hnProvider, ieProvider, uploadBarProvider, appCloseDetectorProvider, checklistProvider, notificationProvider, notifierProvider, recorderProvider, interceptDialogProvider, linkEncoderProvider, studyInfoProviderLz, statsProvider);
  }

}
