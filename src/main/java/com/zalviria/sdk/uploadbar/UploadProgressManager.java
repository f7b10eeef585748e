/*
 * Tracks one upload's progress and outcome and mirrors them to an optional UploadBarView. show()
 * stores the callback, enters UPLOADING, starts the queue's bulk operation and launches
 * UploadBarActivity. onProgress and onUploadFinished then update the state, which setState passes
 * on to the view. The logger, queue and context fields must be injected before show or
 * stopTracking runs.
 */
package com.zalviria.sdk.uploadbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.PreferencesUtils;
import com.zalviria.sdk.log.Logger;

public final class UploadProgressManager implements ProgressListener {
  private UploadState state;
  /**
   * Highest progress accepted so far: a report of 0.4 followed by 0.3 leaves it at 0.4.
   */
  private float progress;
  private UploadBarView progressListener;
  private UploadBarCallback callback;
  Logger logger;
  OperationQueue uploadBar;
  Context context;

  /**
   * The state is left as it is, so later progress is still accepted only while the state is
   * UPLOADING.
   */
  public final void reset() {
    this.progress = 0;
    this.callback = null;
  }

  @Override public final void onProgress(float progress) {
    if (progress > this.progress) {
      // Once the state is ERROR or SUCCESS, further progress reports are dropped.
      if (this.state == UploadState.UPLOADING) {
        this.progress = progress;

        if (this.progressListener != null) {
          this.progressListener.animateProgress(progress);
        }
      }
    }
  }

  public final void show(Activity activity, UploadBarCallback callback) {
    // Non-zero marker means an upload is in progress; stopTracking() resets it to 0.
    PreferencesUtils.putPref(this.context, "UZProgressBarStartedUploading", 500L);
    this.callback = callback;
    // Set before the activity starts, so progress reported in the meantime is accepted.
    setState(UploadState.UPLOADING);

    uploadBar.startBulk();

    logger.verbose("UploadProgressManager", "L01E007", "Showing upload progress bar");
    activity.startActivity(new Intent(activity, UploadBarActivity.class));
  }

  public final void setProgressListener(UploadBarView view1) {
    progressListener = view1;
    // view1 must not be null; the stored progress is replayed at once, so a view attached
    // mid-upload starts at the current value.
    progressListener.animateProgress(this.progress);
  }

  public final void setState(UploadState state) {
    this.state = state;

    if (progressListener != null) {
      progressListener.setState(state);
    }
  }

  @Override public final void onUploadFinished(boolean errors) {
    if (errors) {
      if (state == UploadState.UPLOADING) {
        logger.warning("UploadProgressManager", "L01E010", "Upload finished with errors");
        this.setState(UploadState.ERROR);
      }
    } else {
      // The marker is cleared only on the error-free path, whatever the current state is.
      this.stopTracking();
      if (state == UploadState.UPLOADING) {
        logger.info("UploadProgressManager", "L01E009", "Upload finished without errors");
        this.setState(UploadState.SUCCESS);
      }
    }
  }

  public final UploadState getState() {
    return this.state;
  }

  public final void stopTracking() {
    PreferencesUtils.putPref(this.context, "UZProgressBarStartedUploading", 0L);
  }

  public final UploadBarCallback getCallback() {
    return this.callback;
  }

  public enum UploadState {
    UPLOADING, ERROR, SUCCESS, ABORT, LOST_DATA;

    public static UploadState[] copyOfValues() {
      return values().clone();
    }
  }
}
