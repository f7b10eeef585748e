package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.zalviria.sdk.AllowRule;
import com.zalviria.sdk.BlockUrlCheckManager;
import com.zalviria.sdk.ExactRule;
import com.zalviria.sdk.FaceTimeView;
import com.zalviria.sdk.InterceptMatch;
import com.zalviria.sdk.NotContainsRule;
import com.zalviria.sdk.RuleListener;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.browser.WebBridge;
import com.zalviria.sdk.checklist.ChecklistCallback;
import com.zalviria.sdk.task.TaskConfig;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskBarMobileCoordinator extends BaseCoordinator implements WebBridge {

    StudyInfoProvider taskInfo;
    BlockUrlCheckManager interceptRules;
    AllowRule interceptQuestionRules;
    ExactRule interceptUrlRules;
    NotContainsRule questionUrlRules;
    private WaitState                           waitState;
    private boolean                             studyEnded              = false;
    private JSONObject                          pendingJson             = null;
    private ChecklistCallback checkListListener = new ChecklistCallback() {
        @Override
        public final void onComplete() {
            obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.ask_rights_done();");
        }

        @Override
        public final void onCancel() {
            finalizeStudy(true);
        }
    };
    private RuleListener interceptListener = new RuleListener() {

        @Override
        public final void onRuleMatch(final InterceptMatch match) {
            logger.info("UZCoordinatorTBM", "L10E003",
                    "Question URL Intercepted with url: " + match.getValue());
            eventLogger.recordSpecialEvent(match.getValue(), "QURLCOND");
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("post_type", 107);
                jsonObject.put("intercpt_id", match.getRule().getId());
                jsonObject.put("intercpt_url", match.getValue());
                obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.qurlcond(" + jsonObject.toString() + ");");
            } catch (JSONException e) {
                logger.error("UZCoordinatorTBM", "L10E004",
                        "URL (" + match.getValue() + ") has been intercepted, but bridge could not be sent due to a JSONException (" + e.getMessage() + ")");
            }
        }
    };

    public TaskBarMobileCoordinator() {
        controller = this;
    }

    // Runs a time limit that was reached while waiting, then resumes normal handling.
    private void resumeAfterWait() {
        if (waitState == WaitState.MUST_WAIT_AND_REACHED) {
            onTimeLimitReached();
        }
        waitState = WaitState.NORMAL;
    }

    private void returnToInnerBrowser() {
        super.showInnerBrowser();
    }

    @Override
    public final void showReadMore() {
        super.showReadMore();
        waitState = WaitState.MUST_WAIT;
    }

    @Override
    protected final void startTask() {
        if (!taskStarted) {
            overlay = createOverlay();
        }
        waitState = WaitState.NORMAL;
        final TaskConfig config = taskBar;
        settings.isCloseButtonVisible();
        final boolean started = taskStarted;
        super.startTask();
    }

    @Override
    protected final void sendTaskInfo() {
        super.sendTaskInfo();
        eventLogger
                .recordSpecialEvent(taskBar.hasTaskId() ? this.getCurrentUrl() : this.taskBar.getUrlTask(), "START");
    }

    @Override
    public final void onStarted() {
        final boolean needsAudio = hasAudioPermission();
        final boolean needsVideo = hasFrontCamera();
        if (needsAudio || needsVideo) {
            if (!taskStarted) {
                overlay = createOverlay();
                final FaceTimeView createdOverlay = overlay;
                attachOverlay();
            }
            overlayView.setCallback(surfaceListener);
            overlayView.startRecording(activity, studyState.getQuery(), videoConfig,
                    needsAudio, needsVideo);
        }
    }

    @Override
    public final void onStopped() {
        if (overlay != null && overlayView.isRecording()) {
            overlay.setVisibility(View.GONE);
            overlayView.stopRecording();
        }
    }

    @Override
    public final String getCurrentUrl() {
        String studyId = "";
        if (this.taskInfo != null) {
            studyId = this.taskInfo.getStudyId();
        }
        return studyId;
    }

    @Override
    public final String getUserAgent() {
        String sessionId = "";
        if (this.taskInfo != null) {
            sessionId = this.taskInfo.getSessionId();
        }
        return sessionId;
    }

    @Override
    public final void onEnterBackground() {
        super.onEnterBackground();
        logger.debug("UZCoordinatorTBM", "App has been closed");
        final StudyInfoProvider taskInfo = this.taskInfo;
    }

    @Override
    protected final void onOrientationChanged(final OrientationBroadcast.Orientation orient) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ev", "orientationChanged");
            jsonObject.put("ct", "");
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("eventtype",
                    (orient == OrientationBroadcast.Orientation.LANDSCAPE) ? "landscape" : "portrait");
            jsonObject.put("attributes", jsonObject2);
            jsonObject.put("ts", System.currentTimeMillis());
            final JSONObject jsonObject3 = new JSONObject();
            jsonObject3.put("tp", this.getCurrentUrl());
            jsonObject3.put("sf", this.getCurrentUrl());
            jsonObject.put("lc", jsonObject3);
            jsonObject.put("ti", this.getUserAgent());
            this.eventLogger.addEvent(jsonObject);
        } catch (JSONException ex) {
            logger.debug("UZCoordinatorTBM",
                    "Could not build orientation changed event JSON: " + ex.getMessage());
        }
    }

    @Override
    public final void postMessage(final String message) {
    }

    @Override
    protected final void applyConfig(final JSONObject cfg) {
        super.applyConfig(cfg);
        taskBar.loadFromJson(cfg);
        final String query = this.studyState.getQuery();
        final String resolvedId = this.studyState.getResolvedId();
        if (cfg.has("intercept_questions")) {
            this.interceptQuestionRules.load(cfg, this.interceptListener);
        }
        if (cfg.has("intercept_url")) {
            this.interceptUrlRules.load(cfg, this.interceptListener);
        }
        if (cfg.has("question_url_conditions")) {
            this.questionUrlRules.load(cfg, this.interceptListener);
        }
        final boolean lcbEnabled = settings.isCloseButtonVisible();
        settings.setCloseButtonVisible(cfg.optInt("lcb", lcbEnabled ? 1 : 0));
        taskStarted = (cfg.optInt("tbm", settings.getTaskBoxMode()) == 1);
    }

    @Override
    protected final void startWelcome(final boolean arg) {
        String url = buildWelcomeUrl(studyConfig.getTag());
        if (this.taskInfo != null) {
            url = url + "?mos=" + this.taskInfo.getCallbackUrl() + " " + "&mv=" + this.taskInfo.getBaseUrl();
        } else {
            url = url + "?mos=" + "android" + " " + "&mv=";
            try {
                url += String.valueOf(this.activity.getPackageManager().getPackageInfo(
                        this.activity.getPackageName(), 0).versionCode);
            } catch (Exception ex) {
                logger.warning("UZCoordinatorTBM", "L23E014",
                        "Could not retrieve app version. Appending '0' to the welcome url");
                url = url + "0";
            }
        }
        this.browser.setUrl(url);
        this.obtainBrowserView();
        this.openBrowser();
    }

    @Override
    public final boolean handleRequest(final String action, final String arg) {
        this.logger.verbose("UZCoordinatorTBM", "L02E001", "Command received: " + action + " query: " + arg);
        if (this.paused) {
            this.pendingNotifications.add(new Pair<>(action, arg));
            return false;
        }
        if (action.equalsIgnoreCase("s/zalviria.aspx")) {
            logger.info("UZCoordinatorTBM", "L00E020", "Study started");
            this.studyEnded = false;
            final String findGroup = this.studyState.findGroup("uc=(.*?\\d+)(&.*)?$", arg);
            this.studyState.setCustomId(findGroup);
            this.activityStack.setUserCode(findGroup);
            this.sessionManager.configure(findGroup, new DecimalFormat("0.00").format(downloader.getDownloadSpeed()) + "KB/s");
            this.uploader.enqueue(sessionManager);
            this.helper.setListener(this);
            this.returnToInnerBrowser();
        }
        if (action.equalsIgnoreCase("sdkContNav")) {
            this.closeBrowserDialog();
            this.chatHeads.showFull();
            this.state = Stage.CHAT_HEADS;
            this.resumeAfterWait();
        }
        if (action.equalsIgnoreCase("preCheckListInfo")) {
            this.checklist.parseChecks(settings.getCheckObject(), arg, this.useWelcomeUrl, this.checkListListener);
            this.checklist.start(this.activity);
        }
        if (action.equalsIgnoreCase("showVideoQuestion")) {
            if (this.permissionChecker.checkPermissions(this.activity, true, true)) {
                if (overlayView != null && overlayView.isRecording()) {
                    overlayView.stopRecording();
                }
                final String findDecodedGroup = this.studyState.findDecodedGroup("\\d+=(.*)(&.*)?$", arg);
                this.closeBrowserDialog();
                try {
                    final JSONObject jsonObject = new JSONObject(findDecodedGroup);
                    this.logger.setSessionRef(jsonObject.optString("questionID", "-"));
                } catch (JSONException ex) {
                }
                this.logger.info("UZCoordinatorTBM", "L22E003", "VideoQuestion presented");
            } else {
                this.logger.error("UZCoordinatorTBM", "L22E002", "VideoQuestion can not be presented, no permissions");
                this.obtainBrowserView().showError("VideoQuestion can not be presented, no permissions");
                this.openBrowser();
                this.logger.setSessionRef("-");
            }
        }
        if (action.equalsIgnoreCase("sdkTaskInfo")) {
            logger.info("UZCoordinatorTBM", "L23E001", "Start task");
            this.startStudy(arg);
        }
        if (action.equalsIgnoreCase("intercepted")) {
            this.waitState = WaitState.MUST_WAIT;
            this.openRecordView();
            if (this.chatHeads != null) {
                this.chatHeads.detach(this.activity);
            }
        }
        if (action.equalsIgnoreCase("interceptedContNav")) {
            this.closeBrowserDialog();
            this.resumeAfterWait();
        }
        if (action.equalsIgnoreCase("task_ended")) {
            logger.info("UZCoordinatorTBM", "L23E010", "End task");
            logger.stop();
            if (state == Stage.READ_MORE) {
                this.closeBrowserDialog();
            }
            this.returnToInnerBrowser();
            this.hideTaskBar();
            this.chatHeads.detach(activity);
            stateProvider.get().stop();
            this.eventLogger.recordSpecialEvent(this.getCurrentUrl(), "END");
            this.eventLogger.flush();
            if (this.chronometer != null) {
                this.chronometer.stop();
            }
            if (this.taskMonitor != null) {
                this.taskMonitor.stop();
            }
            this.logger.flushSkipped();
        }
        if (action.equalsIgnoreCase("study_ended")) {
            this.studyEnded = true;
            connectivity.deleteObservers();
            boolean redirected = false;
            if (arg != null) {
                final JSONObject parseJsonGroup = this.studyState.parseJsonGroup("\\d+=(.*)(&.*)?$", arg);
                if (parseJsonGroup != null) {
                    final String optString = parseJsonGroup.optString("url");
                    if (optString != null && !"".equalsIgnoreCase(optString)) {
                        final StudyInfoProvider taskInfo = this.taskInfo;
                        this.finalizeStudy(false);
                        redirected = true;
                    }
                }
            }
            if (!redirected) {
                this.returnToInnerBrowser();
                this.shutdownStudy();
            }
        }
        if (action.equalsIgnoreCase("vq:show-queue")) {
            this.startUploadBar();
        }
        if (action.equalsIgnoreCase("sdk:show-queue")) {
            this.startUploadBar();
        }
        if (action.equalsIgnoreCase("showPreloader")) {
            final Activity activity = this.activity;
        } else {
            action.equalsIgnoreCase("hidePreloader");
        }
        logger.debug("UZCoordinatorTBM", "command " + action + " arg: " + arg);
        return false;
    }

    @Override
    public final void onEnterForeground() {
        super.onEnterForeground();
        logger.debug("UZCoordinatorTBM", "App has been opened");
        final StudyInfoProvider taskInfo = this.taskInfo;
        if (this.studyEnded && taskInfo != null) {
            this.finalizeStudy(false);
        }
    }

    @Override
    public final void finalizeStudy(final boolean implicitAbort) {
        super.finalizeStudy(implicitAbort);
        if (this.taskInfo != null) {
            this.taskInfo = null;
        }
    }

    @Override
    public final void onTimeout() {
        finalizeStudy(true);
    }

    @Override
    public final void endByError(final String reason) {
        final StudyInfoProvider taskInfo = this.taskInfo;
    }

    @Override
    protected final void onReadyToStart() {
        new Handler(this.context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                onInterceptAccepted();
                if (taskInfo != null) {
                    final StudyInfoProvider taskInfo = TaskBarMobileCoordinator.this.taskInfo;
                }
            }
        }, studyConfig.getDelay());
    }

    @Override
    public final boolean isUrlAllowed(final String arg) {
        return this.interceptRules.isAllowed(arg);
    }

    @Override
    protected final boolean canSkipIntercept() {
        return this.studyEnded;
    }

    @Override
    protected final void openBrowser() {
        final Intent intent = new Intent(this.context, InnerBrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_static_loader", false);
        this.context.startActivity(intent);
    }

    @Override
    protected final void openRecordView() {
        final Intent intent = new Intent(this.context, InnerBrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("show_static_loader", false);
        intent.putExtra("RecordView", true);
        this.context.startActivity(intent);
    }

    @Override
    public final void onFinishRequested() {
        finalizeStudy(false);
    }

    @Override
    public final void onTaskBarShown() {
        logger.verbose("UZCoordinatorTBM", "L02E010", "Success button pressed");
        eventLogger.recordSpecialEvent(this.getCurrentUrl(), "BUTTON:1");
        this.questionUrlRules.dispatch();
        this.obtainBrowserView()
                .sendSuccess(this.pendingTask.buildEndTaskInfo("101", "btn", this.taskMonitor.getElapsedTime()));
    }

    @Override
    public final void onTaskBarHidden() {
        logger.verbose("UZCoordinatorTBM", "L02E011", "Abandon button pressed");
        eventLogger
                .recordSpecialEvent(this.getCurrentUrl(), "BUTTON:2");
        this.questionUrlRules.dispatch();
        this.obtainBrowserView()
                .sendAbandon(this.pendingTask.buildEndTaskInfo("102", "btn", this.taskMonitor.getElapsedTime()));
    }

    @Override
    protected final void onTaskBarPaused() {
        if (this.waitState == WaitState.NORMAL) {
            eventLogger.recordSpecialEvent(getCurrentUrl(), "TIMEOUT");
            if (taskBar != null) {
                this.questionUrlRules.dispatch();
                obtainBrowserView().sendTimeout(
                        pendingTask.buildEndTaskInfo("103", "btn", taskBar.getTimeout() * 1000),
                        activity);
            }
            this.showInnerBrowser();

        } else {
            this.waitState = WaitState.MUST_WAIT_AND_REACHED;
        }
    }

    @Override
    public final void registerListeners() {
        super.registerListeners();
        this.helper.enableTimeout(true);
    }

    @Override
    public final void closeBrowserDialog() {
        super.closeBrowserDialog();
    }

    @Override
    protected final void sendRecordingData() {
        this.interceptRules.configure(videoConfig);
        super.sendRecordingData();
        this.stateProvider.get().setOptions(this);
        if (!settings.isTbmEnabled()) {
            settings.isTbmEnabled();
            final boolean started = taskStarted;
        }
    }

    private enum WaitState {
        NORMAL,
        MUST_WAIT,
        MUST_WAIT_AND_REACHED;
    }
}
