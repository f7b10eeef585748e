/*
 * Builds a Scheduler over a fresh NetworkModule and a frame-timed handler; the private constructor
 * leaves create as the only entry point.
 */
package com.zalviria.sdk;

import android.os.Build;
import android.os.Handler;
import android.view.Choreographer;

public final class FrameScheduler extends Scheduler {

  private FrameScheduler(final NetworkModule network, final StudyTask task) {
    super(network, task);
  }

  /**
   * Must run on a Looper thread: API 16 and above use that thread's Choreographer, and older
   * versions use a Handler on its looper.
   */
  public static FrameScheduler create() {
    return new FrameScheduler(new NetworkModule(),
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
            ? new ScheduleHandlers.ChoreographerHandler(Choreographer.getInstance())
            : new ScheduleHandlers.LooperHandler(new Handler()));
  }
}
