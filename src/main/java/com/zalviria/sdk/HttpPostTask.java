/*
 * Sends one queued POST and reports the outcome to the OperationQueue: complete on success, or
 * fail with a description. execute picks either a gzipped byte payload, sent with Content-Encoding
 * and Content-Length headers, or a plain JSON body. It uses the backoff delay for the current
 * attempt as the request timeout. Each reported failure raises attempt, so the next run waits
 * longer and describe shows the new count. HttpPostTaskMembersInjector must fill client and queue
 * before execute runs.
 */
package com.zalviria.sdk;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public final class HttpPostTask
        implements PacketTask {

    HttpClient client;
    Lazy2<OperationQueue> queue;

    /**
     * Starts at 1 and rises once after each reported failure.
     */
    private int attempt = 1;
    private Integer postCount;

    private String taskId;

    private String url;
    private String body;
    private boolean gzipped;
    private byte[] payload = null;

    /**
     * Stored and returned by the delay accessors; nothing else in this class reads it.
     */
    private long timestamp = 0;

    @Override
    public final long getDelayMs() {
        return this.timestamp;
    }

    @Override
    public final void setDelayMs(long delay) {
        this.timestamp = delay;
    }

    public final void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Clears compressed mode, so a task switched back to a plain body no longer sends the old
     * payload.
     */
    public final void setRequest(String url, String body) {
        this.url = url;
        this.body = body;
        this.gzipped = false;
        this.payload = null;
    }

    /**
     * Leaves body as it was; execute ignores it while gzipped is set and payload is non-null.
     */
    public final void setCompressedRequest(String url, byte[] data) {
        this.url = url;
        this.payload = data;
        this.gzipped = true;
    }

    private void reportFailure(String error) {
        // The queue sees the task before attempt is incremented, so a describe call during fail
        // still shows the attempt that failed.
        this.queue.get().fail(this, error);
        attempt++;
    }

    private int retryDelay() {
        return HttpClient.backoffDelayMillis(10, attempt, 10, 60);
    }

    @Override
    public final void execute() {
        try {
            String userAgent = "Android ";
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("User-Agent", userAgent);
            HttpClient.Response2 r;
            if (this.gzipped && this.payload != null) {
                headers.put("Content-Encoding", "gzip");
                headers.put("Content-Length", "" + this.payload.length);
                // The timeout is retryDelay(): 10000 ms on attempt 1, 20000 ms on attempt 2, and
                // 60000 ms from attempt 6 on.
                r = client.postBytes(new URI(this.url), headers, this.payload, this.retryDelay());
            } else {
                r = client.postJson(new URI(this.url), headers, this.body, this.retryDelay());
            }
            if (r == null || r.isFailed()) {

                String error = "Response is null";
                if (r != null) {
                    // A failed result is reported with its status code and either its exception
                    // text or its body.
                    error = r.describe();
                }
                this.reportFailure(error);
            } else {
                queue.get().complete(this);
            }
        } catch(Exception e) {
            // Also reached by URISyntaxException from a malformed url or NullPointerException from
            // an unset one.
            this.reportFailure(e.toString());
        }
    }

    @Override
    public final String describe() {
        // Falls back to Object.toString until both postCount and taskId are set.
        return (( (this.postCount==null || this.taskId==null) ? this.toString() : "PacketVideo task=" + this.taskId + " npost=" + this.postCount ) +
        " (attempt #" + this.attempt + ")");
    }

    @Override
    public final boolean isRetryable()
    {
        return true;
    }
}
