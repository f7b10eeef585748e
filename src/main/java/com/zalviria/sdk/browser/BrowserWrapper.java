package com.zalviria.sdk.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.log.Logger;

/**
 * The study page's WebView, shared by every browser screen of a study, and its bridge. The page
 * sends a command by opening "command://name?query" or by calling UZAndroid.request(command,
 * query); loading a page whose path ends in "s/zalviria.aspx" is the start command. Messages
 * (UZAndroid.postMessage) and page loads that fail or take over 10 seconds reach the bridge's
 * postMessage. The SDK answers by running javascript:UZ.bridge.sdk.* in the page.
 */
public final class BrowserWrapper {
    static final String COMMAND_SCHEME = "command";
    static final String START_PAGE = "s/zalviria.aspx";
    private static final long LOAD_TIMEOUT_MS = 10000;

    Logger logger;
    ResourceConfig session;
    DialogHelper dialogs;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private WebBridge callbacks;
    private FullscreenHandler fullscreenHandler;
    private String pendingError;

    private final Runnable loadTimeout = new Runnable() {
        @Override
        public void run() {
            if (callbacks != null) {
                callbacks.postMessage("10 seconds timeout");
            }
        }
    };

    /**
     * Creates the WebView once; later calls keep it and its page. With a splash the view stays
     * hidden until its first page has loaded.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void createWebView(Context context, boolean showSplash) {
        if (webView != null) {
            return;
        }
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.addJavascriptInterface(new PageInterface(), "UZAndroid");
        webView.setVisibility(showSplash ? View.INVISIBLE : View.VISIBLE);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setCallbacks(WebBridge callbacks) {
        this.callbacks = callbacks;
    }

    public void setFullscreenHandler(FullscreenHandler handler) {
        this.fullscreenHandler = handler;
    }

    /**
     * Moves the WebView into the container, and shows an error that was waiting for a screen.
     */
    public void attachTo(ViewGroup container) {
        if (webView == null) {
            return;
        }
        reset();
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (pendingError != null) {
            DialogHelper.showAlert(container.getContext(), pendingError, session.getOkText(), null);
            pendingError = null;
        }
    }

    /**
     * Takes the WebView out of its screen; it keeps its page for the next one.
     */
    public void reset() {
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public void loadUrl(final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    logger.debug("BrowserWrapper", "No page to load into: " + url);
                } else {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Runs script in the page; a "javascript:" prefix is optional.
     */
    public void evaluate(String script) {
        final String code = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(code, null);
                }
            }
        });
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void destroy() {
        handler.removeCallbacks(loadTimeout);
        if (webView != null) {
            reset();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Shown as an alert on the next browser screen.
     */
    public void showError(String message) {
        this.pendingError = message;
    }

    public void sendSuccess(String endTaskInfo) {
        evaluate("javascript:UZ.bridge.sdk.on_task_success(" + endTaskInfo + ");");
    }

    public void sendAbandon(String endTaskInfo) {
        evaluate("javascript:UZ.bridge.sdk.on_task_abandon(" + endTaskInfo + ");");
    }

    /**
     * Called from the task timer's thread; the page is told on the activity's UI thread.
     */
    public void sendTimeout(final String endTaskInfo, Activity activity) {
        Runnable send = new Runnable() {
            @Override
            public void run() {
                evaluate("javascript:UZ.bridge.sdk.on_task_timeout(" + endTaskInfo + ");");
            }
        };
        if (activity != null) {
            activity.runOnUiThread(send);
        } else {
            runOnMain(send);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Hands a command to the study's bridge; true if the bridge took it.
     */
    boolean dispatch(String command, String query) {
        logger.debug("BrowserWrapper", "Page command " + command + " query " + query);
        return callbacks != null && callbacks.handleRequest(command, query);
    }

    private final class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (COMMAND_SCHEME.equalsIgnoreCase(uri.getScheme())) {
                String command = uri.getHost();
                if (uri.getPath() != null && uri.getPath().length() > 1) {
                    command += uri.getPath();
                }
                dispatch(command, uri.getEncodedQuery());
                return true;
            }
            if (url.contains(START_PAGE)) {
                dispatch(START_PAGE, uri.getEncodedQuery());
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            handler.removeCallbacks(loadTimeout);
            handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handler.removeCallbacks(loadTimeout);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handler.removeCallbacks(loadTimeout);
            if (callbacks != null) {
                callbacks.postMessage(description);
            }
        }
    }

    private final class ChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (fullscreenHandler != null) {
                fullscreenHandler.show(view, callback);
            } else {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (fullscreenHandler != null) {
                fullscreenHandler.hide();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            return fullscreenHandler != null ? fullscreenHandler.createView() : null;
        }
    }

    /**
     * What the page's script can call as UZAndroid.*; calls arrive on a background thread and are
     * handed on on the main thread.
     */
    final class PageInterface {
        @JavascriptInterface
        public void request(final String command, final String query) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatch(command, query);
                }
            });
        }

        @JavascriptInterface
        public void postMessage(final String message) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null) {
                        callbacks.postMessage(message);
                    }
                }
            });
        }
    }
}
