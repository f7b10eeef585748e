/*
 * Activity that shows the shared BrowserWrapper's WebView and ties it to the rest of the flow.
 * onCreate injects dependencies, registers hostCallbacks in BrowserConfig and webCallbacks in the
 * wrapper, and attaches the web view to a transparent root layout. Lifecycle methods pause and
 * resume the browser, mute the RecordManager session, attach or detach the root layout for
 * recording, and add or remove this activity as a connectivity Observer. Exits go through
 * navigator.onFinished or finish.
 */
package com.zalviria.sdk.browser;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.connectivity.ConnectivityBroadcast;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.coordinator.CoordinatorCallbacks;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.log.Logger;

import java.util.Observable;
import java.util.Observer;

public class InnerBrowserActivity extends Activity
    implements Observer
{
  /**
   * The injected fields below stay null when onCreate finishes before injecting, which is why
   * onStop, finish and the detach callback null-check them.
   */
  Lazy2<RecordManager> sessionLazy;

  ConnectivityMonitor connectivityMonitor;

  DialogHelper alertHelper;

  BrowserWrapper browserController;

  ResourceConfig settings;

  Logger logger;

  BrowserConfig browserConfig;

  CoordinatorCallbacks navigator;

  private RelativeLayout rootLayout;

  /**
   * Set from the RecordView intent extra; when false the session is muted while this activity is
   * in front, when true the root layout is attached for recording unless all videos are recorded
   * anyway.
   */
  private boolean recordView = false;

  private View customView = null;

  private WebChromeClient.CustomViewCallback customViewCallback;

  public InnerBrowserActivity()
  {
  }

  /**
   * Removes the fullscreen view from its parent, then reports it hidden to the WebChromeClient
   * callback; nulling both makes a second call a no-op.
   */
  private void hideCustomView()
  {
    if (customView != null) {
      ((ViewGroup) customView.getParent()).removeView(customView);
      customView = null;
    }

    if (customViewCallback != null) {
      customViewCallback.onCustomViewHidden();
      customViewCallback = null;
    }
  }

  public final void showRetryAlert()
  {
    logger.warning(
        "InnerBrowserActivity",
        "L09E005",
        "Request timeout. Showing retry alert"
    );
    alertHelper.showCustomConfirm(
        this,
        new Runnable()
        {
          @Override
          public void run()
          {
            InnerBrowserActivity.this.browserController.reload();
          }
        },
        new Runnable()
        {
          @Override
          public void run()
          {
            InnerBrowserActivity.this.navigator.onFinished(true);
          }
        }
    );
  }

  @Override
  public void finish()
  {
    super.finish();

    // Clears the listener only if it is still this instance's hostCallbacks, so a listener
    // registered by another browser activity is left in place.
    if (browserConfig != null) {
      if (hostCallbacks == browserConfig.getListener()) {
        browserConfig.setListener(null);
      }
    }

    overridePendingTransition(0, 0);
  }

  @Override
  public void onBackPressed()
  {
    // Back first leaves fullscreen, then exits directly when the navigator reports ready, and
    // otherwise asks for confirmation before calling onFinished(true).
    boolean fullscreenCurrentlyShown = customView != null;
    if (fullscreenCurrentlyShown) {
      hideCustomView();
    } else if (navigator.isReady()) {
      navigator.onFinished(false);
    } else {
      final InnerBrowserActivity self = this;
      alertHelper.showConfirm(
          this,
          new Runnable()
          {
            @Override
            public void run()
            {
              self.navigator.onFinished(true);
            }
          }
      );
    }
  }

  /**
   * Listener handed to BrowserConfig in onCreate; close finishes this activity, retry shows the
   * retry alert, and detach stops connectivity updates for it.
   */
  private BrowserDialog hostCallbacks = new BrowserDialog()
  {

    @Override
    public final void close()
    {
      InnerBrowserActivity.this.finish();
    }

    @Override
    public final void retry()
    {
      InnerBrowserActivity.this.showRetryAlert();
    }

    @Override
    public final void detach()
    {
      if (connectivityMonitor != null) {
        connectivityMonitor.deleteObserver(InnerBrowserActivity.this);
      }
    }
  };

  /**
   * Installed into the wrapper after the content view is set; show stores the WebChromeClient
   * callback before adding the view so hideCustomView can notify it later.
   */
  private FullscreenHandler webCallbacks = new FullscreenHandler()
  {

    @Override
    public final void show(View paramAnonymousView,
        WebChromeClient.CustomViewCallback paramAnonymousCustomViewCallback)
    {
      customViewCallback = paramAnonymousCustomViewCallback;
      showVideoFullScreen(paramAnonymousView);
    }

    @Override
    public final void hide()
    {
      hideCustomView();
    }

    @Override
    public final View createView()
    {
      RelativeLayout videoContainer = new RelativeLayout(InnerBrowserActivity.this);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      );
      videoContainer.setLayoutParams(layoutParams);
      videoContainer.setBackgroundColor(Color.TRANSPARENT);
      return videoContainer;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without a component or a current study id the activity closes before injection, leaving
    // every injected field null.
    if ((StudyCoordinator.component == null)
        || (StudyCoordinator.component.getUploadState().getStudyId() == null)) {
      finish();
      return;
    }
    StudyCoordinator.component.inject(this);
    browserConfig.setListener(hostCallbacks);

    // Request the action bar window feature
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

    try {
      ActionBar actionBar = getActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    } catch (Exception e) {
      logger.debug(
          "InnerBrowserActivity",
          "Error creating innerbrowser: " + e.getMessage()
      );
    }

    // Read before createWebView so it tells whether a WebView already existed; a reused view is
    // neither reloaded nor faded in below.
    boolean isBrowserNew = browserController.getWebView() == null;
    boolean useSplash = getIntent().getBooleanExtra(
        "show_static_loader",
        true
    );
    browserController.createWebView(this, useSplash);

    rootLayout = new RelativeLayout(this);
    FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    rootLayout.setLayoutParams(rootLayoutParams);
    rootLayout.setBackgroundColor(Color.TRANSPARENT);

    browserController.attachTo(rootLayout);

    setContentView(rootLayout);

    if (browserController != null) {
      browserController.setFullscreenHandler(webCallbacks);
    }

    // RecordView defaults to false and reloadUrl to true, so a plain launch mutes the session and
    // loads the configured URL.
    recordView = getIntent().getBooleanExtra("RecordView", false);
    boolean reloadUrl = getIntent().getBooleanExtra("reloadUrl", true);
    if (isBrowserNew) {
      String url = browserConfig.getUrl();
      if ((browserConfig != null) && (url != null) && (reloadUrl)) {
        browserController.loadUrl(url);
      }
      // Fade the browser layout in
      if (rootLayout != null) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        // 400 ms linear fade from 0 to 1 alpha; fillAfter keeps the layout fully opaque once it
        // ends.
        animation1.setDuration(400);
        animation1.setFillAfter(true);
        animation1.setInterpolator(new LinearInterpolator());
        rootLayout.startAnimation(animation1);
      }
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    if (browserController != null) {
      // The fullscreen handler is removed before reset so the wrapper no longer points at this
      // activity's webCallbacks.
      browserController.setFullscreenHandler(null);
      browserController.reset();
    }

    customViewCallback = null;

    if (browserConfig != null) {
      if (hostCallbacks == browserConfig.getListener()) {
        browserConfig.setListener(null);
      }
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    browserController.pause();

    // The layout is detached only when not every video is recorded, mirroring the attach condition
    // in onResume.
    if (!settings.isRecordAllVideos()) {
      sessionLazy.get().detach(rootLayout);
    }

    // Undoes the mute set in onStart and onResume, so the session is muted only while this
    // activity is visible.
    if (!recordView) {
      sessionLazy.get().setMuted(false);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    browserController.resume();

    // Registering for connectivity notifications
    connectivityMonitor.addObserver(this);
    // Right after registering, the monitor is given the current connectivity from
    // ConnectivityBroadcast, so the state is fresh on each resume.
    connectivityMonitor.onConnectivityChanged(
        ConnectivityBroadcast.isConnected(this.getApplicationContext())
    );

    if (recordView && !settings.isRecordAllVideos()) {
      sessionLazy.get().attach(rootLayout);
    }

    if (!recordView) {
      // Muting is repeated here as well as in onStart because onPause unmutes, and a pause and
      // resume can happen without a stop and start.
      sessionLazy.get().setMuted(true);
    }
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    logger.verbose(
        "InnerBrowserActivity",
        "L02E004",
        "Presenting inner browser..."
    );

    if (!recordView) {
      sessionLazy.get().setMuted(true);
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();

    if (logger != null) {
      logger.verbose(
          "InnerBrowserActivity",
          "L02E005",
          "Dismissing inner browser..."
      );
    }

    // Unregistering to connectivity notifications
    if (connectivityMonitor != null) {
      connectivityMonitor.deleteObserver(this);
    }
  }

  /**
   * A null view is ignored; otherwise it is stored and added over the existing content, filling
   * the screen.
   */
  public void showVideoFullScreen(View customView)
  {
    if (customView != null) {
      this.customView = customView;
      this.addContentView(
          this.customView,
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
          )
      );
      this.customView.invalidate();
    }
  }

  @Override
  public void update(Observable observable, Object data)
  {
    // The data argument is expected to be a ConnectivityMonitor.ConnectivityState; a null state is
    // ignored.
    ConnectivityMonitor.ConnectivityState connState = (ConnectivityMonitor.ConnectivityState) data;
    if (connState == null) {
      return;
    }

    // A changed connection ends the flow, a connected pending state reloads the page, and a lost
    // connection shows the monitor's dialog; connected and not pending does nothing.
    if (connState.isChanged()) {
      navigator.onFinished(true);
      return;
    }

    if (connState.isConnected()) {

      if (connState.isPending()) {
        browserController.reload();
        return;
      }

    } else {
      connectivityMonitor.showDialog(InnerBrowserActivity.this);
    }
  }
}
