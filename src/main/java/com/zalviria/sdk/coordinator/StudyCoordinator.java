/*
 * Runs one study at a time for a host app, from a tag, a pending tag or an invitation url, through
 * to the end of the study. A start call fills the injected UrlBuilder and StudyConfig and hands
 * validationListener to the launcher. On success that listener picks one lazily built study
 * coordinator, gives it the parked activity and starts its resource request; on failure it starts
 * the next queued tag. Tags that arrive while a study runs are first offered to the active study's
 * handleUrl, then queued as pairs of tag and flag. The static component is shared by all
 * instances, and clearing it after a study makes the next start rebuild the graph. Setters such as
 * setCustomTag, setCallback, setStudyParams and setExternalId only take effect if called before
 * the study is selected or launched.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.MotionEvent;

import com.zalviria.sdk.ContextHolder;
import com.zalviria.sdk.SdkComponent;
import com.zalviria.sdk.ConfigModule;
import com.zalviria.sdk.SdkComponent2;
import com.zalviria.sdk.ProvidersModule;
import com.zalviria.sdk.CoordinatorHolder;
import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.facade.ZalviriaSDKCallback;
import com.zalviria.sdk.StudyCallback;
import com.zalviria.sdk.InterceptJsonManager;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.intercept.custom.IShowCustomInterceptCallback;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.log.LOG_LEVEL;
import com.zalviria.sdk.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class StudyCoordinator implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "UZCoordinator";

    /* Dependencies */
    StudyConfig tagValidator;
    UrlBuilder studyConfig;
    InterceptJsonManager studyLauncher;
    StudyParams dataStore;
    Lazy2<StudyCoordinator2> standardStudies;
    Lazy2<TaskBarCoordinator> linkStudies;
    Lazy2<TaskBarMobileCoordinator> customStudies;
    Lazy2<ExitSurveyCoordinator> exitSurveys;
    Logger logger;
    EventTracker eventTracker;
    RecordManager sessionController;
    NotificationSettings dialogController;
    ExpiringCache userData;
    InterceptManager interceptor;
    CoordinatorBase activeStudy;

    private static boolean deactivateAfterStudy;
    /**
     * Static, so one graph is shared by every instance; the Application constructor reuses it,
     * while both factories and startStudyByUrl always replace it.
     */
    public static SdkComponent component;
    /**
     * Set as soon as a start is accepted, before validation answers, so repeated start calls
     * during validation go to the queue instead of launching twice.
     */
    boolean studyStarted = false;
    private Application application;
    private Context appContext;
    /**
     * Starts as the empty string, which show treats the same as unset.
     */
    private String pendingTag = "";
    /**
     * Holds the last activity known before a study exists; onStudyReady hands it to the study and
     * then clears it.
     */
    Activity currentActivity = null;
    private JSONObject studyParams;
    private String externalId;
    boolean exitSurveyMode = false;
    private ZalviriaSDKCallback userCallback;
    /**
     * Cleared only when validation succeeds and set on failure or at the end of a study, so it
     * starts false for a fresh instance even though no study has run.
     */
    boolean finalized = false;
    /**
     * Given to the graph through CoordinatorHolder, so code inside the graph reports the study's
     * end through these methods.
     */
    private CoordinatorCallbacks studyCallbacks = new CoordinatorCallbacks() {

        // False whenever no study is active, whatever canSkipIntercept would return.
        @Override
        public boolean isReady() {
            return (activeStudy != null) && activeStudy.canSkipIntercept();
        }

        @Override
        public void onFinished(boolean cancelled) {
            if (activeStudy != null) {
                activeStudy.finalizeStudy(cancelled);
            }
        }

        // Ends the study from inside the graph: it optionally offers to close the app, then drops
        // the lifecycle registration, the graph, the active study and the queued tags.
        @Override
        public void onReady() {
            if (logger != null) logger.debug(TAG, "finzalize study callback");
            // With a live, non-finishing activity, the process exits only when the alert's button
            // runs the Runnable; with no usable activity it exits at once.
            if (deactivateAfterStudy) {
                if (activeStudy.activity != null && !activeStudy.activity.isFinishing()) {
                    DialogHelper.showAlert(activeStudy.activity, ZalviriaSDK.getCloseAppAlertMessageText()
                            , ZalviriaSDK.getCloseAppButtonText(), new Runnable() {
                                @Override
                                public void run() {
                                    System.runFinalization();
                                    System.exit(0);
                                }
                            });
                } else {
                    System.runFinalization();
                    System.exit(0);
                }
            }
            // Only the Application constructor sets application, so the factory paths have nothing
            // to unregister.
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(StudyCoordinator.this);
            }
            // Clearing the shared graph makes the next startStudy build a new default one and
            // inject it again.
            StudyCoordinator.component = null;
            activeStudy = null;
            studyStarted = false;
            finalized = true;
            StudyCoordinator.this.clearExitSurveyQueue();
        }
    };

    /**
     * Tags waiting for a later study, in arrival order; start fills it and onStudyFailed takes
     * from index 0.
     */
    ArrayList<Pair<String,Boolean>> exitSurveyQueue;

    /**
     * A non-empty value switches the next study into welcome-url mode, which moves resource
     * loading onto an AsyncTask and makes isStudyActive report false.
     */
    String customTag;

    /**
     * Creates an SDK instance from the Application class.
     *
     * @param application host application
     */
    public StudyCoordinator(Application application) {
        // Injection needs the graph, and the logger call at the end needs the injected fields, so
        // the graph step comes before any field use.
        AppInfo.ensureApplicationContext(application.getApplicationContext());

        appContext = application.getApplicationContext();

        // An existing shared graph is reused as is, so a second instance gets dependencies built
        // for the first.
        if (component == null) {
            component = SdkComponent2.builder()
                    .contextHolder(new ContextHolder(appContext))
                    .coordinatorHolder(new CoordinatorHolder(studyCallbacks))
                    .build();
        }

        component.inject(this);

        exitSurveyQueue = new ArrayList<>();

        // This is the only path that stores the Application, and so the only one whose studies
        // register for activity lifecycle callbacks.
        this.application = application;

        deleteCachedImages(appContext);

        logger.verbose(TAG, "L00E005", "Acme SDK initialized");
    }

    /**
     * Leaves every field unset; the factories fill them in by building and injecting their own
     * graph.
     */
    public StudyCoordinator() { }

    /* Factory methods */

    public static StudyCoordinator create(Context context, String userId, String panelistId , String biCustomProperty1, String biCustomProperty2) {
        // Without an Application there are no lifecycle callbacks, so the host must supply the
        // activity with setCurrentActivity before starting.
        AppInfo.ensureApplicationContext(context.getApplicationContext());

        StudyCoordinator sdk = new StudyCoordinator();

        sdk.appContext = context.getApplicationContext();

        CoordinatorCallbacks callbacks = sdk.studyCallbacks;

        // Empty-mode providers and the default config go into a new graph that replaces any shared
        // one.
        ProvidersModule providers = new ProvidersModule();
        providers.enableEmptyMode();

        ConfigModule configm = new ConfigModule();
        configm.configureDefault();

        component = SdkComponent2.builder()
                .contextHolder(new ContextHolder(context.getApplicationContext()))
                .coordinatorHolder(new CoordinatorHolder(callbacks))
                .providersModule(providers)
                .configModule(configm)
                .build();

        component.inject(sdk);

        // Called after injection because it logs through the injected logger.
        sdk.setExitSurveyMode(false);

        sdk.exitSurveyQueue = new ArrayList<>();

        // Both pairs are written to userData just as passed, including null or empty values.
        sdk.userData.put(userId, panelistId);
        sdk.userData.put(biCustomProperty1, biCustomProperty2);

        deleteCachedImages(context);

        return sdk;
    }

    /**
     * Same steps as create except that the config comes from externalParam and setExitSurveyMode
     * is not called; the mode stays false from its field initializer, only without the log line.
     */
    public static StudyCoordinator createWithParam(Context context, String userId, String panelistId , String biCustomProperty1, String biCustomProperty2, String externalParam) {
        AppInfo.ensureApplicationContext(context.getApplicationContext());

        StudyCoordinator sdk = new StudyCoordinator();

        sdk.appContext = context.getApplicationContext();

        CoordinatorCallbacks callbacks = sdk.studyCallbacks;

        ProvidersModule providers = new ProvidersModule();
        providers.enableEmptyMode();

        ConfigModule configm = new ConfigModule();
        configm.configureWith(externalParam);

        component = SdkComponent2.builder()
                .contextHolder(new ContextHolder(context.getApplicationContext()))
                .coordinatorHolder(new CoordinatorHolder(callbacks))
                .providersModule(providers)
                .configModule(configm)
                .build();

        component.inject(sdk);

        sdk.exitSurveyQueue = new ArrayList<>();

        sdk.userData.put(userId, panelistId);
        sdk.userData.put(biCustomProperty1, biCustomProperty2);

        deleteCachedImages(context);

        return sdk;
    }

    /**
     * Removes the top-level files ending in ".jpeg" from the app's external files directory;
     * subdirectories and other extensions such as ".jpg" are left alone.
     */
    private static void deleteCachedImages(Context context){
        // Does nothing unless external storage is mounted.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
        {
            File dir = context.getExternalFilesDir(null);
            if (dir != null && dir.exists())
            {
                // listFiles returns null on an I/O error or when the path is not a directory, so
                // the null check avoids looping over nothing.
                File[] contents = dir.listFiles();
                if (contents != null)
                {
                    for (int i = 0; i < contents.length; i++)
                    {
                        // A failure on one file is swallowed so the loop goes on with the rest;
                        // the result of delete is not checked either.
                        try{
                            File file = contents[i];
                            if (file.getName().endsWith(".jpeg"))
                            {
                                file.delete();
                            }
                        } catch(Exception e)
                        {
                        }
                    }
                }
            }
        }
    }

    /**
     * Methods to reset the SDK
     */

    /**
     * Clean data persisted on SharedPreferences
     */
    public final void clearExpirationData() {

        // Removes every key in the "PREF_UZ" preferences file, not just expiry entries; apply
        // writes the change in the background.
        logger.warning(TAG, "L00E004", "Expiration data cleared");

        SharedPreferences prefs = appContext.getSharedPreferences("PREF_UZ", 0);
        Map<String, ?> allEntries = prefs.getAll();
        Set<String> set = allEntries.keySet();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : set) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Life-cycle methods
     */

    /**
     * Initializes the SDK with the tag
     * passed as parameter.
     *
     * @param tag study tag
     * @param external custom mode or panel
     */
    public final void start(String tag, boolean external) {
        // Once a start has been accepted, the new tag is first offered to the running study and
        // queued only if that study is missing or does not handle it.
        if (studyStarted) {
            logger.warning(TAG, "L00E011", "The SDK has already been initialized. Ignoring tag " + tag);

            // Example: start("A") then start("B") before A validates; activeStudy is still null,
            // so B is queued and runs only if A fails.
            boolean processed = (activeStudy != null) && (activeStudy.handleUrl(tag));

            if (!processed) {
                queueExitSurvey(tag, external);
            }

            return;
        }

        startStudy(tag, external);
    }

    public final void setPendingTag(String tag) {
        this.pendingTag = tag;
    }

    /**
     * Always starts with external set to false, whatever the pending tag is.
     */
    public final void show() {
        if (this.pendingTag != null && !pendingTag.isEmpty()) {
            start(this.pendingTag, false);
        } else {
            logger.warning(TAG, "L00E008", "'show' has been called before 'init:'. Study couldn't be started");
        }
    }

    /* Activity kept until a study is started */
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * These callbacks are registered only once a study is ready, and only on the Application path.
     */
    @Override
    public final void onActivityStarted(Activity a) {
        // With no active study the started activity is kept for the next study rather than
        // dropped.
        if (activeStudy != null) {
            activeStudy.onAttach(a);
        } else {
            currentActivity = a;
        }
    }

    @Override
    public final void onActivityStopped(Activity a) {
        if (activeStudy != null) {
            activeStudy.onDetach(a);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle b) { }

    @Override
    public final void onActivityResumed(Activity a) {
        if (activeStudy != null) {
            activeStudy.attachActivity(a);
        }
    }

    @Override
    public final void onActivityPaused(Activity a) {
        if (activeStudy != null) {
            activeStudy.detachActivity(a);
        }
    }

    /**
     * Only the study's helper is told about destroyed activities, and only when it exists.
     */
    @Override
    public final void onActivityDestroyed(Activity a) {
        if (activeStudy != null) {
            if (activeStudy.helper != null) {
                activeStudy.helper.onActivityDestroyed(a);
            }

            if (activeStudy.activityListener != null) {
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity a, Bundle b) {
        if (activeStudy != null) {}
    }

    /**
     * Finalizes the study.
     */
    public final void finalizeStudy() {
        // Does nothing when no study is active, so calling it twice is harmless.
        if (activeStudy != null) {
            // Only shows the exit alert; the cleanup below still runs.
            if (deactivateAfterStudy) {
                DialogHelper.showAlert(activeStudy.activity, ZalviriaSDK.getCloseAppAlertMessageText()
                        , ZalviriaSDK.getCloseAppButtonText(), new Runnable() {
                            @Override
                            public void run() {
                                System.runFinalization();
                                System.exit(0);
                            }
                        });
            }

            if (logger != null) logger.debug(TAG, "CoordinatorInit finalizeStudy");

            // Passes false, so the study is finalized as not cancelled.
            activeStudy.finalizeStudy(false);
            // Clearing the shared graph makes the next startStudy rebuild and inject it again.
            component = null;
            activeStudy = null;
            studyStarted = false;
            finalized = true;
            clearExitSurveyQueue();
        }
    }

    /**
     * Sets the exit survey mode.
     *
     * @param exitSurveyMode set exit mode survey
     */
    public final void setExitSurveyMode(boolean exitSurveyMode) {
        logger.info(TAG, "L00E002", "Exit survey mode: " + (exitSurveyMode ? "ON" : "OFF"));
        this.exitSurveyMode = exitSurveyMode;
    }

    /**
     * Unlike startStudy, this does not reject a null or empty url and always rebuilds the graph,
     * so the start-up log line still goes through the previous logger.
     */
    public final void startStudyByUrl(final String url, int source) {

        logger.verbose(TAG, "L00E009", "Study started by url. Tag: "+url);

        studyStarted = true;

            ProvidersModule providers = new ProvidersModule();
            providers.enableLiteMode();

            // Rebuilds the graph with lite-mode providers and re-injects. Every dependency field
            // is replaced, including the Lazy2 study coordinators.
            component = SdkComponent2.builder()
                    .contextHolder(new ContextHolder(appContext))
                    .coordinatorHolder(new CoordinatorHolder(studyCallbacks))
                    .providersModule(providers)
                    .build();

            component.inject(this);

        // The datacenter is set from the numeric source here, while startStudy derives it from the
        // tag.
        studyConfig.setDatacenterCode(source);

        tagValidator.setStudyId(url);

        deleteCachedImages(appContext);

        // studyParams and externalId are read only at this point, so their setters must be called
        // first; the result comes back through validationListener.
        studyLauncher.startFromInvitation(validationListener, studyParams, externalId);
    }

    /**
     * Only the adding is synchronized.
     */
    private synchronized void queueExitSurvey(String tag, boolean external) {
        exitSurveyQueue.add(new Pair<String, Boolean>(tag, external));
        logger.verbose(TAG, "L00E007", "Added tag "+tag+" to the Exit Survey queue");
    }

    private void clearExitSurveyQueue() {
        if (exitSurveyQueue != null) {
            exitSurveyQueue.clear();
        }
    }

    /** SDK methods **/

    /**
     * Tracks an event in your app such as clicks, selections or screens reached
     *
     * @param category Event category
     * @param action Event action
     * @param label Event label
     */

    public final void trackEvent(String category, String action, String label) {
        eventTracker.trackEvent(category, action, label);
    }


    /**
     * Sets the display mode.
     *
     * @param mode display mode
     */
    public final void setDisplayMode(int mode) {
        dialogController.setIcon(mode);
    }

    /**
     * Pauses the session recording
     * @param isPaused whether the recording is paused
     */
    public final void setSessionPaused(boolean isPaused) {

        sessionController.setBlockedRecord(isPaused);
    }

    /**
     * Sets a dedicated callback to manage study and showForm completion.
     *
     * @param callback ZalviriaSDKCallback object implemented in the caller
     */
    public final void setCallback(ZalviriaSDKCallback callback) {
        this.userCallback = callback;

        if (activeStudy != null) {
            activeStudy.sdkCallback = callback;
        }
    }

    /**
     * Sets the callback for custom intercepts.
     * @param callback IShowCustomInterceptCallback object implemented in the caller
     */
    public final void setInterceptCallback(IShowCustomInterceptCallback callback) {
        interceptor.setCustomCallback(callback);
    }

    /**
     * Sets the console log level.
     *
     * @param level log level
     */
    public final void setLogLevel(LOG_LEVEL level) {
        logger.setConsoleLevel(level);
    }

    /**
     * @return whether a study is active
     */
    public final boolean isStudyActive() {
        // A study in welcome-url mode counts as not active even while it is running.
        return activeStudy != null ? !activeStudy.useWelcomeUrl : false;
    }

    /**
     * @return whether the SDK was already finalized
     */
    public final boolean isFinalized() {
        return finalized;
    }

    public final void dispatchTouchEvent(MotionEvent event) {
        if (activeStudy != null) {
            activeStudy.dispatchTouch(event);
        }
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public final void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public final void setStudyParams(JSONObject studyParams) {
        this.studyParams = studyParams;
    }

    /**
     * Static, so it applies to every instance and to the next study; the log line is written only
     * while a graph exists. A null argument throws NullPointerException when it is unboxed.
     */
    public static void setDeactivateAfterStudy(Boolean deactivateAfterStudy) {
        if (StudyCoordinator.component != null) {
            Logger logger = StudyCoordinator.component.getLog();
            if (logger != null) {
                logger.info(TAG, "L00E003", "Deactivate app after study mode: " + (deactivateAfterStudy ? "ON" : "OFF"));
            }
        }
        StudyCoordinator.deactivateAfterStudy = deactivateAfterStudy;
    }

    /**
     * Runs the active study's resource request on a background thread in welcome-url mode.
     */
    final class requestResources extends AsyncTask<Void,Void,Void> {

        public requestResources() {
            super();
        }

        @Override
        protected Void doInBackground(Void... uri) {
            logger.debug(TAG,"StartResources InvLinkMode");
            // Checked on the background thread because the study may have ended between execute
            // and this call.
            if (activeStudy != null) {
                activeStudy.requestResources();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            logger.debug(TAG, "Cancelled invitation link study");
            super.onCancelled();
        }

    }

    public static boolean isDeactivateAfterStudy() {
        return deactivateAfterStudy;
    }

    /**
     * Common start path for start and for queued tags; the outcome arrives later through
     * validationListener.
     */
    final void startStudy(final String tag, final boolean exitSurvey) {
        logger.info(TAG, "L00E006", "Start with tag: "+tag);

        // Rejected before studyStarted is set, so an empty tag neither blocks later starts nor
        // drains the queue.
        if (tag == null || tag.equalsIgnoreCase("")) {
            logger.debug(TAG, "Can not initialize study with an empty tag");
            return;
        }

        studyStarted = true;

        // The graph is null only after a study has ended, and then it is rebuilt with default
        // modules; otherwise the fields injected earlier are reused.
        if (component == null) {
            component = SdkComponent2.builder()
                    .contextHolder(new ContextHolder(appContext))
                    .coordinatorHolder(new CoordinatorHolder(studyCallbacks))
                    .build();

            component.inject(this);
        }

        // Both the datacenter and the study id come from the same tag and must be set before the
        // launcher starts.
        studyConfig.setDatacenterFromResponse(tag);

        tagValidator.setStudyId(tag);

        studyLauncher.start(validationListener, exitSurvey);

    }

    /**
     * Receives the launcher's verdict for the last started tag and either sets up the matching
     * study or moves on to the next queued tag.
     */
    private StudyCallback validationListener = new StudyCallback() {

        @Override
        public void onStudyReady(StudyConfig config, boolean exitSurvey) {
            // Reset here so isFinalized reports false for the whole life of the new study.
            finalized = false;
            Logger logger = StudyCoordinator.this.logger;

            logger.verbose(TAG, "L00E012", "Validation tests passed!");

            // An exit-survey start needs intercepts enabled in the config; otherwise it goes down
            // the failure path, which also tries the next queued tag.
            if (exitSurvey && !config.isInterceptEnabled()) {
                onStudyFailed("TAG is valid, but is a Custom TAG. Please, use ZalviriaSDK.show() method.");
                return;
            }

            CoordinatorBase study;

            // Exit-survey mode overrides the config type. Type checks run in the order St24, St21,
            // St11, and the first match wins. Only the selected Lazy2 has get() called on it.
            if (exitSurveyMode) {
                study = exitSurveys.get();
            } else if (config.isSt24()) {
                study = standardStudies.get();
            } else if (config.isSt21()) {
                study = linkStudies.get();
            } else if (config.isSt11()) {
                study = customStudies.get();
            } else {
                logger.debug(TAG, "this library is not compatible with this study type");
                study = null;
            }

            // A callback set earlier with setCallback is passed on here, since setCallback reaches
            // only a study that already exists.
            if (study != null && userCallback != null) {
                study.setCallback(userCallback);
            }

            activeStudy = study;

            // With no matching study type, nothing is registered or requested.
            if (activeStudy == null) return ;

            // The parked activity is handed to the study as its activity, to the state provider's
            // onResume and as its foreground activity; it is cleared only afterwards, so all three
            // get the same object.
            activeStudy.activity = StudyCoordinator.this.getCurrentActivity();
            activeStudy.stateProvider.get().onResume(StudyCoordinator.this.getCurrentActivity());
            activeStudy.useWelcomeUrl = StudyCoordinator.this.customTag != null && !StudyCoordinator.this.customTag.isEmpty();
            activeStudy.setForegroundActivity(currentActivity);
            currentActivity = null;

            // Registration happens only after activeStudy is set, so the lifecycle methods never
            // see a half-built study.
            if (application != null) {
                application.registerActivityLifecycleCallbacks(StudyCoordinator.this);
            }

            if (activeStudy.useWelcomeUrl) {
                // Resources are requested off the main thread in welcome-url mode
                StudyCoordinator.this.new requestResources().execute();
            } else {
                activeStudy.requestResources();
            }
        }

        // Ends this attempt and, when tags are waiting, starts the oldest one; since that start
        // can fail in turn, the queue drains one tag per failure.
        @Override
        public void onStudyFailed(String message) {
            currentActivity = null;
            finalized = true;

            if (userCallback != null) {
                userCallback.onDeviceNotValid(message);
            }

            logger.warning(TAG, "L00E013","Validation failed, reason: "+message);

            // Reset before the queued tag starts, because startStudy sets it again and start would
            // otherwise queue instead of launching.
            studyStarted = false;

            // Example: with the queue holding (B, false) then (C, true), B starts with exitSurvey
            // false; if B also fails, C starts with exitSurvey true.
            if (!exitSurveyQueue.isEmpty()) {
                Pair<String, Boolean> item = exitSurveyQueue.get(0);
                exitSurveyQueue.remove(0);
                startStudy(item.first, item.second);
            }

        }
    };
}
