/*
 * A retryable queued task that POSTs a JSON body to the participant URL and reports the outcome to
 * an OperationQueue. execute builds the headers and sends through HttpClient with a delay derived
 * from the attempt count, then calls complete on success or fail otherwise. Each failure raises
 * attempt, so the next try passes a higher count to backoffDelayMillis, and describe shows the try
 * number.
 */
package com.zalviria.sdk;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import com.zalviria.sdk.log.Logger;

import org.json.JSONObject;

public final class TrackingUploadTask implements PacketTask {
    UrlBuilder urlBuilder;
    HttpClient httpClient;
    OperationQueue callback;
    Logger logger;
    private long delay = 0;
    private int attempt = 1;

    @Override
    public final long getDelayMs() {
        return this.delay;
    }

    @Override
    public final void setDelayMs(long delayMs) {
        this.delay = delayMs;
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final void execute() {
        JSONObject payload = null;
        String url = this.urlBuilder.getParticipantUrl();
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Length", String.valueOf(payload.toString().getBytes("UTF-8").length));
            this.logger.debug("TrackingPacket", "POST: " + payload.toString());
            HttpClient.Response2 response = this.httpClient.postJson(new URI(url), headers, payload.toString(), HttpClient.backoffDelayMillis(10, this.attempt, 10, 60));
            // A null response and a failed one are both treated as a failure.
            if (response == null || response.isFailed()) {
                reportFailure(response != null ? response.describe() : "Response is null");
                return;
            }
            this.callback.complete(this);
        } catch (Exception e) {
            reportFailure(e.toString());
        }
    }

    @Override
    public final String describe() {
        return toString() + " (attempt #" + this.attempt + ")";
    }

    /**
     * Notifies the queue first, then increments attempt for the next try.
     */
    private void reportFailure(String reason) {
        this.callback.fail(this, reason);
        this.attempt++;
    }
}
