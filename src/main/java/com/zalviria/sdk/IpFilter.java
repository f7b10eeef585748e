/*
 * Decides whether the device's public IP passes the configured allow and restriction lists, each a
 * comma-separated set of regular expressions. isAllowed fetches the IP over HTTP through fetchIp
 * and checks it against the allow list, then applyRestrictions can mark it restricted. The outcome
 * text is left in statusMessage for getReason, and the filter is non-blocking.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IpFilter implements StudyFilter {
  StudyConfig config;
  UrlBuilder urlProvider;
  HttpClient httpClient;
  Logger logger;

  private String statusMessage;
  private boolean restricted;

  /**
   * Runs after the allow check; a match here sets restricted even when the allow list accepted the
   * IP.
   */
  private void applyRestrictions(String ip) {
    if (config.getRestIp() != null && config.getRestIp().length() > 0) {
      String[] rips = config.getRestIp().split(",");
      for (String rip : rips) {
        if (ip.matches(rip)) {
          restricted = true;
        }
      }
    }
  }

  /**
   * Returns the last dotted quad found in the response body, or null when nothing matches or the
   * URI is invalid; in that case isAllowed replaces the message set here.
   */
  private String fetchIp() {
    try {
      HttpClient.Response2 response = httpClient.get(new URI(urlProvider.getClientIpUrl()));
      Matcher m = Pattern.compile("[0-9]*\\.[0-9]*\\.[0-9]*\\.[0-9]*").matcher(response.getBody());
      String lastip = null;
      while (m.find()) {
        lastip = m.group(0);
      }
      return lastip;

    } catch (URISyntaxException e) {
      logger.debug("IpFilter", "Exception: " + e.getMessage());
      statusMessage = "URI not valid.";
    }
    return null;
  }

  @Override
  public final boolean isAllowed() {
    statusMessage = "";

    // With both lists empty, no request is made.
    if (config.getAllowIp().length() == 0 && config.getRestIp().length() == 0) {
      statusMessage = "All IPs allowed.";
      return true;
    }

    String clientIp = fetchIp();
    if (clientIp == null) {
      statusMessage = "Could not detect the IP.";
      return false;
    }
    restricted = false;

    if (config.getAllowIp() != null && config.getAllowIp().length() > 0) {
      restricted = true;
      String[] ips = config.getAllowIp().split(",");
      for (String ip : ips) {
        if (clientIp.matches(ip)) {
          restricted = false;
        }
      }
    }

    if (restricted) {
      statusMessage = "IP (" + clientIp + ") not allowed.";
    }

    applyRestrictions(clientIp);

    if (restricted && statusMessage.isEmpty()) {
      statusMessage = "IP (" + clientIp + ") restricted.";
    }

    return !restricted;
  }

  @Override
  public final String getReason() {
    return statusMessage;
  }

  @Override
  public final boolean isBlocking() {
    return false;
  }

  @Override
  public final String getName() {
    return "IpFilter";
  }
}
