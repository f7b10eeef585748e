/*
 * Posts one JSON payload to a url as a queued task and reports the outcome to the operation queue.
 * The caller sets the url and payload with setRequest, and optionally a name with setTaskName,
 * before enqueuing. execute gzips the payload and posts the compressed bytes when gzip yields any,
 * otherwise the plain JSON text. Either request passes a retry delay derived from the attempt
 * count. A non-null, non-failed response completes the task; anything else goes to fail() and
 * raises the attempt count that describe() reports.
 */
package com.zalviria.sdk;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 
 * <pre>
 * This class represents a clickstream data packet.
 * 
 * Implements a basic retry-backoff strategy.
 * </pre>
 * 
 *
 */
public final class ClickStreamPostOperation implements PacketTask {
	HttpClient httpClient;
	Lazy2<OperationQueue> queueProvider;
	
	private int attempt;
    private String url;
    private JSONObject payload;
    private String taskName;
    private long timestamp;
    
    public ClickStreamPostOperation() {
        // The attempt count starts at 1 and feeds backoffDelayMillis and the text of describe().
        this.attempt = 1;
    }
    
    public final void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    public final void setRequest(String url, JSONObject payload) {
        this.url = url;
        this.payload = payload;
    }
    
    @Override
    public void execute() {
        try {           
            HttpClient.Response2 res = null;

            Map<String,String> headers = new HashMap<String,String>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/json");
            
            byte[] gzPayload = HttpClient.gzip(payload.toString());
            
            // An empty gzip result falls back to the uncompressed body, with Content-Length
            // counted in UTF-8 bytes rather than characters.
            if (gzPayload.length > 0) {
                headers.put("Content-Encoding", "gzip");
                headers.put("Content-Length", gzPayload.length + "");
                res = httpClient.postBytes(new URI(url), headers, gzPayload, retryDelay());
            } else {
                headers.put("Content-Length", payload.toString().getBytes("UTF-8").length + "");
                res = httpClient.postJson(new URI(url), headers, payload.toString(), retryDelay());
            }

            if (res == null || res.isFailed()) {
                reportFailure((res != null) ? res.describe() : "Response is null");
            } else {
                // The queue is a lazy handle, so it is first fetched here or in reportFailure.
                queueProvider.get().complete(this);
            }            
        } catch (Exception e) {
            // Any exception, such as a malformed url in new URI(url), is turned into a failure
            // report instead of escaping execute.
            reportFailure(e.toString());
        }
    }
    
    private int retryDelay() {
        return HttpClient.backoffDelayMillis(10, attempt, 10, 60);
    }
    
    private void reportFailure(String reason) {
        queueProvider.get().fail(this, reason);
        // The attempt is raised after fail() returns, so the next execute computes its delay with
        // the higher count.
        attempt++;
    }
    
    @Override
    public long getDelayMs() {
        // Returns the value the queue stored through setDelayMs; the operation itself never
        // changes it.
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
        String description = (taskName != null) ? "ClickStreamPostOperation task=" + taskName : this.toString();
        return description + " (attempt #" + attempt + ")";
    }
}
