package com.zalviria.sdk;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * start must be called first: it creates the pending list and the handler. Calling enqueue or
 * flush before it dereferences a null list.
 */
public final class BatchSender {
  private List<JSONObject> pendingEvents;
  private Handler handler;

  private int intervalMs = 5000; // Sent batch every 5 secs
  private int batchSize = 100;   // or once we reach 100 events

  private Runnable tickRunnable;
  private BatchListener listener;

  public BatchSender(final int intervalMs, final int maxBatched) {
    this.intervalMs = intervalMs;
    this.batchSize = maxBatched;
  }

  public BatchSender() {
  }

  /**
   * Clears any queued tick so only one is pending at a time; a size-triggered flush therefore
   * restarts the interval.
   */
  private void ensureHandler() {
    if (this.handler == null) {
      handler = new Handler();
    } else {
      handler.removeMessages(1);
    }
  }

  private void scheduleNext() {
    ensureHandler();
    // Posting from the background flush thread still delivers on the looper of the thread that
    // called start.
    handler.sendEmptyMessageDelayed(1, intervalMs);
  }

  public final void flush() {
    ensureHandler();
    final JSONArray batch = new JSONArray();
    // Copies and clears under the list's lock; the listener runs outside it.
    synchronized (pendingEvents) {
      for (final JSONObject evt : pendingEvents) {
        batch.put(evt);
      }
      pendingEvents.clear();
    }

    // Empty batches are not delivered, but the next tick is still scheduled.
    if (listener != null && batch.length() > 0) {
      listener.onBatch(batch);
    }

    scheduleNext();
  }

  public interface BatchListener {
    void onBatch(JSONArray jsonArray);
  }

  public final void start(final BatchListener listener) {
    pendingEvents = Collections.synchronizedList(new ArrayList<JSONObject>());

    tickRunnable = new Runnable() {
      @Override
      public final void run() {
        flush();
      }
    };

    handler = new Handler() {
      @Override
      public final void handleMessage(Message msg) {
        // Timer-driven flushes run on a new thread, off the looper thread.
        new Thread(tickRunnable).start();
      }
    };

    this.listener = listener;
    scheduleNext();
  }

  public final void enqueue(final JSONObject json) {
    pendingEvents.add(json);
    // Only an exact match triggers the flush, and it runs on the enqueuing thread.
    if (pendingEvents.size() == batchSize) {
      flush();
    }
  }
}
