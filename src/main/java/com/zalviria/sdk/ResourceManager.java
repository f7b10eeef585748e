/*
 * Downloads a JSON resource document, caching its body by URL, measures the download speed and
 * hands the first array element to ResourceConfig. download runs synchronously on the calling
 * thread. It ends by calling onSuccess after applyJson succeeds, or onFailure at the first failing
 * step. getDownloadSpeed returns the figure from the last download.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceManager {
  ResourceConfig parser;
  HttpClient httpClient;
  Logger logger;
  ExpiringCache cache;

  private float downloadSpeed;

  /**
   * Returns null for a malformed URL after logging it, and download turns that into onFailure.
   */
  private URI toUri(final ResourceRequest req) {
    try {
      return new URI(req.url);

    } catch (URISyntaxException e) {
      logger.debug("ResourceManager", "Exception: " + e.getMessage());
    }
    return null;
  }

  public final float getDownloadSpeed() {
    return downloadSpeed;
  }

  public final void download(final ResourceRequest req, final ResourceCallback callback) {
    final URI executionUrl = toUri(req);
    logger.debug("ResourceManager", "downloading resources " +
        ((executionUrl == null) ? " null " : executionUrl.toString()));

    if (executionUrl == null) {
      callback.onFailure(new Exception("url not well formed"));
      return;
    }

    final long start = System.currentTimeMillis();
    HttpClient.Response2 resJson;

    // A missing or empty cached body triggers a fetch; only successful fetches are cached, so a
    // failed one is fetched again next time.
    String cachedRes = cache.get(executionUrl.toString());
    if (cachedRes == null || cachedRes.length() <= 0) {
      resJson = httpClient.get(executionUrl);
      if (!resJson.isFailed()) {
        cache.put(executionUrl.toString(), resJson.getBody());
      }
    } else {
      resJson = new HttpClient.Response2(cachedRes, 200);
    }

    final long finish = System.currentTimeMillis();

    long contentLength;
    // Without a reported length, the size is estimated at two bytes per body character.
    if (resJson.getContentLength() != -1) {
      contentLength = resJson.getContentLength();
    } else {
      contentLength = (resJson.getBody().length()*2);
    }

    //calculates the download speed
    final float totalTimeInSeconds = ((finish - start) / 1000f);
    // The result is in KB per second, e.g. 51200 bytes in 500 ms gives 50 / 0.5 = 100; a zero
    // interval yields Infinity.
    downloadSpeed = (contentLength / 1024f) / totalTimeInSeconds;

    if (resJson.isFailed()) {
      logger.debug("ResourceManager", "error downloading resource.json " + resJson.getError().toString());
      callback.onFailure(new Exception("failed to connect and retrieve the resource.json"));
      return;
    }

    final String strJson = resJson.getBody();
    final JSONObject jsonObject;
    try {
      // The body must be a JSON array; a non-array or an empty array throws JSONException, which
      // goes to onFailure.
      jsonObject = new JSONArray(strJson).getJSONObject(0);
    } catch (JSONException e) {
      callback.onFailure(e);
      return;
    }

    if (jsonObject == null) {
      callback.onFailure(new Exception("Error parsing resources.json"));
      return;
    }

    Boolean hasParsedOk = false;
    try {
      parser.applyJson(jsonObject);
      hasParsedOk = true;
    } catch (Exception e) {
      hasParsedOk = false;
      logger.debug("ResourceManager", "Exception: " + e.getMessage());
      callback.onFailure(e);
      return;
    }

    if (hasParsedOk) {
      callback.onSuccess();
    }
  }
}
