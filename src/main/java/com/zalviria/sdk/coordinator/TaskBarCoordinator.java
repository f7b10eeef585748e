package com.zalviria.sdk.coordinator;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.zalviria.sdk.TrackingPayload;
import com.zalviria.sdk.VideoManager;
import com.zalviria.sdk.browser.BrowserDialog;
import com.zalviria.sdk.browser.WebBridge;
import com.zalviria.sdk.checklist.ChecklistCallback;
import com.zalviria.sdk.connectivity.ConnectivityBroadcast;

import java.text.DecimalFormat;

import org.json.JSONObject;

public final class TaskBarCoordinator extends BaseCoordinator implements WebBridge {

    TrackingPayload taskInfo;
    private String pendingTaskInfo = null;
    private boolean checkListSent = false;
    private boolean rightsGranted = false;
    private ChecklistCallback checkListListener = new ChecklistCallback() {
        @Override
        public final void onComplete() {
            rightsGranted = true;
            if (pendingTaskInfo != null) {
                startStudy(pendingTaskInfo);
                pendingTaskInfo = null;
            }
            obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.ask_rights_done();");
        }

        @Override
        public final void onCancel() {
            finalizeStudy(true);
        }
    };

    public TaskBarCoordinator() {
        controller = this;
        taskStarted = true;
    }

    @Override
    protected final void sendTaskInfo() {
        super.sendTaskInfo();
    }

    @Override
    public final void onStarted() {
        final boolean needsAudio = hasAudioPermission();
        final boolean needsVideo = hasFrontCamera();
        if (needsAudio || needsVideo) {
            if (!taskStarted) {
                overlay = createOverlay();
            }
            attachOverlay();
            if (!overlayView.isRecording()) {
                overlayView.setCallback(surfaceListener);
                overlayView.startRecording(activity, studyState.getQuery(), videoConfig, needsAudio,
                        needsVideo);
            }
        }
    }

    @Override
    public final void onStopped() {
        if (overlayView.isRecording()) {
            overlayView.stopRecording();
            overlay = null;
        }
    }

    @Override
    public final String getCurrentUrl() {
        return taskInfo.getLanguage();
    }

    @Override
    public final String getUserAgent() {
        return taskInfo.getTitle();
    }

    @Override
    protected final void onOrientationChanged(final OrientationBroadcast.Orientation orient) {
        stateProvider.get().onSystemEvent(VideoManager.SystemEvent.ROTATION);
    }

    @Override
    public final void postMessage(final String message) {
        final boolean connected = ConnectivityBroadcast.isConnected(context);
        if (!connected) {
            connectivity.onConnectivityChanged(connected);
        } else {
            final BrowserDialog instance = this.browser.getListener();
            if (instance != null) {
                instance.retry();
            }
        }
    }

    @Override
    protected final void applyConfig(final JSONObject cfg) {
        super.applyConfig(cfg);
        taskBar.loadFromCache(cfg);
    }

    @Override
    public final boolean handleRequest(final String action, final String arg) {
        this.logger.verbose("UZCoordinatorTB", "L02E001", "Command received: " + action + " query: " + arg);
        if (this.paused) {
            this.pendingNotifications.add(new Pair<>(action, arg));
            return false;
        }
        if (action.equalsIgnoreCase("sdkContNav") && this.state == Stage.READ_MORE) {
            this.closeBrowserDialog();
            this.chatHeads.showFull();
            this.state = Stage.CHAT_HEADS;
        }
        if (action.equalsIgnoreCase("sdkTaskInfo")) {
            this.pendingTaskInfo = arg;
            if (rightsGranted) {
                startStudy(arg);
            }
        }
        if (action.equalsIgnoreCase("preCheckListInfo") && !checkListSent) {
            checklist.parseChecks(settings.getCheckObject(), arg, useWelcomeUrl, checkListListener);
            checklist.start(activity);
            checkListSent = true;
        }
        if (action.equalsIgnoreCase("openExternal")) {
            if (arg != null && !arg.isEmpty()) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    finalizeStudy(false);
                } catch (Exception e) {
                    logger.debug("UZCoordinatorTB", e.getMessage());
                }
            }
        }
        if (action.equalsIgnoreCase("s/zalviria.aspx")) {
            logger.info("UZCoordinatorTB", "L00E020", "Study started");
            this.browser.setUrl(studyConfig.getServerUrl() + '/' + action + '?' + arg);
            final String findGroup = this.studyState.findGroup("uc=(.*?\\d+)(&.*)?$", arg);
            this.studyState.setCustomId(findGroup);
            this.activityStack.setUserCode(findGroup);
            this.sessionManager.configure(findGroup, new DecimalFormat("0.00").format(downloader.getDownloadSpeed()) + "KB/s");
            this.uploader.enqueue(sessionManager);
            this.helper.setListener(this);
        }
        if (action.equalsIgnoreCase("maximize") && this.state != Stage.INNER_BROWSER) {
            if (this.state == Stage.READ_MORE) {
                this.closeBrowserDialog();
            }
            this.logger.info("UZCoordinatorTB", "L02E013", "End task");
            this.logger.stop();
            if ((this.state == Stage.CHAT_HEADS || this.state == Stage.TASK_BAR) && this.sdkCallback != null) {
                this.sdkCallback.onNavigationTaskEnd();
            }
            this.state = Stage.INNER_BROWSER;
            this.chatHeads.detach(activity);
            this.hideTaskBar();
            this.shutdownStudy();
            this.openBrowser();
            if (this.chronometer != null) {
                this.chronometer.stop();
            }
            this.eventLogger.recordSpecialEvent(this.activity.getLocalClassName(), "END");
            this.eventLogger.flush();
        }
        if (action.equalsIgnoreCase("minimize") && this.state != Stage.CHAT_HEADS) {
            if (this.firstStart) {
                this.deferredEvents = true;
            }
            if (this.sdkCallback != null) {
                this.sdkCallback.onNavigationTaskStart();
            }
            this.state = Stage.CHAT_HEADS;
            if (!this.deferredEvents) {
                this.chatHeads.showFull();
                this.chatHeads.show(activity, true);
            }
            sendRecordingData();
            this.hideTaskBar();
            this.closeBrowserDialog();
            if (this.firstStart) {
                this.showTooltip(null);
                this.firstStart = false;
            }
        }
        if (action.equalsIgnoreCase("quitStudy")) {
            final JSONObject quitArgs = arg != null ? this.studyState.parseJsonGroup("\\d+=(.*)(&.*)?$", arg) : null;
            if (quitArgs != null && !quitArgs.optBoolean("end", true)) {
                final String string = this.studyConfig.getServerUrl() + settings.getQuitUrl() + "?uc=" + this.studyState.getResolvedId();
                this.obtainBrowserView().loadUrl(string);
                this.finalizeStudy(true);
            } else {
                this.finalizeStudy(false);
            }
        }
        if (action.equalsIgnoreCase("vq:show-queue")) {
            this.startUploadBar();
        }
        if (action.equalsIgnoreCase("sdk:show-queue")) {
            this.startUploadBar();
        }
        if (action.equalsIgnoreCase("setStudyFinished")) {
            connectivity.deleteObservers();
            if (arg != null) {
                final JSONObject parseJsonGroup = this.studyState.parseJsonGroup("\\d+=(.*)(&.*)?$", arg);
                if (parseJsonGroup != null) {
                    final String optString = parseJsonGroup.optString("url");
                    if (optString != null && !"".equalsIgnoreCase(optString)) {
                        final Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(optString));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent2);
                        finalizeStudy(false);
                    }
                }
            }
        }
        logger.debug("UZCoordinatorTB", "command " + action + " arg: " + arg);
        return false;
    }

    @Override
    public final void finalizeStudy(boolean implicitAbort) {
        checkListSent = false;
        rightsGranted = false;
        super.finalizeStudy(implicitAbort);
    }

    @Override
    public final boolean isUrlAllowed(String arg) {
        return true;
    }

    @Override
    public final void onFinishRequested() {
        finalizeStudy(true);
    }

    @Override
    protected final void onTaskBarShown() {
        logger.debug("UZCoordinatorTB", "TaskBar success button");
        eventLogger.recordSpecialEvent(getCurrentUrl(), "BUTTON:1");
        obtainBrowserView().sendSuccess(pendingTask.buildEndTaskInfo("101", "btn", taskMonitor.getElapsedTime()));
        setStatusVisible(false);
    }

    @Override
    protected final void onTaskBarHidden() {
        logger.debug("UZCoordinatorTB", "TaskBar abandon button");
        eventLogger.recordSpecialEvent(getCurrentUrl(), "BUTTON:2");
        obtainBrowserView().sendAbandon(pendingTask.buildEndTaskInfo("102", "btn", taskMonitor.getElapsedTime()));
        setStatusVisible(false);
    }

    @Override
    protected final void onTaskBarPaused() {
        eventLogger.recordSpecialEvent(this.taskInfo.getLanguage(), "TIMEOUT");
        obtainBrowserView().sendTimeout(pendingTask.buildEndTaskInfo("103", "btn", taskBar.getTimeout() * 1000), activity);
    }

    @Override
    protected final void sendRecordingData() {
        super.sendRecordingData();
        super.stopRecording();
        stateProvider.get().setOptions(this);
    }
}
