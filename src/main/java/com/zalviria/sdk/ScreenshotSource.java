/*
 * Supplies a bitmap of the current screen on demand.
 */
package com.zalviria.sdk;

import android.graphics.Bitmap;

public interface ScreenshotSource {
  Bitmap capture();
}
