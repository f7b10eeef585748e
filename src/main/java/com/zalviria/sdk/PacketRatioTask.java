/*
 * Sends RequestParams as a form POST to a set URL and reports to the injected OperationQueue:
 * complete on success, fail otherwise. attempt grows by one after each failure and feeds both the
 * backoff delay and describe.
 */
package com.zalviria.sdk;

import java.net.URI;

public final class PacketRatioTask implements PacketTask {
  HttpClient httpClient;
  OperationQueue callback;

  private int attempt = 1;
  private boolean succeeded = false;
  private long delayMs = 0;
  private String url = null;

  private RequestParams params = null;

  @Override
  public final long getDelayMs() {
    return delayMs;
  }

  @Override
  public final void setDelayMs(long delayMillis) {
    delayMs = delayMillis;
  }

  public final void setParams(RequestParams requestParams) {
    params = requestParams;
  }

  public final void setUrl(final String urlArg) {
    this.url = urlArg;
  }

  @Override
  public final void execute() {
    try {
      succeeded = false;
      final URI asUri = new URI(url);
      final HttpClient.Response2 response = httpClient.postForm(
          asUri, params.toString(), HttpClient.backoffDelayMillis(10, attempt, 10, 60)
      );
      // A null response, a transport failure or any status of 400 or more counts as failure.
      if ((response == null) || response.isFailed() || response.getStatusCode() > 399) {
        String describe = (response != null) ? response.describe() : "Response is null";
        reportFailure(describe);
      } else {
        if (!succeeded) {
          succeeded = true;
        }
        callback.complete(this);
      }
    } catch (final Exception e) {
      succeeded = false;
      reportFailure(e.toString());
    }
  }

  @Override
  public final String describe() {
    return "PacketRatio (attempt #" + attempt + ")";
  }

  @Override
  public final boolean isRetryable() {
    return true;
  }

  /**
   * fail is called before the increment, so the queue sees describe() still naming the failed
   * attempt, e.g. #1, and the next execute uses #2.
   */
  private void reportFailure(final String describe) {
    callback.fail(this, describe);
    this.attempt += 1;
  }
}
