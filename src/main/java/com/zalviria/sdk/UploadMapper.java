/*
 * Turns each CaptureResult into an observable built on the owner's current upload state.
 */
package com.zalviria.sdk;

final class UploadMapper implements Function {
  private ResourceIds owner;
  final ScreenshotCollector collector;

  UploadMapper(final ResourceIds lazy, ScreenshotCollector requestFactory) {
    this.owner = lazy;
    this.collector = requestFactory;
  }

  @Override
  public final Object apply(Object data) {
    CaptureResult result = (CaptureResult) data;
    final ResourceIds.UploadState uploadState = owner.uploadState;
    // Runs on the default scheduler and maps each emitted result through UploadMapper$1 to a
    // collect observable.
    return Observable2.create(new UploadStateSubscriber(uploadState, result))
        .subscribeOn(Schedulers.defaultScheduler())
        .map(new UploadMapper$1(this));
  }
}
