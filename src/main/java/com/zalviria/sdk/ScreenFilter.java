/*
 * Blocks the study when the screen, measured in dp, is smaller than the configured minimum width
 * or height.
 */
package com.zalviria.sdk;

import android.graphics.Rect;

public final class ScreenFilter implements StudyFilter {
  StudyConfig config;
  ScreenInfo screenInfo;

  private String statusMessage = "";

  @Override
  public final boolean isAllowed() {
    Rect screenSize = screenInfo.getScreenSizeDp();

    // Width is checked first, so a screen too small in both directions reports only its width.
    if (screenSize.width() < config.getMinWidth()) {
      statusMessage = "Not enough width (" +
          screenSize.width() + "). Minimum is " + config.getMinWidth();
      return false;
    }

    if (screenSize.height() < config.getMinHeight()) {
      statusMessage = "Not enough height (" +
          screenSize.height() + "). Minimum is " + config.getMinHeight();
      return false;
    }

    return true;
  }

  @Override
  public final String getReason() {
    return statusMessage;
  }

  /**
   * Unlike IpFilter and RandomFilter, a failure here is blocking.
   */
  @Override
  public final boolean isBlocking() {
    return true;
  }

  @Override
  public final String getName() {
    return "ScreenFilter";
  }
}
