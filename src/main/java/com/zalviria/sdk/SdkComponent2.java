/*
 * Assembles the SDK's object graph and exposes it through the SdkComponent methods. The
 * constructor builds every provider and members injector from the Builder's modules in dependency
 * order, because each create call captures the field values present at that moment; a field read
 * before it is assigned would be passed as null. Two cycles, one around the logger and one around
 * the video manager, are closed with DelegateFactory placeholders that are pointed at the real
 * providers once those exist. The getters and inject methods then read the finished fields, and
 * Builder.build fills in default modules for everything except the required ContextHolder.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.checklist.CheckListActivity;
import com.zalviria.sdk.coordinator.CloseAppBroadcastReceiver;
import com.zalviria.sdk.intercept.InterceptActivity;
import com.zalviria.sdk.task.TaskBarActivity;
import com.zalviria.sdk.task.TooltipActivity;
import com.zalviria.sdk.uploadbar.UploadBarActivity;

import java.util.List;

/**
 * The fields are written only during construction; after that, the inject and getter methods only
 * read them.
 */
public final class SdkComponent2 implements SdkComponent {
    /**
     * Set to true, so the constructor's builder null check is skipped.
     */
    private static boolean assertionsDisabled = true;
    private Provider<BatchSender> batchSenderProvider;
    private Provider<ResourceConfig> resourceConfigProvider;
    /**
     * Holds the DelegateFactory placeholder during the first part of construction and the
     * DoubleCheck-wrapped LogWriterProvider afterwards. Injectors built before the swap keep the
     * placeholder.
     */
    private Provider<com.zalviria.sdk.log.Logger> loggerProvider;
    private MembersInjector<OperationQueue> operationQueueMembersInjector;
    private Provider<OperationQueue> operationQueueProvider;
    private Provider<StudyConfig> studyConfigProvider;
    private MembersInjector<StudyParams> studyParamsMembersInjector;
    private Provider<StudyParams> studyParamsProvider;
    private Provider<Context> contextProvider;
    private MembersInjector<AppInfo> appInfoMembersInjector;
    private Provider<AppInfo> appInfoProvider;
    private MembersInjector<com.zalviria.sdk.log.LogEntry> logEntryMembersInjector;
    private Provider<com.zalviria.sdk.log.LogEntry> logEntryProvider;
    private MembersInjector<com.zalviria.sdk.log.Logger> loggerMembersInjector;
    private MembersInjector<DatacenterConfig> datacenterConfigMembersInjector;
    private Provider<DatacenterConfig> datacenterConfigProvider;
    private MembersInjector<UrlBuilder> urlBuilderMembersInjector;
    private Provider<UrlBuilder> urlBuilderProvider;
    private MembersInjector<ScreenInfo> screenInfoMembersInjector;
    private Provider<ScreenInfo> screenInfoProvider;
    private MembersInjector<StorageChecker> storageCheckerMembersInjector;
    private Provider<StorageChecker> storageCheckerProvider;
    private MembersInjector<RandomFilter> randomFilterMembersInjector;
    private Provider<RandomFilter> randomFilterProvider;
    private Provider<HttpClient> httpClientProvider;
    private MembersInjector<IpFilter> ipFilterMembersInjector;
    private Provider<IpFilter> ipFilterProvider;
    private MembersInjector<DeviceAndOsFilter> deviceAndOsFilterMembersInjector;
    private Provider<DeviceAndOsFilter> deviceAndOsFilterProvider;
    private MembersInjector<EnableFilter> enableFilterMembersInjector;
    private Provider<EnableFilter> enableFilterProvider;
    private MembersInjector<ScreenFilter> screenFilterMembersInjector;
    private Provider<ScreenFilter> screenFilterProvider;
    private MembersInjector<CookieFilter> cookieFilterMembersInjector;
    private Provider<CookieFilter> cookieFilterProvider;
    /**
     * Not wrapped by DoubleCheck, so each get() runs ChecklistItemsFactory.get and
     * ProvidersModule.buildItems again and returns a new list.
     */
    private Provider<List<StudyFilter>> studyFiltersProvider;
    private Provider<ExpiringCache> expiringCacheProvider;
    private MembersInjector<InterceptJsonManager> interceptJsonManagerMembersInjector;
    private Provider<InterceptJsonManager> interceptJsonManagerProvider;
    private MembersInjector<com.zalviria.sdk.log.UploadTask> uploadTaskMembersInjector;
    private Provider<com.zalviria.sdk.log.UploadTask> uploadTaskProvider;
    private MembersInjector<ResourceManager> resourceManagerMembersInjector;
    private Provider<ResourceManager> resourceManagerProvider;
    private Provider<com.zalviria.sdk.intercept.InterceptData> interceptDataProvider;
    private MembersInjector<com.zalviria.sdk.intercept.InterceptManager> interceptManagerMembersInjector;
    private Provider<com.zalviria.sdk.intercept.InterceptManager> interceptManagerProvider;
    private MembersInjector<DialogHelper> dialogHelperMembersInjector;
    private Provider<DialogHelper> dialogHelperProvider;
    private MembersInjector<com.zalviria.sdk.browser.BrowserWrapper> browserWrapperMembersInjector;
    private Provider<com.zalviria.sdk.browser.BrowserWrapper> browserWrapperProvider;
    private Provider<RequestParams2> requestParams2Provider;
    private Provider<com.zalviria.sdk.log.LogFacade> logFacadeProvider;
    private MembersInjector<HttpPostTask> httpPostTaskMembersInjector;
    private Provider<HttpPostTask> httpPostTaskProvider;
    /**
     * Follows the same pattern as loggerProvider: first a DelegateFactory placeholder, later the
     * wrapped ReceiverProvider.
     */
    private Provider<VideoManager> videoManagerProvider;
    private MembersInjector<VideoPoster> videoPosterMembersInjector;
    private Provider<VideoPoster> videoPosterProvider;
    private MembersInjector<ScreenshotCollector> screenshotCollectorMembersInjector;
    private Provider<ScreenshotCollector> screenshotCollectorProvider;
    private MembersInjector<ResourceIds> resourceIdsMembersInjector;
    private Provider<ResourceIds> resourceIdsProvider;
    private MembersInjector<VideoManager> videoManagerMembersInjector;
    private MembersInjector<RecordManager> recordManagerMembersInjector;
    private Provider<RecordManager> recordManagerProvider;
    private MembersInjector<com.zalviria.sdk.connectivity.ConnectivityMonitor> connectivityMonitorMembersInjector;
    private Provider<com.zalviria.sdk.connectivity.ConnectivityMonitor> connectivityMonitorProvider;
    private MembersInjector<SystemInformationPacket> systemInformationPacketMembersInjector;
    private Provider<SystemInformationPacket> systemInformationPacketProvider;
    private Provider<com.zalviria.sdk.browser.BrowserConfig> browserSessionProvider;
    private MembersInjector<com.zalviria.sdk.task.EndTaskInfoBuilder> endTaskInfoMembersInjector;
    private Provider<com.zalviria.sdk.task.EndTaskInfoBuilder> endTaskInfoProvider;
    private MembersInjector<TrackingUploadTask> trackingUploadTaskMembersInjector;
    private Provider<TrackingUploadTask> trackingUploadTaskProvider;
    private MembersInjector<ClickStreamPostOperation> clickStreamPostOperationMembersInjector;
    private Provider<ClickStreamPostOperation> clickStreamPostOperationProvider;
    private MembersInjector<ClickStreamEventManager> clickStreamEventManagerMembersInjector;
    private Provider<ClickStreamEventManager> clickStreamEventManagerProvider;
    private MembersInjector<EventTracker> eventTrackerMembersInjector;
    private Provider<TrackingPayload> trackingPayloadProvider;
    private Provider<EventTracker> eventTrackerProvider;
    private Provider<List<GestureListener>> gestureListenersProvider;
    private MembersInjector<GestureManager> gestureManagerMembersInjector;
    private Provider<GestureManager> gestureManagerProvider;
    private Provider<com.zalviria.sdk.coordinator.CoordinatorCallbacks> coordinatorCallbacksProvider;
    private Provider<FragmentTracker> fragmentTrackerProvider;
    private MembersInjector<ActivityTracker> activityTrackerMembersInjector;
    private Provider<ActivityTracker> activityTrackerProvider;
    private MembersInjector<PacketRatioTask> packetRatioTaskMembersInjector;
    private Provider<PacketRatioTask> packetRatioTaskProvider;
    private Provider<RequestParams> requestParamsProvider;
    private MembersInjector<com.zalviria.sdk.uploadbar.UploadProgressManager> uploadProgressManagerMembersInjector;
    private Provider<com.zalviria.sdk.uploadbar.UploadProgressManager> uploadProgressManagerProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.AppCloseDetector> appCloseDetectorMembersInjector;
    private Provider<com.zalviria.sdk.coordinator.AppCloseDetector> appCloseDetectorProvider;
    private MembersInjector<DensityConverter> densityConverterMembersInjector;
    private Provider<DensityConverter> densityConverterProvider;
    private MembersInjector<ChecklistStepHandler> tutorialStepMembersInjector;
    private Provider<ChecklistStepHandler> tutorialStepProvider;
    private MembersInjector<PermissionHelper> permissionHelperMembersInjector;
    private Provider<PermissionHelper> permissionHelperProvider;
    private MembersInjector<PermissionsStep> permissionCheckItemMembersInjector;
    private Provider<PermissionsStep> permissionCheckItemProvider;
    private MembersInjector<TutorialStep> wifiCheckerStepMembersInjector;
    private Provider<TutorialStep> wifiCheckerStepProvider;
    private MembersInjector<MediaCheckItem> mediaCheckItemMembersInjector;
    private Provider<MediaCheckItem> mediaCheckItemProvider;
    private MembersInjector<StorageStep> storageStepMembersInjector;
    private Provider<StorageStep> storageStepProvider;
    private MembersInjector<com.zalviria.sdk.checklist.CheckListManager> checkListManagerMembersInjector;
    private Provider<com.zalviria.sdk.checklist.CheckListManager> checkListManagerProvider;
    private Provider<NotificationSettings> notificationSettingsProvider;
    private MembersInjector<NotificationHelper> notificationHelperMembersInjector;
    private Provider<NotificationHelper> notificationHelperProvider;
    private MembersInjector<AutomaticTouchInterceptManager> automaticTouchInterceptManagerMembersInjector;
    private Provider<AutomaticTouchInterceptManager> automaticTouchInterceptManagerProvider;
    private MembersInjector<com.zalviria.sdk.intercept.InterceptDialog> interceptDialogMembersInjector;
    private Provider<com.zalviria.sdk.intercept.InterceptDialog> interceptDialogProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.StudyCoordinator2> studyCoordinator2MembersInjector;
    private Provider<com.zalviria.sdk.coordinator.StudyCoordinator2> studyCoordinator2Provider;
    private Provider<ChatHeadViewFactory> imageViewFactoryProvider;
    private MembersInjector<ChatHeadsManager> chatHeadsManagerMembersInjector;
    private Provider<ChatHeadsManager> chatHeadsManagerProvider;
    private Provider<com.zalviria.sdk.task.TaskConfig> taskConfigProvider;
    private Provider<com.zalviria.sdk.task.TaskConfigHolder> taskTooltipProvider;
    private MembersInjector<com.zalviria.sdk.task.TaskElapsedTimer> taskElapsedTimerMembersInjector;
    private Provider<com.zalviria.sdk.task.TaskElapsedTimer> taskElapsedTimerProvider;
    private MembersInjector<NavigationTaskChronometer> navigationTaskTimerMembersInjector;
    private Provider<NavigationTaskChronometer> navigationTaskTimerProvider;
    private MembersInjector<FaceTimeUploadTask> faceTimeUploadTaskMembersInjector;
    private Provider<FaceTimeUploadTask> faceTimeUploadTaskProvider;
    private MembersInjector<CameraRecorder> cameraRecorderMembersInjector;
    private Provider<CameraRecorder> cameraRecorderProvider;
    private MembersInjector<FaceTimeManager> faceTimeManagerMembersInjector;
    private Provider<FaceTimeManager> faceTimeManagerProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.TaskBarCoordinator> taskBarCoordinatorMembersInjector;
    private Provider<com.zalviria.sdk.coordinator.TaskBarCoordinator> taskBarCoordinatorProvider;
    private Provider<com.zalviria.sdk.coordinator.StudyInfoProvider> studyInfoProvider;
    private MembersInjector<BlockUrlCheckManager> blockUrlCheckManagerMembersInjector;
    private Provider<BlockUrlCheckManager> blockUrlCheckManagerProvider;
    private MembersInjector<InterceptQuestionnaireParser> interceptQuestionnaireParserMembersInjector;
    private Provider<InterceptQuestionnaireParser> interceptQuestionnaireParserProvider;
    private MembersInjector<AllowRule> allowRuleMembersInjector;
    private Provider<AllowRule> allowRuleProvider;
    private MembersInjector<InterceptValidationUrlParser> interceptValidationUrlParserMembersInjector;
    private Provider<InterceptValidationUrlParser> interceptValidationUrlParserProvider;
    private MembersInjector<ExactRule> exactRuleMembersInjector;
    private Provider<ExactRule> exactRuleProvider;
    private MembersInjector<QuestionnaireUrlConditionsParser> questionnaireUrlConditionsParserMembersInjector;
    private Provider<QuestionnaireUrlConditionsParser> questionnaireUrlConditionsParserProvider;
    private MembersInjector<NotContainsRule> notContainsRuleMembersInjector;
    private Provider<NotContainsRule> notContainsRuleProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.TaskBarMobileCoordinator> taskBarMobileCoordinatorMembersInjector;
    private Provider<com.zalviria.sdk.coordinator.TaskBarMobileCoordinator> taskBarMobileCoordinatorProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.ExitSurveyCoordinator> exitSurveyCoordinatorMembersInjector;
    private Provider<com.zalviria.sdk.coordinator.ExitSurveyCoordinator> exitSurveyCoordinatorProvider;
    private MembersInjector<com.zalviria.sdk.coordinator.StudyCoordinator> studyCoordinatorMembersInjector;
    private MembersInjector<InterceptActivity> interceptActivityMembersInjector;
    private MembersInjector<InnerBrowserActivity> innerBrowserActivityMembersInjector;
    private MembersInjector<TaskBarActivity> taskBarActivityMembersInjector;
    private MembersInjector<TooltipActivity> tooltipActivityMembersInjector;
    private Provider<CompletionListener> completionListenerProvider;
    private MembersInjector<CloseAppBroadcastReceiver> closeAppBroadcastReceiverMembersInjector;
    private MembersInjector<UploadBarActivity> uploadBarActivityMembersInjector;
    private MembersInjector<CheckListActivity> checkListActivityMembersInjector;

    /**
     * The statements below run in dependency order: every injector or factory is created after
     * each provider it takes. Moving a line above the assignment of one of its arguments would
     * hand it a null field.
     */
    private SdkComponent2(Builder builder) {
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        // The batch sender and resource config providers depend on no other provider here, so they
        // can come first. The logger injector and many later injectors take them.
        this.batchSenderProvider = DoubleCheck.provider(ThrottleProvider.create(builder.logModule, MembersInjectors.noOp()));
        this.resourceConfigProvider = DoubleCheck.provider(ResourceConfigFactory.create(builder.apiModule, MembersInjectors.noOp()));
        // A placeholder is needed because of a cycle. The operation queue and study params
        // injectors need a logger provider, while the logger injector needs the operation queue
        // and, through the log entry, the study params.
        this.loggerProvider = new DelegateFactory<com.zalviria.sdk.log.Logger>();
        // Captures the placeholder, which forwards to the real logger only after the delegate is
        // set further down.
        this.operationQueueMembersInjector = OperationQueueFactory.create(loggerProvider, resourceConfigProvider);
        this.operationQueueProvider = DoubleCheck.provider(TaskQueueProvider.create(builder.queueModule, operationQueueMembersInjector));
        this.studyConfigProvider = DoubleCheck.provider(StudyConfigFactory.create(builder.appModule2));
        this.studyParamsMembersInjector = StudyParamsMembersInjector.create(loggerProvider);
        this.studyParamsProvider = DoubleCheck.provider(StudyParamsFactory.create(builder.uiModule, studyParamsMembersInjector));
        // ContextProvider reads the builder's ContextHolder, the one module build() refuses to
        // default. Every context-using injector below takes this provider.
        this.contextProvider = ContextProvider.create(builder.contextHolder);
        this.appInfoMembersInjector = AppInfoMembersInjector.create(contextProvider);
        this.appInfoProvider = DoubleCheck.provider(AppInfoFactory.create(builder.uiModule, appInfoMembersInjector));
        // Log entries combine study config, study params and app info, so all three providers must
        // exist before this line.
        this.logEntryMembersInjector = com.zalviria.sdk.log.LogEntryInjector.create(studyConfigProvider, studyParamsProvider, appInfoProvider);
        this.logEntryProvider = LogFormatterProvider.create(builder.logModule, logEntryMembersInjector);
        // This is the last link of the logger cycle. In the next statement Java evaluates the cast
        // receiver before the argument, so setDelegatedProvider is invoked on the old placeholder.
        // The assignment inside the argument makes loggerProvider hold the new wrapped provider,
        // so earlier holders of the placeholder and later readers of the field reach the same
        // logger.
        this.loggerMembersInjector = com.zalviria.sdk.log.LoggerInjector.create(batchSenderProvider, operationQueueProvider, logEntryProvider);
        ((DelegateFactory<com.zalviria.sdk.log.Logger>) this.loggerProvider).setDelegatedProvider(this.loggerProvider = DoubleCheck.provider(LogWriterProvider.create(builder.logModule, loggerMembersInjector)));
        // From here on, injectors receive the wrapped logger provider directly instead of the
        // placeholder.
        this.datacenterConfigMembersInjector = DatacenterConfigMembersInjector.create(loggerProvider);
        this.datacenterConfigProvider = DatacenterConfigFactory.create(builder.uiModule, datacenterConfigMembersInjector);
        this.urlBuilderMembersInjector = UrlBuilderMembersInjector.create(datacenterConfigProvider);
        // The URL builder sits on the unwrapped datacenter config provider. It then feeds the IP
        // filter, intercept JSON manager, upload tasks, record manager and every coordinator.
        this.urlBuilderProvider = DoubleCheck.provider(UrlBuilderFactory.create(builder.uiModule, urlBuilderMembersInjector));
        this.screenInfoMembersInjector = ScreenInfoMembersInjector.create(contextProvider);
        this.screenInfoProvider = DoubleCheck.provider(ScreenInfoFactory.create(builder.uiModule, screenInfoMembersInjector, contextProvider));
        this.storageCheckerMembersInjector = StorageCheckerMembersInjector.create(contextProvider);
        this.storageCheckerProvider = DoubleCheck.provider(StorageCheckerFactory.create(builder.uiModule, storageCheckerMembersInjector, contextProvider));
        this.randomFilterMembersInjector = RandomFilterMembersInjector.create(studyConfigProvider);
        // Every filter factory gets the same ProvidersModule from the builder, so that module's
        // mode flags apply to each filter and to the list.
        this.randomFilterProvider = RandomFilterFactory.create(builder.providersModule, randomFilterMembersInjector);
        this.httpClientProvider = DoubleCheck.provider(EventProvider.create(builder.queueModule, MembersInjectors.noOp()));
        // Takes the HTTP client provider created just above, so that statement has to come first.
        this.ipFilterMembersInjector = IpFilterMembersInjector.create(studyConfigProvider, urlBuilderProvider, httpClientProvider, loggerProvider);
        this.ipFilterProvider = IpFilterFactory.create(builder.providersModule, ipFilterMembersInjector);
        this.deviceAndOsFilterMembersInjector = DeviceAndOsFilterInjector.create(contextProvider, studyConfigProvider, screenInfoProvider, loggerProvider);
        this.deviceAndOsFilterProvider = DeviceAndOsFilterFactory.create(builder.providersModule, deviceAndOsFilterMembersInjector);
        this.enableFilterMembersInjector = ConfigMembersInjector.create(studyConfigProvider, loggerProvider);
        this.enableFilterProvider = EnableFilterFactory.create(builder.providersModule, enableFilterMembersInjector);
        this.screenFilterMembersInjector = ScreenFilterMembersInjector.create(contextProvider, studyConfigProvider, screenInfoProvider, loggerProvider);
        this.screenFilterProvider = ScreenFilterFactory.create(builder.providersModule, screenFilterMembersInjector);
        // The cookie filter provider is passed to the filter list factory, the intercept JSON
        // manager injector and all four coordinator injectors. Each of its get() calls makes a new
        // CookieFilter.
        this.cookieFilterMembersInjector = CookieFilterInjector.create(contextProvider, studyConfigProvider, studyParamsProvider, loggerProvider);
        this.cookieFilterProvider = ProvidersModule_CookieFilterFactory.create(builder.providersModule, cookieFilterMembersInjector);
        // The six filter providers are passed in the order buildItems uses for its full result:
        // random, IP, device and OS, enable, screen, cookie.
        this.studyFiltersProvider = ChecklistItemsFactory.create(builder.providersModule, randomFilterProvider, ipFilterProvider, deviceAndOsFilterProvider, enableFilterProvider, screenFilterProvider, cookieFilterProvider);
        this.expiringCacheProvider = DoubleCheck.provider(ExpiringCacheFactory.create(builder.uiModule));
        // Receives both the filter list provider and the cookie filter provider. Because each
        // get() of the cookie factory builds a new CookieFilter, the one inside a list and one
        // taken directly are separate objects.
        this.interceptJsonManagerMembersInjector = InterceptJsonManagerInjector.create(urlBuilderProvider, screenInfoProvider, studyConfigProvider, studyParamsProvider, studyFiltersProvider, cookieFilterProvider, loggerProvider, httpClientProvider, expiringCacheProvider);
        this.interceptJsonManagerProvider = DoubleCheck.provider(InterceptJsonManagerFactory.create(builder.appModule2, interceptJsonManagerMembersInjector));
        this.uploadTaskMembersInjector = com.zalviria.sdk.log.UploadTaskInjector.create(urlBuilderProvider, loggerProvider, httpClientProvider, operationQueueProvider);
        // This upload task provider is what getLogEvents returns.
        this.uploadTaskProvider = LogSinkProvider.create(builder.logModule, uploadTaskMembersInjector);
        this.resourceManagerMembersInjector = ResourceManagerMembersInjector.create(resourceConfigProvider, httpClientProvider, loggerProvider, expiringCacheProvider);
        this.resourceManagerProvider = DoubleCheck.provider(TrackerProvider2.create(builder.apiModule, resourceManagerMembersInjector));
        DoubleCheck.provider(ClientProvider.create(builder.apiModule));
        // Shared by the intercept manager injector and, at the end, the intercept activity
        // injector.
        this.interceptDataProvider = DoubleCheck.provider(RequestInterceptorProvider.create(builder.interceptModule));
        this.interceptManagerMembersInjector = com.zalviria.sdk.intercept.InterceptManagerInjector.create(interceptDataProvider, contextProvider, loggerProvider);
        // The intercept manager is passed to all four coordinator injectors and the study
        // coordinator injector.
        this.interceptManagerProvider = DoubleCheck.provider(ResponseInterceptorProvider.create(builder.interceptModule, interceptManagerMembersInjector));
        this.dialogHelperMembersInjector = DialogHelperMembersInjector.create(resourceConfigProvider);
        this.dialogHelperProvider = DoubleCheck.provider(DialogHelperFactory.create(builder.uiModule, dialogHelperMembersInjector));
        this.browserWrapperMembersInjector = com.zalviria.sdk.browser.BrowserControllerMembersInjector.create(loggerProvider, resourceConfigProvider, dialogHelperProvider);
        // The injector needs the dialog helper provider, so the dialog helper pair is built first;
        // the factory also takes the context provider.
        this.browserWrapperProvider = DoubleCheck.provider(BrowserControllerProvider.create(builder.browserModule, contextProvider, browserWrapperMembersInjector));
        this.requestParams2Provider = DoubleCheck.provider(SystemInfoModule_RequestParams2Factory.create(builder.systemInfoModule, MembersInjectors.noOp()));
        // Built over loggerProvider, which by now is the wrapped logger provider.
        this.logFacadeProvider = LoggerProvider.create(builder.logModule, loggerProvider);
        this.httpPostTaskMembersInjector = HttpPostTaskMembersInjector.create(httpClientProvider, logFacadeProvider, operationQueueProvider);
        this.httpPostTaskProvider = IdProvider.create(builder.utilModule2, httpPostTaskMembersInjector);
        // This is the second cycle: the video poster injector needs a video manager provider,
        // while the video manager injector needs the video poster. A DelegateFactory is created
        // inside this argument list and stored in videoManagerProvider in the same step.
        this.videoPosterMembersInjector = VideoPosterInjector.create(loggerProvider, this.videoManagerProvider = new DelegateFactory<VideoManager>(), httpPostTaskProvider, operationQueueProvider);
        this.videoPosterProvider = ParserProvider.create(builder.utilModule2, videoPosterMembersInjector);
        // The screenshot collector and resource IDs injectors also capture the placeholder, since
        // they are built before the video manager exists.
        this.screenshotCollectorMembersInjector = ScreenshotCollectorMembersInjector.create(videoManagerProvider);
        this.screenshotCollectorProvider = TimerProvider.create(builder.utilModule2, screenshotCollectorMembersInjector);
        this.resourceIdsMembersInjector = UploaderMembersInjector.create(loggerProvider, videoManagerProvider);
        this.resourceIdsProvider = ThreadProvider.create(builder.utilModule2, resourceIdsMembersInjector);
        // Takes the video poster, screenshot collector and resource IDs providers, whose injectors
        // all captured the placeholder. The next statement repeats the logger swap: the
        // placeholder receives the wrapped ReceiverProvider and the field is reassigned to it.
        // Later consumers such as the record manager, camera recorder, face-time manager and
        // task-bar coordinators therefore get the wrapper directly.
        this.videoManagerMembersInjector = VideoManagerInjector.create(videoPosterProvider, screenshotCollectorProvider, resourceIdsProvider, loggerProvider);
        ((DelegateFactory<VideoManager>) this.videoManagerProvider).setDelegatedProvider(this.videoManagerProvider = DoubleCheck.provider(ReceiverProvider.create(builder.utilModule2, videoManagerMembersInjector)));
        // Needs the finished video manager provider. Its own provider then feeds the connectivity
        // monitor, gesture listeners, chat heads, every coordinator and several activity
        // injectors.
        this.recordManagerMembersInjector = RecordManagerFactory.create(videoManagerProvider, screenInfoProvider, loggerProvider, contextProvider, urlBuilderProvider);
        this.recordManagerProvider = DoubleCheck.provider(SchedulerProvider.create(builder.utilModule2, recordManagerMembersInjector));
        // Takes the record manager provider, so the whole video chain must be complete before this
        // line.
        this.connectivityMonitorMembersInjector = com.zalviria.sdk.connectivity.ConnectivityMonitorMembersInjector.create(contextProvider, resourceConfigProvider, studyConfigProvider, loggerProvider, operationQueueProvider, recordManagerProvider);
        this.connectivityMonitorProvider = DoubleCheck.provider(ConnectivityModule_ConnectivityProviderFactory.create(builder.connectivityModule, connectivityMonitorMembersInjector));
        // Uses the connectivity monitor provider built just above, plus the request params,
        // screen, app, URL, HTTP, logger and queue providers.
        this.systemInformationPacketMembersInjector = SystemInformationPacketInjector.create(requestParams2Provider, screenInfoProvider, appInfoProvider, connectivityMonitorProvider, urlBuilderProvider, httpClientProvider, loggerProvider, operationQueueProvider);
        this.systemInformationPacketProvider = DoubleCheck.provider(SystemInformationPacketFactory.create(builder.systemInfoModule, systemInformationPacketMembersInjector));
        this.browserSessionProvider = DoubleCheck.provider(BrowserSessionProvider.create(builder.browserModule));
        this.endTaskInfoMembersInjector = com.zalviria.sdk.task.EndTaskInfoMembersInjector.create(loggerProvider);
        // The end-task info provider is used by the event tracker, the activity tracker and both
        // task-bar coordinators.
        this.endTaskInfoProvider = DoubleCheck.provider(ConfigModule_EndTaskInfoProviderFactory.create(builder.configModule, endTaskInfoMembersInjector));
        this.trackingUploadTaskMembersInjector = TrackingUploadTaskMembersInjector.create(urlBuilderProvider, httpClientProvider, operationQueueProvider, loggerProvider);
        this.trackingUploadTaskProvider = TrackingUploadTaskFactory.create(builder.dataModule, trackingUploadTaskMembersInjector);
        this.clickStreamPostOperationMembersInjector = ClickStreamPostOperationInjector.create(httpClientProvider, loggerProvider, operationQueueProvider);
        this.clickStreamPostOperationProvider = ClickStreamModule_ClickStreamPostOperationProviderFactory.create(builder.clickStreamModule, clickStreamPostOperationMembersInjector);
        this.clickStreamEventManagerMembersInjector = ClickStreamEventManagerInjector.create(urlBuilderProvider, clickStreamPostOperationProvider, loggerProvider, operationQueueProvider);
        this.clickStreamEventManagerProvider = DoubleCheck.provider(ClickStreamModule_ClickStreamEventManagerProviderFactory.create(builder.clickStreamModule, clickStreamEventManagerMembersInjector));
        // Combines the end-task info, tracking upload and click stream providers built in the
        // preceding statements.
        this.eventTrackerMembersInjector = EventTrackerMembersInjector.create(contextProvider, studyParamsProvider, endTaskInfoProvider, trackingUploadTaskProvider, loggerProvider, clickStreamEventManagerProvider);
        this.trackingPayloadProvider = DoubleCheck.provider(TrackingPayloadFactory.create(builder.dataModule, MembersInjectors.noOp()));
        // EventTrackerFactory takes the tracking payload and screen info providers in addition to
        // the injector.
        this.eventTrackerProvider = DoubleCheck.provider(EventTrackerFactory.create(builder.dataModule, eventTrackerMembersInjector, trackingPayloadProvider, screenInfoProvider));
        // The gesture listener list draws on the event tracker and record manager providers. Like
        // studyFiltersProvider, it is not wrapped by DoubleCheck.
        this.gestureListenersProvider = GestureListenersFactory.create(builder.dataModule, eventTrackerProvider, recordManagerProvider);
        this.gestureManagerMembersInjector = GestureManagerInjector.create(gestureListenersProvider, trackingPayloadProvider, loggerProvider);
        this.gestureManagerProvider = DoubleCheck.provider(GestureManagerFactory.create(builder.dataModule, gestureManagerMembersInjector, contextProvider));
        // Reads the builder's CoordinatorHolder, which either comes from Builder.coordinatorHolder
        // or is created by build() with its no-argument constructor.
        this.coordinatorCallbacksProvider = CoordinatorProvider.create(builder.coordinatorHolder);
        this.fragmentTrackerProvider = DoubleCheck.provider(FragmentTrackerFactory.create(builder.uiModule, MembersInjectors.noOp()));
        // Takes the fragment tracker built just above, together with the event tracker and
        // end-task info providers.
        this.activityTrackerMembersInjector = ActivityTrackerInjector.create(trackingPayloadProvider, eventTrackerProvider, screenInfoProvider, fragmentTrackerProvider, endTaskInfoProvider);
        this.activityTrackerProvider = ActivityTrackerFactory.create(builder.dataModule, activityTrackerMembersInjector);
        this.packetRatioTaskMembersInjector = PacketRatioTaskMembersInjector.create(httpClientProvider, loggerProvider, operationQueueProvider);
        this.packetRatioTaskProvider = PacketRatioTaskFactory.create(builder.uiModule, packetRatioTaskMembersInjector);
        this.requestParamsProvider = RequestParamsFactory.create(builder.uiModule, MembersInjectors.noOp());
        this.uploadProgressManagerMembersInjector = com.zalviria.sdk.uploadbar.UploadProgressManager_MembersInjector.create(loggerProvider, operationQueueProvider, contextProvider);
        this.uploadProgressManagerProvider = DoubleCheck.provider(ConfigModule_UploadProgressManagerProviderFactory.create(builder.configModule, uploadProgressManagerMembersInjector));
        this.appCloseDetectorMembersInjector = com.zalviria.sdk.coordinator.AppCloseDetectorMembersInjector.create(appInfoProvider, screenInfoProvider, loggerProvider);
        this.appCloseDetectorProvider = ConfigModule_AppCloseDetectorProviderFactory.create(builder.configModule, appCloseDetectorMembersInjector);
        this.densityConverterMembersInjector = DensityConverterMembersInjector.create(contextProvider);
        this.densityConverterProvider = DoubleCheck.provider(DensityConverterFactory.create(builder.uiModule, densityConverterMembersInjector, contextProvider));
        // In this checklist block the tutorialStep fields hold ChecklistStepHandler values, and
        // the TutorialStep type is held by the wifiCheckerStep fields.
        this.tutorialStepMembersInjector = ChecklistStepHandlerMembersInjector.create(densityConverterProvider, resourceConfigProvider);
        this.tutorialStepProvider = ChecklistModule_TutorialStepProviderFactory.create(builder.checklistModule, tutorialStepMembersInjector);
        this.permissionHelperMembersInjector = PermissionHelperMembersInjector.create(appInfoProvider, loggerProvider);
        this.permissionHelperProvider = ConfigModule_PermissionHelperProviderFactory.create(builder.configModule, permissionHelperMembersInjector);
        // The permissions step takes the permission helper provider, which is also given to both
        // task-bar coordinators and the checklist activity.
        this.permissionCheckItemMembersInjector = PermissionsStepMembersInjector.create(permissionHelperProvider, contextProvider, densityConverterProvider, resourceConfigProvider, screenInfoProvider, loggerProvider);
        this.permissionCheckItemProvider = ChecklistModule_PermissionCheckItemProviderFactory.create(builder.checklistModule, permissionCheckItemMembersInjector);
        // This injector is for TutorialStep and is the only checklist step injector that takes the
        // connectivity monitor provider.
        this.wifiCheckerStepMembersInjector = TutorialStepMembersInjector.create(loggerProvider, resourceConfigProvider, densityConverterProvider, connectivityMonitorProvider);
        this.wifiCheckerStepProvider = ChecklistModule_WifiCheckerStepProviderFactory.create(builder.checklistModule, wifiCheckerStepMembersInjector);
        this.mediaCheckItemMembersInjector = MembersInjectorImpl.create(densityConverterProvider, screenInfoProvider, resourceConfigProvider, loggerProvider);
        this.mediaCheckItemProvider = StepProvider.create(builder.checklistModule, mediaCheckItemMembersInjector);
        this.storageStepMembersInjector = StorageStepMembersInjector.create(densityConverterProvider, screenInfoProvider, storageCheckerProvider, resourceConfigProvider, loggerProvider);
        this.storageStepProvider = ChecklistModule_StorageStepProviderFactory.create(builder.checklistModule, storageStepMembersInjector);
        // Takes the five checklist step providers in this order: step handler, permissions,
        // TutorialStep, media, storage.
        this.checkListManagerMembersInjector = com.zalviria.sdk.checklist.CheckListManagerMembersInjector.create(studyParamsProvider, tutorialStepProvider, permissionCheckItemProvider, wifiCheckerStepProvider, mediaCheckItemProvider, storageStepProvider, loggerProvider);
        this.checkListManagerProvider = DoubleCheck.provider(ChecklistStepProvider.create(builder.checklistModule, checkListManagerMembersInjector));
        // Notification settings feed the notification helper, the StudyCoordinator2 and
        // exit-survey injectors, and the study coordinator injector.
        this.notificationSettingsProvider = DoubleCheck.provider(CacheProvider.create(builder.configModule2, MembersInjectors.noOp()));
        this.notificationHelperMembersInjector = NotificationHelperMembersInjector.create(notificationSettingsProvider);
        // StorageProvider2 gets the context provider in addition to the injector.
        this.notificationHelperProvider = StorageProvider2.create(builder.configModule2, notificationHelperMembersInjector, contextProvider);
        this.automaticTouchInterceptManagerMembersInjector = AutomaticTouchInterceptManagerInjector.create(gestureManagerProvider, screenInfoProvider, loggerProvider, eventTrackerProvider);
        this.automaticTouchInterceptManagerProvider = DoubleCheck.provider(AutomaticTouchInterceptManagerFactory.create(builder.dataModule, automaticTouchInterceptManagerMembersInjector));
        this.interceptDialogMembersInjector = com.zalviria.sdk.intercept.InterceptDialogInjector.create(notificationHelperProvider, resourceConfigProvider);
        // Raw-typed local that holds the same provider object as interceptDialogProvider; this
        // local is what the StudyCoordinator2 injector receives.
        Provider scopedInterceptDialogProvider;
        this.interceptDialogProvider = scopedInterceptDialogProvider = DoubleCheck.provider(InterceptFactory.create(builder.interceptModule2, interceptDialogMembersInjector));
        // All four coordinator injectors start with the same run of providers, from
        // studyConfigProvider through checkListManagerProvider. This one then adds the
        // notification, touch intercept, intercept dialog, cache, tracking payload and click
        // stream providers.
        this.studyCoordinator2MembersInjector = com.zalviria.sdk.coordinator.StudyCoordinatorFactory.create(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserSessionProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider,
                appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, notificationSettingsProvider, notificationHelperProvider, automaticTouchInterceptManagerProvider, scopedInterceptDialogProvider, expiringCacheProvider, trackingPayloadProvider, clickStreamEventManagerProvider);
        this.studyCoordinator2Provider = DoubleCheck.provider(ConfigModule_StudyCoordinator2ProviderFactory.create(builder.configModule, studyCoordinator2MembersInjector));
        // This view factory provider is consumed only by the chat heads injector.
        this.imageViewFactoryProvider = ArProvider.create(builder.utilModule);
        this.chatHeadsManagerMembersInjector = ChatHeadsManagerMembersInjector.create(resourceConfigProvider, imageViewFactoryProvider, loggerProvider, densityConverterProvider, contextProvider, screenInfoProvider, recordManagerProvider);
        // The chat heads manager is shared by both task-bar coordinators and the task-bar and
        // tooltip activities.
        this.chatHeadsManagerProvider = DoubleCheck.provider(ReportProvider.create(builder.utilModule, chatHeadsManagerMembersInjector));
        // TaskConfigFactory gets resourceConfigProvider directly rather than through a members
        // injector.
        this.taskConfigProvider = DoubleCheck.provider(TaskConfigFactory.create(builder.taskModule, resourceConfigProvider));
        this.taskTooltipProvider = DoubleCheck.provider(TaskConfigHolderFactory.create(builder.taskModule));
        this.taskElapsedTimerMembersInjector = com.zalviria.sdk.task.TaskElapsedTimerMembersInjectorFactory.create(screenInfoProvider, loggerProvider);
        // Built from the core module, which also backs the study info, parser and rule providers
        // further down.
        this.taskElapsedTimerProvider = TaskElapsedTimerFactory.create(builder.coreModule, taskElapsedTimerMembersInjector);
        this.navigationTaskTimerMembersInjector = NavigationTaskChronometerFactory.create(loggerProvider, screenInfoProvider);
        this.navigationTaskTimerProvider = ConfigModule_NavigationTaskTimerProviderFactory.create(builder.configModule, navigationTaskTimerMembersInjector);
        this.faceTimeUploadTaskMembersInjector = FaceTimeUploadTaskInjector.create(loggerProvider, appInfoProvider, operationQueueProvider);
        this.faceTimeUploadTaskProvider = StorageProvider.create(builder.appModule, faceTimeUploadTaskMembersInjector, contextProvider);
        this.cameraRecorderMembersInjector = CameraRecorderInjector.create(loggerProvider, videoManagerProvider);
        this.cameraRecorderProvider = ConfigProvider.create(builder.appModule, cameraRecorderMembersInjector);
        this.faceTimeManagerMembersInjector = StudyMembersInjector.create(loggerProvider, videoManagerProvider, contextProvider, operationQueueProvider, faceTimeUploadTaskProvider, cameraRecorderProvider);
        // Local holding the same object as faceTimeManagerProvider. The task-bar injector receives
        // this local, and the mobile injector receives the field.
        Factory<FaceTimeManager> faceTimeManagerFactory;
        this.faceTimeManagerProvider = faceTimeManagerFactory = TrackerProvider.create(builder.appModule, faceTimeManagerMembersInjector);
        // After the shared run, this injector adds chat heads, task config, tooltip holder,
        // end-task info, timers, click stream, face-time, video manager, permission helper and
        // tracking payload providers.
        this.taskBarCoordinatorMembersInjector = com.zalviria.sdk.coordinator.TaskBarCoordinatorInjector.create(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserSessionProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider,
                appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, automaticTouchInterceptManagerProvider, chatHeadsManagerProvider, taskConfigProvider, taskTooltipProvider, endTaskInfoProvider, taskElapsedTimerProvider, clickStreamEventManagerProvider, navigationTaskTimerProvider, faceTimeManagerFactory, videoManagerProvider, permissionHelperProvider, trackingPayloadProvider);
        this.taskBarCoordinatorProvider = DoubleCheck.provider(ConfigModule_Coordinator2ProviderFactory.create(builder.configModule, taskBarCoordinatorMembersInjector));
        // The study info, block URL check and three rule providers below are used in this
        // constructor only by the mobile task-bar injector.
        this.studyInfoProvider = StudyInfoProviderFactory.create(builder.coreModule);
        this.blockUrlCheckManagerMembersInjector = BlockUrlCheckManagerFactory.create(loggerProvider);
        this.blockUrlCheckManagerProvider = ClockProvider.create(builder.utilModule2, blockUrlCheckManagerMembersInjector);
        this.interceptQuestionnaireParserMembersInjector = InterceptQuestionnaireParserInjector.create(loggerProvider);
        this.interceptQuestionnaireParserProvider = InterceptQuestionnaireParserFactory.create(builder.coreModule, interceptQuestionnaireParserMembersInjector);
        // Each rule injector is built after the parser provider it takes, so each parser pair
        // comes first.
        this.allowRuleMembersInjector = AllowRuleFactory.create(loggerProvider, interceptQuestionnaireParserProvider);
        this.allowRuleProvider = CoreModule_AllowRuleFactory.create(builder.coreModule, allowRuleMembersInjector);
        this.interceptValidationUrlParserMembersInjector = InterceptValidationUrlParserInjector.create(loggerProvider);
        this.interceptValidationUrlParserProvider = InterceptValidationUrlParserFactory.create(builder.coreModule, interceptValidationUrlParserMembersInjector);
        this.exactRuleMembersInjector = InterceptDataInjector.create(loggerProvider, interceptValidationUrlParserProvider);
        this.exactRuleProvider = ExactRuleFactory.create(builder.coreModule, exactRuleMembersInjector);
        this.questionnaireUrlConditionsParserMembersInjector = QuestionnaireUrlConditionsParserInjector.create(loggerProvider);
        this.questionnaireUrlConditionsParserProvider = QuestionnaireUrlConditionsParserFactory.create(builder.coreModule, questionnaireUrlConditionsParserMembersInjector);
        this.notContainsRuleMembersInjector = NotContainsRuleFactory.create(loggerProvider, questionnaireUrlConditionsParserProvider);
        // Local holding the same object as notContainsRuleProvider; the mobile task-bar injector
        // receives this local.
        Factory<NotContainsRule> notContainsRuleFactory;
        this.notContainsRuleProvider = notContainsRuleFactory = CoreModule_NotContainsRuleFactory.create(builder.coreModule, notContainsRuleMembersInjector);
        // Its list differs from the task-bar injector's at the end: it has no tracking payload
        // provider and adds the study info, block URL check, allow, exact and not-contains rule
        // providers.
        this.taskBarMobileCoordinatorMembersInjector = com.zalviria.sdk.coordinator.TaskBarMobileCoordinatorInjector.create(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserSessionProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider,
                appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, automaticTouchInterceptManagerProvider, chatHeadsManagerProvider, taskConfigProvider, taskTooltipProvider, endTaskInfoProvider, taskElapsedTimerProvider, clickStreamEventManagerProvider, navigationTaskTimerProvider, faceTimeManagerProvider, videoManagerProvider, permissionHelperProvider, studyInfoProvider, blockUrlCheckManagerProvider, allowRuleProvider, exactRuleProvider, notContainsRuleFactory);
        this.taskBarMobileCoordinatorProvider = DoubleCheck.provider(ConfigModule_Coordinator3ProviderFactory.create(builder.configModule, taskBarMobileCoordinatorMembersInjector));
        // After the shared run, the exit-survey injector adds notification settings and helper,
        // the intercept JSON manager and the expiring cache.
        this.exitSurveyCoordinatorMembersInjector = com.zalviria.sdk.coordinator.ExitSurveyCoordinatorFactory.create(studyConfigProvider, resourceConfigProvider, contextProvider, interceptManagerProvider, browserWrapperProvider, systemInformationPacketProvider, browserSessionProvider, eventTrackerProvider, recordManagerProvider, cookieFilterProvider, screenInfoProvider, urlBuilderProvider, resourceManagerProvider, studyParamsProvider, loggerProvider, gestureManagerProvider, coordinatorCallbacksProvider, activityTrackerProvider, connectivityMonitorProvider,
                appInfoProvider, packetRatioTaskProvider, requestParamsProvider, operationQueueProvider, uploadProgressManagerProvider, appCloseDetectorProvider, checkListManagerProvider, notificationSettingsProvider, notificationHelperProvider, interceptJsonManagerProvider, expiringCacheProvider);
        this.exitSurveyCoordinatorProvider = DoubleCheck.provider(ConfigModule_ExitSurveyCoordinatorProviderFactory.create(builder.configModule, exitSurveyCoordinatorMembersInjector));
        // Takes all four coordinator providers, so it must be built after every one of them.
        // inject(StudyCoordinator) runs this injector.
        this.studyCoordinatorMembersInjector = com.zalviria.sdk.coordinator.CoordinatorMembersInjector.create(studyConfigProvider, interceptJsonManagerProvider, urlBuilderProvider, studyParamsProvider, studyCoordinator2Provider, taskBarCoordinatorProvider, taskBarMobileCoordinatorProvider, exitSurveyCoordinatorProvider, loggerProvider, eventTrackerProvider, recordManagerProvider, notificationSettingsProvider, expiringCacheProvider, interceptManagerProvider);
        // The activity and receiver injectors come last because they draw on providers from across
        // the graph.
        this.interceptActivityMembersInjector = com.zalviria.sdk.intercept.InterceptActivityInjector.create(interceptDataProvider, recordManagerProvider);
        this.innerBrowserActivityMembersInjector = com.zalviria.sdk.browser.InnerBrowserActivityMembersInjector.create(loggerProvider, browserWrapperProvider, browserSessionProvider, connectivityMonitorProvider, resourceConfigProvider, dialogHelperProvider, coordinatorCallbacksProvider, recordManagerProvider);
        this.taskBarActivityMembersInjector = com.zalviria.sdk.task.TaskBarActivityMembersInjector.create(loggerProvider, densityConverterProvider, taskConfigProvider, resourceConfigProvider, screenInfoProvider, dialogHelperProvider, recordManagerProvider, connectivityMonitorProvider, chatHeadsManagerProvider);
        this.tooltipActivityMembersInjector = com.zalviria.sdk.task.TooltipActivityMembersInjectorFactory.create(resourceConfigProvider, densityConverterProvider, chatHeadsManagerProvider, recordManagerProvider, screenInfoProvider, taskTooltipProvider, browserWrapperProvider, loggerProvider);
        // The completion listener is derived from the StudyCoordinator2 provider. The close-app
        // receiver gets it together with the expiring cache.
        this.completionListenerProvider = ConfigSourceProvider.create(builder.configModule2, studyCoordinator2Provider);
        this.closeAppBroadcastReceiverMembersInjector = com.zalviria.sdk.coordinator.CloseAppBroadcastReceiverMembersInjector.create(completionListenerProvider, expiringCacheProvider);
        // Shares the upload progress manager provider with the coordinator injectors.
        this.uploadBarActivityMembersInjector = com.zalviria.sdk.uploadbar.UploadBarInjector.create(uploadProgressManagerProvider, densityConverterProvider, screenInfoProvider, resourceConfigProvider);
        // Shares the check list manager provider with the coordinator injectors and the permission
        // helper with the task-bar ones.
        this.checkListActivityMembersInjector = com.zalviria.sdk.checklist.CheckListActivityMembersInjector.create(densityConverterProvider, screenInfoProvider, resourceConfigProvider, checkListManagerProvider, permissionHelperProvider, loggerProvider);
    }

    /**
     * Package-visible route to the private constructor, used by Builder.build; the byte argument
     * is ignored.
     */
    SdkComponent2(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Returns a Builder with no modules set; a ContextHolder must still be supplied before
     * build().
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Each call asks the wrapped StudyParamsFactory provider for the study params.
     */
    @Override
    public final StudyParams getUploadState() {
        return this.studyParamsProvider.get();
    }

    /**
     * Each inject method passes its target to the matching members injector built in the
     * constructor, which fills that object's dependencies.
     */
    @Override
    public final void inject(InnerBrowserActivity target) {
        this.innerBrowserActivityMembersInjector.injectMembers(target);
    }

    @Override
    public final void inject(CheckListActivity target) {
        this.checkListActivityMembersInjector.injectMembers(target);
    }

    @Override
    public final void inject(CloseAppBroadcastReceiver target) {
        this.closeAppBroadcastReceiverMembersInjector.injectMembers(target);
    }

    /**
     * This injector is the one that receives all four coordinator providers.
     */
    @Override
    public final void inject(com.zalviria.sdk.coordinator.StudyCoordinator coordinator) {
        this.studyCoordinatorMembersInjector.injectMembers(coordinator);
    }

    @Override
    public final void inject(InterceptActivity target) {
        this.interceptActivityMembersInjector.injectMembers(target);
    }

    @Override
    public final void inject(TaskBarActivity target) {
        this.taskBarActivityMembersInjector.injectMembers(target);
    }

    @Override
    public final void inject(TooltipActivity target) {
        this.tooltipActivityMembersInjector.injectMembers(target);
    }

    @Override
    public final void inject(UploadBarActivity target) {
        this.uploadBarActivityMembersInjector.injectMembers(target);
    }

    /**
     * LogSinkProvider is not wrapped by DoubleCheck here, so each call goes through it again.
     */
    @Override
    public final com.zalviria.sdk.log.UploadTask getLogEvents() {
        return this.uploadTaskProvider.get();
    }

    /**
     * Reads the field after the swap, so the logger comes from the wrapped provider rather than
     * the placeholder.
     */
    @Override
    public final com.zalviria.sdk.log.Logger getLog() {
        return this.loggerProvider.get();
    }

    /**
     * Holds one slot per module. Only contextHolder, configModule, providersModule and
     * coordinatorHolder have setters; the other modules are created by build().
     */
    public static final class Builder {
        private LogModule logModule;
        private ApiModule apiModule;
        private QueueModule queueModule;
        private AppModule2 appModule2;
        private UiModule uiModule;
        private ContextHolder contextHolder;
        private ProvidersModule providersModule;
        private InterceptModule interceptModule;
        private BrowserModule browserModule;
        private RequestModule systemInfoModule;
        private UtilModule2 utilModule2;
        private ConnectivityModule connectivityModule;
        private ConfigModule configModule;
        private DataModule dataModule;
        private ClickStreamModule clickStreamModule;
        private CoordinatorHolder coordinatorHolder;
        private ChecklistModule checklistModule;
        private ConfigModule2 configModule2;
        private InterceptModule2 interceptModule2;
        private UtilModule utilModule;
        private TaskModule taskModule;
        private CoreModule coreModule;
        private AppModule appModule;

        private Builder() {
        }

        Builder(byte unused) {
            this();
        }

        /**
         * Every null module slot is filled with a default instance except contextHolder. Without
         * it, build() throws IllegalStateException with ContextHolder's canonical class name
         * followed by " must be set". Because that check sits in the middle, the five modules
         * before it are already filled when it throws, and a later call reuses them.
         */
        public final SdkComponent build() {
            if (this.logModule == null) {
                this.logModule = new LogModule();
            }
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (this.queueModule == null) {
                this.queueModule = new QueueModule();
            }
            if (this.appModule2 == null) {
                this.appModule2 = new AppModule2();
            }
            if (this.uiModule == null) {
                this.uiModule = new UiModule();
            }
            if (this.contextHolder == null) {
                throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
            }
            if (this.providersModule == null) {
                this.providersModule = new ProvidersModule();
            }
            if (this.interceptModule == null) {
                this.interceptModule = new InterceptModule();
            }
            if (this.browserModule == null) {
                this.browserModule = new BrowserModule();
            }
            if (this.systemInfoModule == null) {
                this.systemInfoModule = new RequestModule();
            }
            if (this.utilModule2 == null) {
                this.utilModule2 = new UtilModule2();
            }
            if (this.connectivityModule == null) {
                this.connectivityModule = new ConnectivityModule();
            }
            if (this.configModule == null) {
                this.configModule = new ConfigModule();
            }
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.clickStreamModule == null) {
                this.clickStreamModule = new ClickStreamModule();
            }
            if (this.coordinatorHolder == null) {
                this.coordinatorHolder = new CoordinatorHolder();
            }
            if (this.checklistModule == null) {
                this.checklistModule = new ChecklistModule();
            }
            if (this.configModule2 == null) {
                this.configModule2 = new ConfigModule2();
            }
            if (this.interceptModule2 == null) {
                this.interceptModule2 = new InterceptModule2();
            }
            if (this.utilModule == null) {
                this.utilModule = new UtilModule();
            }
            if (this.taskModule == null) {
                this.taskModule = new TaskModule();
            }
            if (this.coreModule == null) {
                this.coreModule = new CoreModule();
            }
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // Passes this builder itself, and the constructor reads the module fields directly.
            return new SdkComponent2(this, (byte) 0);
        }

        /**
         * Each setter stores its module after Preconditions.checkNotNull and returns this builder
         * for chaining.
         */
        public final Builder contextHolder(ContextHolder contextHolder) {
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
            return this;
        }

        public final Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * The module given here is the one every filter factory and ChecklistItemsFactory call.
         * Calling enableEmptyMode or enableLiteMode on it shapes the filter list, and both flags
         * are read when filters are built, not at build().
         */
        public final Builder providersModule(ProvidersModule providersModule) {
            this.providersModule = Preconditions.checkNotNull(providersModule);
            return this;
        }

        /**
         * The holder reaches the graph only through CoordinatorProvider, as the coordinator
         * callbacks provider.
         */
        public final Builder coordinatorHolder(CoordinatorHolder coordinatorHolder) {
            this.coordinatorHolder = Preconditions.checkNotNull(coordinatorHolder);
            return this;
        }
    }
}
