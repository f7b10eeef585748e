/*
 * Maps a CaptureResult to the observable from collector.collect, using the result's name as the
 * event name.
 */
package com.zalviria.sdk;

final class UploadMapper$1 implements Function {
  private UploadMapper outer;

  UploadMapper$1(final UploadMapper outerArg) {
    this.outer = outerArg;
  }

  @Override
  public final Object apply(Object capResult) {
    CaptureResult res = (CaptureResult) capResult;
    return outer.collector.collect(res.getName());
  }
}
