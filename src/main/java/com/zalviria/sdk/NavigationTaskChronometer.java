/*
 * Counts down a time limit for a navigation task and calls the listener once it runs out, with
 * pause and resume keeping the remaining time. Each schedule creates a fresh Timer and records it
 * in timers; pause and stop cancel them all. All public methods synchronize on the instance, and
 * the timer task locks the same monitor, so firing cannot interleave with pause or stop. The
 * logger must be injected before any method that logs.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class NavigationTaskChronometer {

	Provider<Logger> logger;

	ScreenInfo networkState;

	/**
	 * -1 in these three fields means not set; stop restores all of them.
	 */
	private long limitMillis = -1;
	private long startedAt = -1;
	private long pausedAt = -1;

	private ChronometerListener listener;
	private List<Timer> timers = new ArrayList<Timer>();

	public NavigationTaskChronometer() {
	}

	public final NavigationTaskChronometer setListener(
			ChronometerListener listener) {
		this.listener = listener;
		return this;
	}

	public final synchronized void pause() {
		if (this.timers.size() > 0) {
			for (Timer timer : this.timers) {
				timer.cancel();
				timer.purge();
			}

			this.timers.clear();
			pausedAt = System.currentTimeMillis();

			logger.get()
					.verbose("NavigationTaskChronometer",
							"L11E005",
							"Chronometer paused after "
									+ ((pausedAt - startedAt) / 1000)
									+ " seconds.");
		}
	}

	private void scheduleTimer() {
		startedAt = System.currentTimeMillis();
		final Timer t = new Timer();

		timers.add(t);

		t.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized (NavigationTaskChronometer.this) {
					// A timer that pause or stop cancelled while its task was waiting for the lock
					// is ignored here.
					if (!timers.contains(t)) {
						return;
					}
					if (listener != null) {
						logger.get()
								.info("NavigationTaskChronometer",
										"L11E008",
										"Chronometer time limit reached.");
						listener.onTimeLimitReached();
					}
					// stop runs even without a listener, clearing all timers and resetting the
					// state.
					stop();
				}
			}

		}, limitMillis);
	}

	public final synchronized void start(long millis) {

		if (millis <= 0) {
			logger.get()
					.warning("NavigationTaskChronometer",
							"L11E004",
							"Cannot start chronometer with limit <= 0. Chronometer will not start.");
			return;
		}

		// Only a shorter limit replaces a running one. With 60 s set 10 s ago, 50 s are left, so
		// start(30000) schedules a new 30 s timer while start(80000) is ignored. The older timer
		// stays in the list and is cancelled by stop when the new one fires.
		if (this.limitMillis > 0) {

			long left = this.limitMillis
					- (System.currentTimeMillis() - startedAt);

			if (left < millis) {
				logger.get()
						.verbose("NavigationTaskChronometer",
								"L11E003",
								"There is a scheduled chronometer that will be fired before "
										+ (millis / 1000)
										+ " seconds. Chronometer will not be rescheduled.");
				return; // do nothing
			}

			logger.get()
					.verbose("NavigationTaskChronometer",
							"L11E002",
							"Chronometer rescheduled to be fired in "
									+ (millis / 1000) + " seconds.");

		} else {

			logger.get()
					.verbose("NavigationTaskChronometer",
							"L11E001",
							"Chronometer scheduled to be fired in "
									+ (millis / 1000) + " seconds.");
		}

		this.limitMillis = millis;
		scheduleTimer();

	}

	public final synchronized void resume() {
		if (this.startedAt != -1 && this.pausedAt != -1) {
			// Time spent before the pause is taken off the limit: 60000 ms started at T and paused
			// at T+20000 resumes as 40000 ms. scheduleTimer then resets startedAt, so a later
			// pause subtracts from that remainder.
			this.limitMillis = this.limitMillis
					- (this.pausedAt - this.startedAt);

			scheduleTimer();

			logger.get()
					.verbose("NavigationTaskChronometer",
							"L11E006",
							"Chronometer resumed to be fired in "
									+ (this.limitMillis / 1000) + " seconds.");

			this.pausedAt = -1;

		} else {
			logger.get()
					.verbose("NavigationTaskChronometer",
							"L11E007",
							"Cannot resume a non-started chronometer.");
		}
	}

	public final synchronized void stop() {
		if (this.timers.size() > 0) {
			for (Timer timer : this.timers) {
				timer.cancel();
				timer.purge();
			}

			this.timers.clear();
		}

		this.limitMillis = -1;
		this.startedAt = -1;
		this.pausedAt = -1;
	}

}
