/*
 * Records VideoOptions events for later draining: collect creates one per subscription on the
 * default scheduler, and drain returns and clears the batch. All access to the list locks the
 * collector instance.
 */
package com.zalviria.sdk;

import java.util.ArrayList;

public final class ScreenshotCollector {
  Lazy2<VideoManager> requestFactory;

  private ArrayList<VideoOptions> collected = new ArrayList<VideoOptions>();

  public final Observable2<CaptureResult> collect(final String eventName) {
    return Observable2.create(new Observable2.OnSubscribe() {
      @Override
      public final void call(Object subscriber) {
        Subscriber child = (Subscriber) subscriber;
        VideoOptions event = requestFactory.get().createEvent(eventName);
        synchronized (ScreenshotCollector.this) {
          collected.add(event);
        }
        // Emits a placeholder result with a null bitmap and an empty name, then completes.
        child.onNext(new CaptureResult(null, ""));
        child.onCompleted();
      }
    }).subscribeOn(Schedulers.defaultScheduler());
  }

  public final synchronized ArrayList<VideoOptions> drain() {
    // Copying and clearing under one lock means no event added by collect is lost between the two
    // steps.
    final ArrayList<VideoOptions> eventCopy = new ArrayList<VideoOptions>(collected);
    collected.clear();
    return eventCopy;
  }

  public final synchronized boolean hasSize(int size) {
    return collected.size() == size;
  }
}
