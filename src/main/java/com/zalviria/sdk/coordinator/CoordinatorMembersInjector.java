/*
 * Wires the dependencies of a StudyCoordinator by writing straight into its package-private
 * fields. The static create method stores fourteen providers, and each later injectMembers call
 * reads them. Ten fields get an object from their provider at injection time. The four study
 * coordinators (standard, link, custom and exit-survey) get DoubleCheck.lazy wrappers, so their
 * providers are asked only when the coordinator calls get(). The provider names do not follow the
 * types they supply: configProvider feeds the UrlBuilder stored in studyConfig, and
 * validatorProvider feeds the StudyConfig stored in tagValidator.
 */
package com.zalviria.sdk.coordinator;

import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.InterceptJsonManager;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class CoordinatorMembersInjector implements MembersInjector<StudyCoordinator> {
  private final Provider<StudyConfig> validatorProvider;
  private final Provider<InterceptJsonManager> studyLauncherProvider;
  private final Provider<UrlBuilder> configProvider;
  private final Provider<StudyParams> dataStoreProvider;
  private final Provider<StudyCoordinator2> standardStudiesProvider;
  private final Provider<TaskBarCoordinator> linkStudiesProvider;
  private final Provider<TaskBarMobileCoordinator> customStudiesProvider;
  private final Provider<ExitSurveyCoordinator> exitSurveysProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<RecordManager> controllerProvider;
  private final Provider<NotificationSettings> dialogControllerProvider;
  private final Provider<ExpiringCache> userDataProvider;
  private final Provider<InterceptManager> interceptorProvider;

  /**
   * Private, so create is the only way to build one; it keeps each provider as given.
   */
  private CoordinatorMembersInjector(
      Provider<StudyConfig> validatorProvider,
      Provider<InterceptJsonManager> studyLauncherProvider,
      Provider<UrlBuilder> configProvider,
      Provider<StudyParams> dataStoreProvider,
      Provider<StudyCoordinator2> standardStudiesProvider,
      Provider<TaskBarCoordinator> linkStudiesProvider,
      Provider<TaskBarMobileCoordinator> customStudiesProvider,
      Provider<ExitSurveyCoordinator> exitSurveysProvider,
      Provider<Logger> loggerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<RecordManager> controllerProvider,
      Provider<NotificationSettings> dialogControllerProvider,
      Provider<ExpiringCache> userDataProvider,
      Provider<InterceptManager> interceptorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later in injectMembers when get() is called on it.
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert studyLauncherProvider != null;
    this.studyLauncherProvider = studyLauncherProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert standardStudiesProvider != null;
    this.standardStudiesProvider = standardStudiesProvider;
    assert linkStudiesProvider != null;
    this.linkStudiesProvider = linkStudiesProvider;
    assert customStudiesProvider != null;
    this.customStudiesProvider = customStudiesProvider;
    assert exitSurveysProvider != null;
    this.exitSurveysProvider = exitSurveysProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert dialogControllerProvider != null;
    this.dialogControllerProvider = dialogControllerProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * The parameter order must match the constructor's, because every argument is a Provider and a
   * swap of two with the same type would still compile.
   */
  public static MembersInjector<StudyCoordinator> create(
      Provider<StudyConfig> validatorProvider,
      Provider<InterceptJsonManager> studyLauncherProvider,
      Provider<UrlBuilder> configProvider,
      Provider<StudyParams> dataStoreProvider,
      Provider<StudyCoordinator2> standardStudiesProvider,
      Provider<TaskBarCoordinator> linkStudiesProvider,
      Provider<TaskBarMobileCoordinator> customStudiesProvider,
      Provider<ExitSurveyCoordinator> exitSurveysProvider,
      Provider<Logger> loggerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<RecordManager> controllerProvider,
      Provider<NotificationSettings> dialogControllerProvider,
      Provider<ExpiringCache> userDataProvider,
      Provider<InterceptManager> interceptorProvider) {
    return new CoordinatorMembersInjector(
        validatorProvider,
        studyLauncherProvider,
        configProvider,
        dataStoreProvider,
        standardStudiesProvider,
        linkStudiesProvider,
        customStudiesProvider,
        exitSurveysProvider,
        loggerProvider,
        eventTrackerProvider,
        controllerProvider,
        dialogControllerProvider,
        userDataProvider,
        interceptorProvider);
  }

  /**
   * Each call asks the ten non-lazy providers again, so injecting the same instance twice replaces
   * those fields with whatever the providers return that time.
   */
  @Override
  public void injectMembers(StudyCoordinator instance) {
    // A null target throws NullPointerException with this message before any provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.tagValidator = validatorProvider.get();
    instance.studyLauncher = studyLauncherProvider.get();
    instance.studyConfig = configProvider.get();
    instance.dataStore = dataStoreProvider.get();
    // These four fields take a wrapper around the provider instead of a result, so no study
    // coordinator is built until the coordinator's onStudyReady picks one.
    instance.standardStudies = DoubleCheck.lazy(standardStudiesProvider);
    instance.linkStudies = DoubleCheck.lazy(linkStudiesProvider);
    instance.customStudies = DoubleCheck.lazy(customStudiesProvider);
    instance.exitSurveys = DoubleCheck.lazy(exitSurveysProvider);
    instance.logger = loggerProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
    instance.sessionController = controllerProvider.get();
    instance.dialogController = dialogControllerProvider.get();
    instance.userData = userDataProvider.get();
    instance.interceptor = interceptorProvider.get();
  }
}
