/*
 * Sends one batch of JSON log records as an HTTP POST and reports the outcome to the operation
 * queue. Logger.onBatch sets the payload and enqueues the task. execute() then resolves the
 * endpoint, posts the batch with a delay computed from the attempt count, and calls complete() on
 * success or fail() with a reason otherwise.
 */
package com.zalviria.sdk.log;

import com.zalviria.sdk.HttpClient;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.PacketTask;
import com.zalviria.sdk.UrlBuilder;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class UploadTask implements PacketTask {

    HttpClient httpClient;
    OperationQueue reporter;
    Lazy2<UrlBuilder> endpointProvider;

    private long retryDelay = 0;
    /**
     * Starts at 1 and rises by one per reported failure, feeding both the backoff delay and
     * describe().
     */
    private int attempt = 1;
    private JSONArray payload;

    @Override
    public long getDelayMs() {
        return retryDelay;
    }

    @Override
    public void setDelayMs(long newMs) {
        this.retryDelay = newMs;
    }

    public void setPayload(JSONArray payload) {
        this.payload = payload;
    }

    private void reportFailure(String reason) {
        // fail() runs before the increment, so during that call attempt still holds the number of
        // the attempt that failed.
        reporter.fail(this, reason);
        attempt++;
    }

    @Override
    public void execute() {
        boolean success = false;
        try {
            UrlBuilder builder = endpointProvider.get();
            String endpoint = builder.getSessionId();
            String message = null;

            if (endpoint == null) {
                reportFailure("URL is null!");
                return;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            // The length is counted in UTF-8 bytes, not characters, so it stays correct for
            // non-ASCII messages.
            headers.put("Content-Length", String.valueOf(payload.toString()
                    .getBytes("UTF-8").length));

            int delay = HttpClient.backoffDelayMillis(10, attempt, 10, 60);
            HttpClient.Response2 response = httpClient.postJson(new URI(endpoint),
                    headers, payload.toString(), delay);

            if (response == null) { message = "Response is null"; }
            else if(!response.isFailed()) {

                success = true;
            }else {

                message = response.describe();
            }

            if (success) {
                reporter.complete(this);
            }
            else {
                reportFailure(message);
            }
        }
        catch (Exception exception) {
            // Catches every exception, including an unset payload or a malformed endpoint URI, and
            // turns it into a failure report.
            reportFailure(exception.toString());
        }
    }

    @Override
    public String describe() {
        return toString() + " (attempt #" + attempt + ")";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
