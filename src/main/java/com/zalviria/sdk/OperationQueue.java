/*
 * Runs packet tasks on a pausable pool of worker threads, in one of two modes. In poll mode
 * (start), tasks wait in pending, and an Android Handler tick every event-send interval moves
 * those that are due into inFlight and onto the executor. In bulk mode (startBulk), the tick is
 * cancelled and enqueue runs tasks at once. Tasks report back through complete or fail; fail puts
 * the task back in pending with a new due time one poll period later. Each such change updates the
 * progress listener.
 */
package com.zalviria.sdk;

import android.os.Handler;
import android.os.Message;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.uploadbar.ProgressListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class OperationQueue {

	Lazy2<Logger> logger;

	ResourceConfig config;

	private enum QueueMode {
		POLL, BULK
	};

	/**
	 * Listener to notify bar on upload progress
	 */
	private ProgressListener progressListener;

	private Handler handler;

	private QueueMode mode;

	public final void startBulk() {
		// From here on, progress counts only packets completed after this point.
		bulkBaseline = completedCount;

		cancelTimeout();
		mode = QueueMode.BULK;
	}

	/** completed count when bulk mode started; progress is measured from it */
	private int bulkBaseline = 0;

	private LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

	/** number of completed packets */
	private int completedCount = 0;

	private final String name;

	/** sets of currently processing packets and packets waiting in queue */
	private Set<PacketTask> inFlight = Collections
			.synchronizedSet(new HashSet<PacketTask>());
	private Set<PacketTask> pending = Collections
			.synchronizedSet(new HashSet<PacketTask>());

	private PausableThreadPoolExecutor executor = new PausableThreadPoolExecutor(
			2, 4, 10L,
			TimeUnit.SECONDS, queue, new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					return new Thread(r);
				}

			});

	private boolean suspended = false;

	public OperationQueue(String name, int processorCount, int retryCount) {
		this.name = name;
	}

	public final void forceEnqueue() {
		logger.get().info(
				"QueueManager",
				"L01E008",
				"Forcing enqueue of " + this.pending.size() + " packets");

		synchronized (this.pending) {
			for (PacketTask p : this.pending) {
				// A due time of 0 is always in the past, so the flush below sends every pending
				// packet.
				p.setDelayMs(0);
			}
		}

		flushPending();
		updateProgress();
	}

	private Runnable wrapTask(final PacketTask p) {
		return new Runnable() {

			@Override
			public void run() {

				p.execute();

			}
		};
	}

	public final int size() {
		return this.pending.size() + this.inFlight.size();
	}

	private void cancelTimeout() {
		if (handler != null) {
			// Message code 1 is the flush tick posted by scheduleTimeout.
			handler.removeMessages(1);
		}
	}

	final void scheduleTimeout() {
		cancelTimeout();
		if (handler != null) {
			handler.sendEmptyMessageDelayed(1,
					config.getEventSendInterval());
		}
	}

	final synchronized void flushPending() {

		try {
			// iterate over a copy, as packets are moved out of pending in the loop
			HashSet<PacketTask> set;
			synchronized (pending) {
				set = new HashSet<PacketTask>(pending);
			}
			for (final PacketTask p : set) {
				// getDelayMs holds an absolute due time in milliseconds, as fail sets it, not a
				// duration.
				if (p.getDelayMs() < System.currentTimeMillis()) {
					if (p.isRetryable()) {
						logger.get().verbose(
								"QueueManager",
								"L01E001",
								"Adding to operation queue (" + this.pending.size()
										+ "): " + p.describe());
					}

					pending.remove(p);
					inFlight.add(p);

					executor.execute(wrapTask(p));

				}
			}
		} catch (Exception e) {
			logger.get().error(
					"QueueManager",
					"L01E014",
					"Error to operation queue with message:" + e.getMessage());
		}
	}

	public final void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	/**
	 * Update progress visualization
	 */
	private void updateProgress() {
		if (progressListener != null) {
			float progress = 0;
			if (bulkBaseline >= 0) {

				float adjustedComplete = completedCount - bulkBaseline;
				float total = adjustedComplete + inFlight.size()
						+ pending.size();

				// For example, with baseline 10, 13 completed, 1 in flight and 2 pending, progress
				// is 3 / 6 = 0.5; with nothing left it reports 1.
				progress = (total == 0) ? 1 : adjustedComplete / total;
			}
			progressListener.onProgress(progress);

			// onUploadFinished is told whether packets are still waiting for a retry or a later
			// tick.
			if (inFlight.size() == 0) {
				progressListener.onUploadFinished(pending.size() != 0);
			}
		}
	}

	public final void complete(PacketTask p) {
		synchronized (this) {
			inFlight.remove(p);

			completedCount++;

			if (p.isRetryable()) {
				logger.get().verbose(
						"QueueManager",
						"L01E002",
						"Success: " + p.describe());
			}
			updateProgress();
		}
	}

	public final void fail(PacketTask p, String errorMessage) {

		synchronized (this) {

			if (p.isRetryable()) {
				logger.get()
						.warning(
								"QueueManager",
								"L01E003",
								"Error: " + p.describe() + " ("
										+ errorMessage.toString() + ")");
			}

			p.setDelayMs(System.currentTimeMillis() + config.getPollPeriod());

			inFlight.remove(p);
			pending.add(p);
			updateProgress();
		}
	}

	public final void start() {
		if (handler != null) {
			cancelTimeout();
		}

		mode = QueueMode.POLL;

		// The no-argument Handler binds to the calling thread's Looper, so start must be called on
		// a thread that has one.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Each tick flushes on a new thread so the looper thread is not held, then posts
				// the next tick.
				new Thread(new Runnable() {

					@Override
					public void run() {
						flushPending();
						scheduleTimeout();
					}
				}).start();
			}
		};

		scheduleTimeout();
	}

	public final void enqueue(PacketTask t) {
		// Before start or startBulk the mode is null, so a task goes straight to the executor.
		if (mode == QueueMode.POLL) {
			pending.add(t);
		} else {
			inFlight.add(t);
			executor.execute(wrapTask(t));
		}
	}

	public final void suspend() {

		// The change is logged only for the queue named SDKQueue, and only when the state actually
		// changes.
		if (logger != null && !suspended
				&& (name.equals("SDKQueue"))) {
			logger.get().info("QueueManager",
					"L01E005",
					"Operation queue suspended: Y");
		}

		suspended = true;
		// Paused workers finish their current task but wait before starting the next one.
		executor.pause();
	}

	public final void resume() {

		if (logger != null && suspended
				&& (name.equals("SDKQueue"))) {
			logger.get().info("QueueManager",
					"L01E006",
					"Operation queue suspended: N");
		}
		
		suspended = false;
		executor.resume();
	}

}
