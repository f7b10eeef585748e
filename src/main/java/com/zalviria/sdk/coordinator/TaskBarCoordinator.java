package com.zalviria.sdk.coordinator;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.zalviria.sdk.TrackingPayload;
import com.zalviria.sdk.VideoManager;
import com.zalviria.sdk.browser.BrowserDialog;
import com.zalviria.sdk.browser.WebBridge;
import com.zalviria.sdk.checklist.CheckListCallback;
import com.zalviria.sdk.connectivity.ConnectivityBroadcast;

import java.text.DecimalFormat;

import org.json.JSONObject;

public final class TaskBarCoordinator extends BaseCoordinator implements WebBridge {

    TrackingPayload taskInfo;
    private String pendingTaskInfo = null;
    private boolean checkListSent = false;
    private boolean rightsGranted = false;
    private CheckListCallback checkListListener = new CheckListCallback() {
        @Override
        public final void onRightsGranted() {
            rightsGranted = true;
            if (pendingTaskInfo != null) {
                startStudy(pendingTaskInfo);
                pendingTaskInfo = null;
            }
            obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.ask_rights_done();");
        }

        @Override
        public final void onRightsDenied() {
            finalizeStudy(true);
        }
    };

    public TaskBarCoordinator() {
        browserController = this;
        taskStarted = true;
    }

    @Override
    protected final void trackTaskStart() {
        super.trackTaskStart();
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
            if (!overlayView.isActive()) {
                overlayView.setListener(surfaceListener);
                overlayView.start(activity, studyState.getQuery(), videoConfig, needsAudio,
                        needsVideo);
            }
        }
    }

    @Override
    public final void onStopped() {
        if (overlayView.isActive()) {
            overlayView.stop();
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
        stateProvider.get().post(VideoManager.SystemEvent.ROTATION);
    }

    @Override
    public final void postMessage(final String message) {
        final boolean connected = ConnectivityBroadcast.isConnected(context);
        if (!connected) {
            connectivity.notifyConnectivity(connected);
        } else {
            final BrowserDialog instance = this.browser.getDialog();
            if (instance != null) {
                instance.reload();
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
        this.logger.debug("UZCoordinatorTB", "L02E001", "Command received: " + action + " query: " + arg);
        if (this.paused2) {
            this.pendingNotifications.add(new Pair<>(action, arg));
            return false;
        }
        if (action.equalsIgnoreCase("sdkContNav") && this.state == Stage.READ_MORE) {
            this.closeBrowserDialog();
            this.chatHeads.reset();
            this.state = Stage.CHAT_HEADS;
        }
        if (action.equalsIgnoreCase("sdkTaskInfo")) {
            this.pendingTaskInfo = arg;
            if (rightsGranted) {
                startStudy(arg);
            }
        }
        if (action.equalsIgnoreCase("preCheckListInfo") && !checkListSent) {
            checklist.configure(settings.getCheckListConfig(), arg, useWelcomeUrl, checkListListener);
            checklist.show(activity);
            checkListSent = true;
        }
        if (action.equalsIgnoreCase("openExternal")) {
            if (arg != null && !arg.isEmpty()) {
                try {
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(arg));
                    intent.setFlags(268435456);
                    this.context.startActivity(intent);
                    finalizeStudy(false);
                } catch (Exception e) {
                    logger.log("UZCoordinatorTB", e.getMessage());
                }
            }
        }
        if (action.equalsIgnoreCase("s/zalviria.aspx")) {
            logger.info("UZCoordinatorTB", "L00E020", "Study started");
            this.browser.setUrl(studyConfig.getBaseUrl() + '/' + action + '?' + arg);
            final String findGroup = this.studyState.findGroup("uc=(.*?\\d+)(&.*)?$", arg);
            this.studyState.setCustomId(findGroup);
            this.activityStack.setUserCode(findGroup);
            this.sessionManager.start(findGroup, new DecimalFormat("0.00").format(downloader.getSpeed()) + "KB/s");
            this.uploader.attach(sessionManager);
            this.helper.register(this);
        }
        if (action.equalsIgnoreCase("maximize") && this.state != Stage.INNER_BROWSER) {
            if (this.state == Stage.READ_MORE) {
                this.closeBrowserDialog();
            }
            this.logger.info("UZCoordinatorTB", "L02E013", "End task");
            this.logger.endTask();
            if ((this.state == Stage.CHAT_HEADS || this.state == Stage.TASK_BAR) && this.navigationListener != null) {
                this.navigationListener.onNavigationTaskEnd();
            }
            this.state = Stage.INNER_BROWSER;
            this.chatHeads.hide(activity);
            this.hideTaskBar();
            this.shutdownStudy();
            this.openBrowser();
            if (this.taskRecorder != null) {
                this.taskRecorder.stop();
            }
            this.eventLogger.track(this.activity.getLocalClassName(), "END");
            this.eventLogger.flush();
        }
        if (action.equalsIgnoreCase("minimize") && this.state != Stage.CHAT_HEADS) {
            if (this.firstStart) {
                this.deferredEvents = true;
            }
            if (this.navigationListener != null) {
                this.navigationListener.onNavigationTaskStart();
            }
            this.state = Stage.CHAT_HEADS;
            if (!this.deferredEvents) {
                this.chatHeads.reset();
                this.chatHeads.show(activity, true);
            }
            enterNavigation();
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
                final String string = this.studyConfig.getBaseUrl() + settings.getQuitPath() + "?uc=" + this.studyState.getResolvedId();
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
                        final Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(optString));
                        intent2.setFlags(268435456);
                        this.context.startActivity(intent2);
                        finalizeStudy(false);
                    }
                }
            }
        }
        logger.log("UZCoordinatorTB", "command " + action + " arg: " + arg);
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
        logger.log("UZCoordinatorTB", "TaskBar success button");
        eventLogger.track(activityStack.getTop().getName(), "BUTTON:1");
        obtainBrowserView().sendSuccess(payloadBuilder.build("101", "btn", taskMonitor.getElapsedTime()));
        setStatusVisible(false);
    }

    @Override
    protected final void onTaskBarHidden() {
        logger.log("UZCoordinatorTB", "TaskBar abandon button");
        eventLogger.track(activityStack.getTop().getName(), "BUTTON:2");
        obtainBrowserView().sendAbandon(payloadBuilder.build("102", "btn", taskMonitor.getElapsedTime()));
        setStatusVisible(false);
    }

    @Override
    protected final void onTaskBarPaused() {
        eventLogger.track(this.taskInfo.getLanguage(), "TIMEOUT");
        obtainBrowserView().sendTimeout(payloadBuilder.build("103", "btn", taskBar.getTimeLimit() * 1000), activity);
    }

    @Override
    protected final void enterNavigation() {
        super.enterNavigation();
        super.attachTaskBar();
        stateProvider.get().register(this);
    }
}
