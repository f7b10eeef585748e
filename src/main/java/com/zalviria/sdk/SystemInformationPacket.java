/*
 * Posts the device and app description for a user to the client url once, as a queued task.
 * configure() sets user code and bandwidth on the injected RequestParams2 before the task runs.
 * execute fills the remaining params from screen, app and connectivity info and posts them as a
 * form body. On success it completes the task on the queue and sets sent. Failures and exceptions
 * go to queue.fail and raise the attempt count used for the backoff delay and in describe().
 */
package com.zalviria.sdk;

import android.graphics.Rect;
import android.os.Build;

import com.zalviria.sdk.connectivity.ConnectivityMonitor;

import java.net.URI;

/**
 * <pre>
 * This class represents a system-information call to 
 * the service endpoint, which contains information about 
 * the current user connecting and some extra metadata.
 * 
 * On success it marks itself as completed on the queue,
 * and on errors it reports the failure to the queue.
 * </pre>
 *
 */
public final class SystemInformationPacket implements PacketTask {
    HttpClient httpClient;
    OperationQueue queue;
    RequestParams2 params;
    ScreenInfo display;
    AppInfo platform;
    ConnectivityMonitor connectivity;
    Lazy2<UrlBuilder> sessionProvider;
    
    private long timestamp;
    private int attempt;
    private boolean sent;
    
    public SystemInformationPacket() {
        this.timestamp = 0;
        this.attempt = 1;
        this.sent = false;
    }
    
    public final void configure(String userCode, String bandwidth) {
        // params is injected, so configure works only after injection has run.
        params.setUserCode(userCode);
        params.setBandwidth(bandwidth);
    }

    @Override
    public void execute() {
        // Once a post has succeeded, further execute calls do nothing, even if the queue runs the
        // task again.
        if (sent) {
            return;
        }
        
        Rect dim = display.getScreenSizeDp();
        // Screen size is taken in dp, giving a value such as 360x640.
        params.setScreenResolution(dim.width() + "x" + dim.height());
        params.setOperatingSystem("android " + Build.VERSION.RELEASE);
        params.setDevice(display.isTablet() ? "android tablet" : "android mobile");
        params.setAppVersion(platform.getAppName() + ":" + platform.getAppVersion());
        params.setCarrier(connectivity.getConnectionType());
        params.setSdkVersion("4.21.0.1");
        
        try {
            String url = sessionProvider.get().getClientUrl();            
            // The attempt count sets the delay passed to the client, so every reported failure
            // changes the next delay argument.
            HttpClient.Response2 res = httpClient.postForm(new URI(url), params.toQueryString(), HttpClient.backoffDelayMillis(10, attempt, 10, 60));

            if (!res.isFailed()) {
                queue.complete(this);
                sent = true;
            } else {
                reportFailure((res != null) ? res.describe() : "Response is null");
            }    
        } catch(Exception e) {
            reportFailure(e.toString());
        }
    }

    private void reportFailure(String reason) {
        queue.fail(this, reason);
        // The attempt is raised after fail() returns, so the next try and its describe() text use
        // the higher count.
        attempt++;
    }
    
    @Override
    public long getDelayMs() {
        return timestamp;
    }

    @Override
    public void setDelayMs(long delay) {
        timestamp = delay;        
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String describe() {
        String description = "SystemInformationPacket";
        return description + " (attempt #" + attempt + ")";
    }
    
}
