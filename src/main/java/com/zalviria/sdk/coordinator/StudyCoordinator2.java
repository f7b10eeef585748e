/*
 * Runs one study at a time as a state machine whose phase is kept in state, starting at
 * START_STUDY. onReadyToStart waits the configured delay and for the app to be in the foreground,
 * then either shows the intercept or calls onInterceptAccepted. onInterceptAccepted registers for
 * connectivity changes and loads the welcome page. Commands from the page arrive through
 * handleRequest, which starts the study, starts collecting results, runs the checklist or ends the
 * run. On the first move to the background, trackingCallback stops tracking and can post a
 * notification that leads back to a final questionnaire, either by a tap or through
 * attachActivity. finalizeStudy tears everything down on the main thread and resets the per-run
 * flags so that a later run can start.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalviria.sdk.AutomaticTouchInterceptManager;
import com.zalviria.sdk.ClickStreamEventManager;
import com.zalviria.sdk.CompletionListener;
import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.ExpiringCache;
import com.zalviria.sdk.NotificationHelper;
import com.zalviria.sdk.NotificationSettings;
import com.zalviria.sdk.RecordingListener;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.TrackingPayload;
import com.zalviria.sdk.browser.BrowserDialog;
import com.zalviria.sdk.browser.WebBridge;
import com.zalviria.sdk.checklist.ChecklistCallback;
import com.zalviria.sdk.connectivity.ConnectivityBroadcast;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.intercept.IInterceptCallback;
import com.zalviria.sdk.intercept.InterceptDialog;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Study coordinator
 */
public final class StudyCoordinator2 extends CoordinatorBase implements WebBridge, RecordingListener, Observer {
    /**
     * Phases of a run: END_STUDY is set by finalizeStudy and by declining the final-questionnaire
     * alert, and onAttach, onDetach and attachActivity read the phase to decide what they forward.
     */
    public enum State {
        START_STUDY,
        END_STUDY,
        INNER_BROWSER,
        APP_TRACKING,
        NOTIFICATION;
    }

    /**
     * Only START_STUDY and APP_TRACKING let activity changes reach the close detector, and only
     * APP_TRACKING lets the screen recorder drop detached activities.
     */
    protected StudyCoordinator2.State state;
    /**
     * finalizeStudy uses it to save the completion cookie when the config sets
     * cookie-per-completion and the caller doesn't exclude the cookie.
     */
    CookieFilter sessionTimer;
    /**
     * submitResults attaches and starts it when the aux test is on; attachActivity and onDetach
     * then add and remove activities, and endTracking stops it.
     */
    AutomaticTouchInterceptManager screenRecorder;
    /**
     * Shows the final-questionnaire alert in attachActivity after the app is reopened from the
     * notification.
     */
    InterceptDialog interceptor;
    /**
     * submitResults starts a session under the study id with "F" appended; endTracking flushes it.
     */
    ClickStreamEventManager clickStreamManager;
    /**
     * Supplies getUserAgent (its title) and getCurrentUrl (its language).
     */
    TrackingPayload studyInfo;
    /**
     * Holds the user code parsed from the start command and extracts JSON from quitStudy and
     * setStudyFinished queries; its resolved id goes into "uc" and the click-stream session.
     */
    StudyParams queryParser;
    /**
     * Looked up with the welcome and resources URLs; the notification carries survey data only if
     * both lookups return non-null.
     */
    ExpiringCache linkEncoder;
    /**
     * Lets the "s/zalviria.aspx" start steps run only once per run. finalizeStudy sets it back to
     * true so a later run can start again.
     */
    private boolean firstLoad = true;
    /**
     * Set from settings.isResumeEnabled() when the background notification is posted; the next
     * attachActivity clears it and offers the final questionnaire only if the state is still
     * NOTIFICATION.
     */
    private boolean resumeFromNotification;
    /**
     * notifier posts whatever onEnterBackground has written into notification (title, message,
     * icon, survey data).
     */
    NotificationHelper notifier;
    NotificationSettings notification;
    /**
     * Stops preCheckListInfo from starting the checklist twice in one run; finalizeStudy clears
     * it.
     */
    private boolean checklistShown = false;
    /**
     * Set on the first move to the background and never cleared in this class; after that,
     * onDetach and attachActivity forward nothing to the close detector or recorder.
     */
    private boolean trackingStopped = false;
    /**
     * True while a final questionnaire is owed. It is set when results collection starts with a
     * final questionnaire configured, and onEnterBackground consumes it to post the notification.
     * finalizeStudy clears it.
     */
    private boolean finalPending = false;
    /**
     * Set when onInterceptAccepted creates the web view. finalizeStudy clears it.
     */
    private boolean webViewCreated = false;

    {
        // The instance initializer runs before injection, so it sets the base controller and the
        // START_STUDY phase while logger may still be unset.
        controller = this;
        setState(State.START_STUDY);
    }

    public static void initialize() {
    }

    /**
     * A "10 seconds timeout" message makes the open browser dialog retry. Any other message only
     * has an effect while the device is offline, and then it pushes the current disconnected state
     * to the connectivity monitor.
     */
    @Override
    public void postMessage(String message) {
        if (message.equalsIgnoreCase("10 seconds timeout")) {
            BrowserDialog dialog = browserSession.getListener();
            if (dialog != null) {
                dialog.retry();
            }
        } else if (!ConnectivityBroadcast
                .isConnected(context)) {
            connectivity.onConnectivityChanged(ConnectivityBroadcast
                    .isConnected(context));
        }
    }


    @Override
    protected void onReadyToStart() {
        // The delay is studyConfig.getDelay() milliseconds on the main looper; after it, the run
        // continues only once the close detector reports the app in the foreground.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // finalizeStudy may have run during the delay; going on after END_STUDY would
                // restart a finished run.
                if (state == StudyCoordinator2.State.END_STUDY) {
                    return;
                }
                helper.runWhenForeground(new Runnable() {
                    @Override
                    public void run() {
                        // Reposted so that the intercept and web view work happens on the main
                        // thread, whatever thread the foreground callback runs on.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Client info goes out unless a welcome URL is in use or the user
                                // quit. With hardware info off and no quit the intercept is shown;
                                // every other case skips straight to onInterceptAccepted.
                                if (!(useWelcomeUrl || userQuit)) {
                                    sendClientInfo();
                                }
                                if (!(studyConfig.isHardwareInfoEnabled()) && !(userQuit)) {
                                    showIntercept();
                                    return;
                                }
                                onInterceptAccepted();
                            }
                        });
                    }
                });
            }
        }, studyConfig.getDelay());

    }


    /**
     * Registers the broadcast receiver, observes the monitor (update then ends the study on a
     * change), and gives trackingCallback to the close detector. With no initial questionnaire and
     * no quit, it builds and loads the welcome page here. Otherwise the base welcome flow starts
     * with true and the state becomes INNER_BROWSER.
     */
    @Override
    protected void onInterceptAccepted() {
        // register to connectivity broadcast events
        receiver = ConnectivityBroadcast
                .register(context, connectivity);
        connectivity.addObserver(this);
        helper.setListener(trackingCallback);
        if (!settings.isIqEnabled() && !(userQuit)) {
            // Attaches the current foreground activity through onAttach so that the close detector
            // learns of it.
            if (studyConfig.isHardwareInfoEnabled() && foregroundActivity != null) {
                onAttach(foregroundActivity);
            }
            obtainBrowserView().createWebView(context, true);
            // Recorded right after creation so that finalizeStudy destroys the view even if the
            // state never left START_STUDY.
            webViewCreated = true;
            super.startWelcome(false);
            obtainBrowserView().loadUrl(getWelcomeUrl());
        } else {
            if (settings.isIqEnabled()) {
                logger.info("CoordinatorTI", "L08E003",
                        "Open Welcome url with Initial Questionnaire");
            }
            super.startWelcome(true);
            setState(State.INNER_BROWSER);
        }
    }

    @Override
    public void onStopped() {
        // nothing to do
    }

    @Override
    public String getUserAgent() {
        return studyInfo.getTitle();
    }

    @Override
    public String getCurrentUrl() {
        return studyInfo.getLanguage();
    }

    /**
     * Passes false, so the completion cookie is saved if the config asks for it.
     */
    @Override
    public void onFinishRequested() {
        finalizeStudy(false);
    }

    /**
     * Also called by finalizeStudy; receiver is null afterwards, so the unregisterConnectivity
     * call that follows there does nothing.
     */
    @Override
    public void onPrepare() {
        // remove network broadcast receiver
        if (connectivity != null) {
            connectivity.deleteObserver(this);
        }
        unregisterConnectivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (helper != null)
            if (state == State.APP_TRACKING
                    || state == State.START_STUDY) {
                helper.onActivityShown(activity);
            }
    }

    @Override
    public void onStarted() {
        // nothing to do
    }


    /**
     * Commands are matched case-insensitively and checked one after another. Only
     * "s/zalviria.aspx" and a paused "quitStudy" return true.
     */
    @Override
    public boolean handleRequest(String command, String query) {
        logger.verbose("CoordinatorTI", "L02E001",
                "Command received: " + command + " query: " + query);
        // Acts only when a final questionnaire exists: it closes the browser, marks the final
        // questionnaire pending, starts results collection and moves to APP_TRACKING.
        if (command.equalsIgnoreCase("closewin") &&
                settings.isFqEnabled()) {
            logger.info("CoordinatorTI", "L08E005",
                        "Initial questionnaire dismissing");
            dismissBrowser();
            finalPending = true;
            submitResults();
            setState(State.APP_TRACKING);
        }
        // Runs at most once per run and only with an initial questionnaire; checklistListener then
        // tells the page it is done, or ends the run on cancel.
        if (command.equalsIgnoreCase("preCheckListInfo") &&
                !checklistShown &&
                settings.isIqEnabled()) {
            checklist.parseChecks(settings.getCheckObject(),
                    query, useWelcomeUrl, checklistListener);
            checklist.start(activity);
            checklistShown = true;
        }
        if (command.equalsIgnoreCase("s/zalviria.aspx")) {
            if (firstLoad) {
                firstLoad = false;
                String code;
                logger.info("CoordinatorTI",
                        "L00E020",
                        "Study started");

                logger.verbose("CoordinatorTI",
                        "L08E001", "Study has Initial questionnaire : "
                                + settings.isIqEnabled());
                logger.verbose("CoordinatorTI",
                        "L08E002", "Study has Final questionnaire : "
                                + settings.isFqEnabled());
                // The pattern's first group takes the text after "uc=" through a run of digits,
                // stopping before an optional "&..." tail; for "uc=ab12&y=3" that group is "ab12".
                code = StudyParams.findGroup(
                        "uc=(.*?\\d+)(&.*)?$", query);
                queryParser.setCustomId(code);
                activityStack.setUserCode(code);
                // The speed is formatted to two decimals with "KB/s" appended, for example 3.5
                // becomes "3.50KB/s", before the session is queued for upload.
                sessionManager.configure(code, new DecimalFormat(
                        "0.00").format(downloader.getDownloadSpeed())
                        + "KB/s");
                uploader.enqueue(sessionManager);

                // With a final questionnaire but no initial one, results collection starts at once
                // and a final questionnaire becomes pending.
                if (!settings.isIqEnabled() && settings.isFqEnabled()) {
                    finalPending = true;
                    submitResults();
                    setState(State.APP_TRACKING);
                }
            }
            return true;
        }

        JSONObject json = null;
        if (command.equalsIgnoreCase("quitStudy")) {
            // When paused, quitStudy ends the run at once and skips the query.
            if (paused) {
                finalizeStudy(false);
                return true;
            }

            // Queries of three characters or fewer are not parsed, so json stays null and the
            // final else ends the run with the cookie allowed.
            if (query != null && query.length() > 3) {
                json = queryParser.parseJsonGroup("\\d+=(.*)(&.*)?$", query);
            }

            boolean iJson = json != null && json.has("end");

            // The JSON after a "digits=" prefix decides the outcome. {"end":false} ends the run
            // without the completion cookie. {"end":true} in an initial-only study closes the
            // browser and starts results collection instead. Anything else, including a missing
            // "end" key, ends the run with the cookie allowed.
            if (iJson && !json.optBoolean("end", false)) {
                finalizeStudy(true);
            } else if (isInitialOnly() && iJson && !json.optBoolean("end", false)) {
                finalizeStudy(true);
                endTracking();
            } else if (isInitialOnly() && iJson && json.optBoolean("end", false)) {
                logger.info("CoordinatorTI", "L08E005",
                            "Initial questionnaire dismissing");
                dismissBrowser();
                submitResults();
                setState(State.APP_TRACKING);
            } else {
                finalizeStudy(false);
            }
        }

        // A non-empty "url" in the query's JSON is opened with an ACTION_VIEW intent. Without one,
        // connectivity monitoring is dropped when a final questionnaire is configured. This branch
        // doesn't finalize the run.
        if (command.equalsIgnoreCase("setStudyFinished")) {

            if (query != null && query.length() > 3) {
                json = queryParser.parseJsonGroup("\\d+=(.*)(&.*)?$", query);
            }
            String sendTo = json != null ? json.optString("url", null) : null;
            if (sendTo != null && sendTo.length() > 0) {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(sendTo));
                context.startActivity(browserIntent);
            } else {
                if (settings.isFqEnabled()) {
                    unregisterConnectivity();
                }
            }
        }
        // Both prefixes of the show-queue command open the upload bar.
        if (command.equalsIgnoreCase("vq:show-queue")) {
            startUploadBar();
        }

        if (command.equalsIgnoreCase("sdk:show-queue")) {
            startUploadBar();
        }
        return false;
    }

    @Override
    public void onDetach(Activity activity) {
        // The foreground activity is cleared before the base detach runs.
        setForegroundActivity(null);
        super.onDetach(activity);
        // After the first move to the background, nothing more is forwarded to the close detector
        // or recorder.
        if (trackingStopped) {
            return;
        }
        if (helper != null) {
            if (state == State.START_STUDY
                    || state == State.APP_TRACKING) {
                helper.onActivityHidden(activity);
            }
        }
        if (state == State.APP_TRACKING) {
            if (settings.isAuxTestEnabled()
                    && screenRecorder != null) {
                screenRecorder.removeActivity(activity);
            }
        }
    }

    /**
     * No URL is intercepted here, and isUrlAllowed below accepts every URL.
     */
    @Override
    protected boolean handleUrl(String url) {
        return false;
    }

    @Override
    public boolean isUrlAllowed(String url) {
        return true;
    }

    private State getState() {
        logger.debug("CoordinatorTI",
                "currentState got: " + state);
        return state;
    }

    /**
     * The logger check is needed because the instance initializer calls this before injection
     * fills logger.
     */
    private void setState(StudyCoordinator2.State state) {
        this.state = state;
        if (logger != null) {
            logger.debug("CoordinatorTI",
                    "currentState set to: " + this.state);
        }
    }

    /**
     * receiver is nulled after unregistering, so the calls from onPrepare, finalizeStudy and
     * setStudyFinished unregister at most once.
     */
    private void unregisterConnectivity() {
        if (receiver != null) {
            ConnectivityBroadcast
                    .unregister(context, receiver);
            receiver = null;
        }
    }

    /**
     * Studies of this kind are finalized as soon as the app first goes to the background.
     */
    private boolean isInitialOnly() {
        return settings.isIqEnabled() && !settings.isFqEnabled();
    }

    private void dismissBrowser() {
        BrowserDialog dialog = browserSession.getListener();
        if (dialog != null) {
            dialog.close();
        }
    }

    /**
     * Runs when the closed-app notification is tapped, and acts only in NOTIFICATION. It switches
     * to INNER_BROWSER before loading the welcome URL and opening the browser, so a later tap, or
     * one after attachActivity has already moved the state, does nothing.
     */
    private CompletionListener notificationListener = new CompletionListener() {
        @Override
        public void onComplete() {
            logger.debug("CoordinatorTI",
                    "onClosedAppNotification Tapped");
            if (getState() == State.NOTIFICATION) {
                setState(State.INNER_BROWSER);
                logger.info("CoordinatorTI", "L08E006",
                        "Final questionnaire presenting");
                obtainBrowserView().loadUrl(getWelcomeUrl());
                openBrowser();
            }
        }
    };

    public CompletionListener getNotificationListener() {
        return notificationListener;
    }

    /**
     * When any test is enabled (getTestEnabled() > 0), this enables event tracking, attaches and
     * starts the screen recorder for aux tests, and opens a click-stream session. The recording
     * manager then starts only if the variables hold more than one key, with "rec_all_v" forced to
     * true, and this object registered as its options listener.
     */
    private void submitResults() {
        if (settings.getTestEnabled() > 0) {
            activityStack.enable();
            if (settings.isAuxTestEnabled()) {
                if (activity != null) {
                    screenRecorder.attachFirstActivity(activity);
                }
                screenRecorder.start();
            }
            clickStreamManager.startSession(queryParser.getStudyId() + "F", queryParser.getResolvedId());
        }
        JSONObject videoConfig = getStudyConfig();
        // getStudyConfig adds "uc", so more than one key means at least one other variable is
        // present; a variables object holding only uc starts no recording.
        if (videoConfig != null && videoConfig.length() > 1) {
            try {
                videoConfig.put("rec_all_v", true);
                stateProvider.get().start(videoConfig);
                stateProvider.get().setOptions(this);
            } catch (JSONException e) {
                logger.debug("CoordinatorTI", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Returns null when settings hold no variables. Otherwise it puts the resolved user id under
     * "uc" in that object and returns it, logging a warning instead of failing if the put throws.
     */
    private JSONObject getStudyConfig() {
        JSONObject videoConfig = settings.getVariables();
        if (videoConfig == null) {
            return null;
        }
        try {
            videoConfig.put("uc", queryParser.getResolvedId());
        } catch (JSONException e) {
            logger.warning("CoordinatorTI", "L03E011",
                    "Error setting uc into videoConfig: "
                            + e.getMessage());
        }
        return videoConfig;
    }

    /**
     * Finishing the checklist calls the page's bridge function to report that rights were granted;
     * cancelling ends the run without saving the completion cookie.
     */
    private ChecklistCallback checklistListener = new ChecklistCallback() {
        @Override
        public void onComplete() {
            obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.ask_rights_done();");
        }

        @Override
        public void onCancel() {
            finalizeStudy(true);
        }
    };

    /**
     * Only when tests are enabled, marks the payload as END, sends a final UZ/TASK/END event,
     * disables tracking, stops the recorder and flushes click streams. The recording manager is
     * stopped in every case. It can run twice in one run, once from onEnterBackground and again
     * from finalizeStudy.
     */
    private void endTracking() {
        if (settings.getTestEnabled() > 0) {
            activityStack.getPayload().setLanguage("END");
            activityStack.getPayload().updateTitle("");
            activityStack.trackEvent("UZ", "TASK", "END");
            activityStack.disable();
            if (settings.isAuxTestEnabled()) {
                screenRecorder.stop();
            }
            clickStreamManager.flush();
        }
        stateProvider.get().stop();
    }

    /**
     * Off the main thread it only reposts itself to the main looper. The check uses
     * Looper.isCurrentThread on API 23 and later and compares threads below that.
     */
    @Override
    public void finalizeStudy(final boolean excludeCookie) {
        boolean isOnMainThread;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper mainLooper = Looper.getMainLooper();
            isOnMainThread = mainLooper.isCurrentThread();
        } else {
            isOnMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        }

        // Teardown runs in this order: close the browser, destroy the web view if needed, drop
        // connectivity, maybe save the cookie, stop tracking, set END_STUDY and reset the flags.
        // Only then does the base finalization run.
        if (isOnMainThread) {
            dismissBrowser();
            checklistShown = false;
            // The web view is destroyed once the study has left START_STUDY, or when it was
            // created here in onInterceptAccepted.
            if (state != State.START_STUDY || webViewCreated) {
                obtainBrowserView().destroy();
            }
            webViewCreated = false;
            onPrepare();
            unregisterConnectivity();
            // excludeCookie is true on checklist cancel, on quit with "end" false and on a
            // declined final-questionnaire alert, and in those cases the completion cookie is not
            // saved.
            if (studyConfig.isCookiePerCompletion() && !excludeCookie) {
                sessionTimer.saveCompleteCookie();
            }
            endTracking();
            stateProvider.get().onResume(null);
            setState(State.END_STUDY);
            finalPending = false;
            // Resetting firstLoad lets the next "s/zalviria.aspx" command start a new run.
            firstLoad = true;
            super.finalizeStudy(excludeCookie);
        } else {
            new Handler(context.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            finalizeStudy(excludeCookie);
                        }
                    });
        }
    }

    /**
     * onInterceptAccepted registers this listener with the close detector; of its three callbacks,
     * only onEnterBackground does any work.
     */
    private AppCloseDetector.AppCloseListener trackingCallback = new AppCloseDetector.AppCloseListener() {

        @Override
        public void onTimeout() {
            // nothing to do
        }

        @Override
        public void onEnterBackground() {
            // Acts on the first move to the background only, and unregisters itself from the close
            // detector so that later moves don't reach it.
            if (!trackingStopped) {
                trackingStopped = true;
                helper.setListener(null);
                // The notification is built only when a final questionnaire is configured and
                // still pending, and posting it moves the state to NOTIFICATION.
                if (settings.isFqEnabled() && finalPending) {
                    finalPending = false;
                    resumeFromNotification = settings.isResumeEnabled();
                    CharSequence title = tracker.getAppName();
                    notification.setTitle(title.toString());
                    notification.setMessage(settings.getPnmText());
                    // An icon of -1 is replaced with the application's own icon from
                    // ApplicationInfo.
                    if (notification.getIcon() == -1) {
                        int iconResource = context.getApplicationInfo().icon;
                        notification.setIcon(iconResource);
                    }
                    String welcomeUrl = urlBuilder.getInitialUrl(studyConfig.getStudyId());
                    String jsUrl = urlBuilder.getResourcesUrl(studyConfig.getStartCode(),
                            String.valueOf(studyConfig.getLastDownloadTime()));
                    String hash1 = linkEncoder.get(welcomeUrl);
                    String hash2 = linkEncoder.get(jsUrl);
                    // Survey data, the tag and the welcome URL are set only when both URLs and
                    // both cache lookups are non-null; otherwise the notification still shows with
                    // its title, message and icon.
                    if (welcomeUrl != null && jsUrl != null && hash1 != null && hash2 != null) {
                        notification.setSurveyData(welcomeUrl, hash1, jsUrl, hash2);
                        notification.setTag(studyConfig.getStudyId());
                        StudyCoordinator2.super.startWelcome(false);
                        notification.setWelcomeUrl(getWelcomeUrl());
                    }
                    notifier.show();
                    logger.info("CoordinatorTI", "L08E008", "Show notification");
                    setState(State.NOTIFICATION);
                }
                // Tracking stops on the first move to the background, and studies with only an
                // initial questionnaire are finalized right after.
                endTracking();
                if (isInitialOnly()) {
                    finalizeStudy(false);
                }
            }
        }

        @Override
        public void onEnterForeground() {
            // nothing to do
        }
    };

    @Override
    public void attachActivity(Activity newActivity) {
        super.attachActivity(newActivity);
        Intent intent = newActivity.getIntent();
        logger.debug("CoordinatorTI",
                "onActivityResumed intent:" + intent.toString());
        // The flag is consumed on the first attach even if the state is no longer NOTIFICATION.
        if (resumeFromNotification) {
            resumeFromNotification = false;
            if (getState() == State.NOTIFICATION) {
                logger.info("CoordinatorTI", "L08E009", "Show final questionnaire alert");
                final StudyCoordinator2 self = this;
                // Accepting loads the welcome URL and opens the browser; declining finalizes
                // without the cookie and sets END_STUDY.
                interceptor.showDialog(newActivity, new IInterceptCallback() {
                    @Override
                    public void onAccept() {
                        logger.info("CoordinatorTI", "L08E006",
                                "Final questionnaire presenting");
                        obtainBrowserView().loadUrl(getWelcomeUrl());
                        openBrowser();
                    }

                    @Override
                    public void onDecline() {
                        self.finalizeStudy(true);
                        setState(State.END_STUDY);
                    }
                });
                // Set right after the alert is shown, before the user answers, so that
                // notificationListener no longer opens the browser a second time.
                setState(State.INNER_BROWSER);
            }
        }
        if (trackingStopped) {
            return;
        }
        // Activities reach the screen recorder only while tracking is running and the aux test is
        // on.
        if (settings.isAuxTestEnabled()) {
            if(screenRecorder != null) {
                screenRecorder.addActivity(newActivity,
                        settings.isLiveTestEnabled());
            }
        }
    }

    /**
     * Called by the connectivity monitor that this object observes. data is cast to
     * ConnectivityState, null is ignored, and any state whose isChanged() is true ends the study
     * with an error.
     */
    @Override
    public void update(Observable observable, Object data) {
        ConnectivityMonitor.ConnectivityState connectivityState;

        connectivityState = (ConnectivityMonitor.ConnectivityState) data;
        if (connectivityState == null) {
            return;
        }

        if (connectivityState.isChanged()) {
            endByError("Study finalized due to lack of connectivity.");
        }

    }
}
