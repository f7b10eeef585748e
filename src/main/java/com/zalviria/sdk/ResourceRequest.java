/*
 * Carries the URL string that ResourceManager.download parses and fetches.
 */
package com.zalviria.sdk;

public final class ResourceRequest {
  public String url;
}
