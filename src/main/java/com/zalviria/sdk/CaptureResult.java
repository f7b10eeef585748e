/*
 * Holds a bitmap and a name, both set once in the constructor with no setters; ScreenshotCollector
 * emits one with a null bitmap and an empty name.
 */
package com.zalviria.sdk;

import android.graphics.Bitmap;

public final class CaptureResult {
  private Bitmap bitmap;
  private String name;

  public CaptureResult(final Bitmap bitmapArg, final String nameArg) {
    this.bitmap = bitmapArg;
    this.name = nameArg;
  }

  public final Bitmap getBitmap() {
    return bitmap;
  }

  public final String getName() {
    return name;
  }
}
