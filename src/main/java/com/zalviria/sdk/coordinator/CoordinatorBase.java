/*
 * Runs one study session for the SDK: it fetches the resource settings, copies their paths into
 * the URL builder and stores cookies, then hands control to a subclass through onReadyToStart. The
 * subclass also supplies handleUrl, onInterceptAccepted, onPrepare and onFinishRequested. The
 * fields are package-visible shared state that helpers such as UploadBarListener read directly.
 * requestResources leads to onResourcesLoaded and then onReadyToStart, while showIntercept,
 * startWelcome, sendClientInfo and startUploadBar are steps a subclass calls. A malformed
 * resources URL, a failed download and an intercept cancel or close all end in finalizeStudy,
 * which stops logging, resets the study config and clears the current activity.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.zalviria.sdk.CookieFilter;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.PacketRatioTask;
import com.zalviria.sdk.RequestParams;
import com.zalviria.sdk.ResourceCallback;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ResourceManager;
import com.zalviria.sdk.ResourceRequest;
import com.zalviria.sdk.ActivityTracker;
import com.zalviria.sdk.GestureManager;
import com.zalviria.sdk.SystemInformationPacket;
import com.zalviria.sdk.EventTracker;
import com.zalviria.sdk.UrlBuilder;
import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.StudyParams;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.browser.BrowserConfig;
import com.zalviria.sdk.browser.BrowserDialog;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.browser.WebBridge;
import com.zalviria.sdk.checklist.CheckListManager;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.facade.ZalviriaSDKCallback;
import com.zalviria.sdk.intercept.InterceptManager;
import com.zalviria.sdk.intercept.custom.IInterceptCallback;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

public abstract class CoordinatorBase {
    Context context;
    protected Activity activity;
    protected Activity foregroundActivity;
    protected WebBridge controller;
    CoordinatorCallbacks stateHandler;

    StudyParams studyState;
    ResourceConfig settings;
    ResourceManager downloader;
    StudyConfig studyConfig;
    BrowserConfig browserSession;
    ScreenInfo platform;
    UrlBuilder urlBuilder;

    AppInfo tracker;
    CheckListManager checklist;
    EventTracker activityStack;
    protected ZalviriaSDKCallback sdkCallback;
    protected BroadcastReceiver receiver;

    Logger logger;
    Lazy2<RecordManager> stateProvider;
    CookieFilter scheduler;
    InterceptManager interceptHandler;
    PacketRatioTask packetBuilder;

    RequestParams clientInfo;
    GestureManager touchDispatcher;
    ActivityTracker activityListener;
    ConnectivityMonitor connectivity;
    SystemInformationPacket sessionManager;
    Lazy2<BrowserWrapper> browserViewProvider;

    protected boolean paused;
    protected boolean userQuit;
    /**
     * Lazily created random code, reused as the user id in SDK URLs and in client info packets so
     * both carry the same value for the life of this object.
     */
    private String cachedDeviceId;
    AppCloseDetector helper;
    /**
     * Set only through setUrlOverride with a non-null URL; once set, getWelcomeUrl returns it
     * instead of the stored tag.
     */
    private String welcomeUrlOverride;
    /**
     * When true, startWelcome expands the stored tag with buildWelcomeUrl instead of asking
     * urlBuilder for the SDK URL.
     */
    protected boolean useWelcomeUrl=false;

    OperationQueue uploader;
    UploadProgressManager uploadBar;

    CoordinatorBase() { }

    /**
     * Generates the code with StudyParams.randomCode on the first call only; every later call
     * returns the same string.
     */
    private String onEnterBackground() {
        if (cachedDeviceId == null) {
            cachedDeviceId = StudyParams.randomCode();
        }

        return cachedDeviceId;
    }

    public void onAttach(final Activity pActivity) { }

    /**
     * Every touch event is forwarded to the gesture manager, and the decor view is passed only
     * when live testing is enabled and an activity is attached; otherwise null is passed.
     */
    public final void dispatchTouch(MotionEvent ev) {
        View decorView = null;
        try {
            if (settings.isLiveTestEnabled() && activity != null) {
                decorView = activity.getWindow().getDecorView();
            }
        } catch (Exception e) {
            // Any exception from the lookup, including one from a null settings or window, is only
            // logged, and the finally block still forwards the event with a null view.
            logger.warning("UZCoordinatorBase", "L04E003", "Error getting decorView / window from current activity");
        } finally {
            touchDispatcher.onTouch(ev, decorView);
        }
    }

    public final void setCallback(ZalviriaSDKCallback pCallback) {
        sdkCallback = pCallback;
    }

    protected void startWelcome(boolean showBrowser) {
        // Picks the base URL: either the stored tag expanded by buildWelcomeUrl, or urlBuilder's
        // SDK URL built from the start code, the cached code and a device class of 3 for tablets
        // or 2 otherwise.
        String extraPath = useWelcomeUrl?
                buildWelcomeUrl(this.studyConfig.getTag()) :
                urlBuilder.getSdkUrl(
                        this.studyConfig.getStartCode(),
                        this.onEnterBackground(),
                        this.platform.isTablet() ? "3" : "2"
                );
        extraPath = extraPath.contains("&sdkos=android") ? extraPath : extraPath + "?sdkv=4.21.0.1&sdkos=android";
        // The final URL replaces the tag, which getWelcomeUrl later returns.
        this.studyConfig.setTag(extraPath);

        if (showBrowser) {
            // The URL is stored on the browser config and the view's callbacks are bound before
            // the browser activity is launched.
            this.browserSession.setUrl(extraPath);
            this.obtainBrowserView();
            this.openBrowser();
        }
    }

    public final void setUrlOverride(final boolean pUserQuit, final String pUrl) {
        // userQuit is always replaced, but a null URL leaves any earlier override in place.
        this.userQuit = pUserQuit;

        if (pUrl != null) {
            this.welcomeUrlOverride = pUrl;
        }
    }

    public void attachActivity(final Activity pActivity) {
        this.activity = pActivity;

        if (this.activityListener != null) {
            this.activityListener.trackAppear(pActivity);
        }

        // Resumes the record manager for every attached activity, even when no activity listener
        // is set; finalizeStudy does the matching pause.
        this.stateProvider.get().onResume(pActivity);
    }

    public void finalizeStudy(final boolean pUserQuit) {
        // Tears down in a fixed order: logs and flushes before stopping the logger, notifies the
        // SDK callback, resets the study config, signals the state handler, then drops the
        // activity and pauses the record manager.
        this.logger.info("UZCoordinatorBase", "L00E021"
            , "Study finalized"
                + (pUserQuit ? " because user quit" : "")
        );
        this.logger.flushSkipped();
        this.logger.stop();

        if (this.sdkCallback != null) {
            this.sdkCallback.onStudyFinalized();
        }

        this.studyConfig.reset();
        this.stateHandler.onReady();
        this.activity = null;
        this.stateProvider.get().onPause();
    }

    protected abstract boolean handleUrl(final String p_url);

    protected final String buildWelcomeUrl(String pAuthUrl) {
        String url = "";

        // A null base yields an empty string; otherwise the base, the device class and a fixed 1
        // are joined, so base on a tablet gives base/3/1.
        if (pAuthUrl != null) {
            url = pAuthUrl + "/"
                + (this.platform.isTablet() ? "3" : "2")
                + "/1";
        }

        logger.debug("UZCoordinatorBase", "Welcome URL: " + url);

        return url;
    }

    public void detachActivity(final Activity pActivity) {
        if (this.activityListener != null) {
            this.activityListener.trackDisappear(pActivity);
        }
    }

    public final void setPaused(final boolean pPaused) {
        this.paused = pPaused;
    }

    public final void requestResources() {
        // Upload progress tracking is stopped before a new resources request starts.
        uploadBar.stopTracking();

        logger.verbose("UZCoordinatorBase", "L00E014", "Resources.json request");

        String url;

        try {
            // The last download time is passed as a decimal string; an IllegalArgumentException
            // while building the URL ends the study instead of downloading.
            url = this.urlBuilder.getResourcesUrl(
                    this.studyConfig.getStartCode(),
                    String.valueOf(this.studyConfig.getLastDownloadTime())
            );
        } catch (IllegalArgumentException e) {
            this.endByError("Resources URL malformed.");

            return;
        }

        ResourceRequest request = new ResourceRequest();

        request.url = url;

        // Success continues to onResourcesLoaded; failure logs the exception and ends the study
        // with its message.
        this.downloader.download(request, new ResourceCallback() {
            @Override
            public final void onSuccess() {
                onResourcesLoaded();
            }

            @Override
            public final void onFailure(Exception pException) {
                logger.debug("UZCoordinatorBase", "Resource download failed " + pException);
                endByError("Resources failed: " + pException.getMessage());
            }
        });
    }

    public void onDetach(final Activity pActivity) {
    }

    public void endByError(final String pReason) {
        this.logger.debug("UZCoordinatorBase", "EndByError:" + pReason);
        this.finalizeStudy(false);
    }

    protected void onResourcesLoaded() {
        logger.verbose("UZCoordinatorBase", "L00E015", "Resources.json downloaded successfully");

        if (this.sdkCallback != null) {
            this.sdkCallback.onStudyStarted();
        }

        this.settings.getQuitUrl();
        // Copies the server-provided paths into urlBuilder so that later getters, such as
        // getLegacyPath used for the privacy policy link, return them.
        this.urlBuilder.setParticipantPath(this.settings.getUiUrl());
        this.urlBuilder.setReportPath(this.settings.getRetryUrl());
        this.urlBuilder.setClientPath(this.settings.getImageUrl());
        this.urlBuilder.setDataPath(this.settings.getPrivacyUrl());
        this.urlBuilder.setLegacyPath(this.settings.getTermsUrl());
        this.settings.getCsEvents();
        this.urlBuilder.setReportPath(this.settings.getCsEvents());
        this.urlBuilder.setDataPath(this.settings.getCsUrls());

        // The main cookie is saved on each successful load; the incomplete cookie is saved only
        // when the study config asks for one per start.
        this.scheduler.saveMainCookie();

        // Load incomplete cookie after started if enabled
        if (this.studyConfig.isCookiePerStart()) {
            this.scheduler.saveIncompleteCookie();
        }

        // The delay is treated as milliseconds and logged in whole seconds by integer division, so
        // 5000 shows as 5 and 1500 as 1.
        if (this.studyConfig.getDelay() > 0) {
            this.logger.debug("UZCoordinatorBase"
                    , "Delaying Intercept spawn "
                            + (this.studyConfig.getDelay() / 1000)
                            + " seconds."
            );
        }

        // Subclasses take over from here, after the settings and cookies are in place.
        this.onReadyToStart();
    }

    public final void setForegroundActivity(final Activity pActivity) {
        this.foregroundActivity = pActivity;
    }

    protected abstract void onReadyToStart();

    protected final void sendClientInfo() {
        // Reuses the cached random code so the user id matches the one put into SDK URLs.
        this.clientInfo.setUserId(onEnterBackground());

        // Without an attached activity, the interview id is the literal string null.
        if (this.activity == null) {
            this.clientInfo.setInterviewId("null");
        } else {
            this.clientInfo.setInterviewId(
                      this.activity.getLocalClassName()
            );
        }

        this.clientInfo.setSessionId(this.studyConfig.getCookieSetting());
        this.clientInfo.setProjectId(this.settings.getFooterText());
        this.clientInfo.setSdkVersion("4.21.0.1");

        // The packet target is the server URL with the image path appended directly, with no
        // separator added between them.
        this.packetBuilder.setUrl(
                this.studyConfig.getServerUrl()
                        + this.settings.getImageUrl()
        );
        this.packetBuilder.setParams(this.clientInfo);

        // The packet is only queued here; the OperationQueue handles delivery.
        this.uploader.enqueue(packetBuilder);
    }

    protected final void showIntercept() {
        // The intercept HTML comes from settings; accept passes control to the subclass, while
        // cancel and close both finalize the study with userQuit true.
        this.interceptHandler.setInterceptCallback(this.settings.getHtml(), new IInterceptCallback() {
            @Override
            public final void accept() {
                logger.debug("UZCoordinatorBase", "intercept callback accept");
                CoordinatorBase.this.onInterceptAccepted();
            }

            @Override
            public final void cancel() {
                logger.debug("UZCoordinatorBase", "intercept callback cancel");
                CoordinatorBase.this.finalizeStudy(true);
            }

            @Override
            public final void close() {
                cancel();
            }

            @Override
            public final void openPrivacyPolicy() {
                logger.debug("UZCoordinatorBase", "intercept callback openPrivacyPolicy ");
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(urlBuilder.getLegacyPath())
                );
                // NEW_TASK is required because the stored Context is not necessarily an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        this.interceptHandler.show();
    }

    protected abstract void onInterceptAccepted();
    /**
     * Defaults to false, so the intercept is not skipped unless a subclass overrides this.
     */
    protected boolean canSkipIntercept() {
        return false;
    }

    protected final String getWelcomeUrl() {
        // An override from setUrlOverride takes precedence over the tag written by startWelcome.
        if (this.welcomeUrlOverride != null) {
            return this.welcomeUrlOverride;
        }

        logger.debug("UZCoordinatorBase", "Welcome URL: " + this.studyConfig.getTag());

        return this.studyConfig.getTag();
    }

    protected void openBrowser() {
        Intent intent = new Intent(this.context, InnerBrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    protected void openRecordView() {
        Intent intent = new Intent(this.context, InnerBrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The RecordView extra set to true is the only difference from openBrowser.
        intent.putExtra("RecordView", true);
        this.context.startActivity(intent);
    }

    public final BrowserWrapper obtainBrowserView() {
        // The view comes from browserViewProvider, and its callbacks are rebound to the web bridge
        // on every call before it is returned.
        BrowserWrapper browserView = this.browserViewProvider.get();

        browserView.setCallbacks(this.controller);

        return browserView;
    }

    public abstract void onFinishRequested();

    public abstract void onPrepare();

    public final void startUploadBar() {
        // Order matters: the subclass prepares, the bar resets, any open browser dialog closes,
        // then the bar is shown on the attached activity and receives progress while the queue is
        // forced to send.
        this.onPrepare();

        uploadBar.reset();

        BrowserDialog runner = browserSession.getListener();

        if (runner != null) {
            runner.close();
        }

        // The listener holds this coordinator so the bar's buttons can reach its uploader, logger
        // and browser view.
        UploadBarListener listener = new UploadBarListener(this);

        uploadBar.show(this.activity, listener);
        uploader.setProgressListener(uploadBar);
        uploader.forceEnqueue();
    }
}
