/*
 * Measures the foreground time of a task, leaving out time spent paused. start zeroes the total
 * and opens a foreground span; pause adds the open span to elapsedMillis and resume opens a new
 * one, both only while running. logger is filled by TaskElapsedTimerMembersInjectorFactory and
 * must be set before start, pause, resume or toElapsedTime, which all log through it.
 */
package com.zalviria.sdk.task;

import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.log.Logger;

public final class TaskElapsedTimer {

    private long foregroundStart = 0;
    private long elapsedMillis = 0;
    private boolean running = false;
    private boolean paused = false;

    ScreenInfo deviceInfo;
    Provider<Logger> logger;

    /**
     * Unlike getElapsedTime, this ignores running. Example: elapsedMillis 5000, foregroundStart
     * 10000 and timestamp 12000 give 7000. A timestamp before foregroundStart can drive the sum
     * negative, which is clamped to 0.
     */
    public final long toElapsedTime(long timestamp) {
        long elapsed = this.paused ? this.elapsedMillis : this.elapsedMillis + (timestamp - this.foregroundStart);
        logger.get().debug("TaskElapsedTimeManager", "Timestamp for facetime file is: " + elapsed);
        if (elapsed < 0) {
            logger.get().debug("TaskElapsedTimeManager",
                    "Timestamp for facetime file is: " + elapsed + " and maybe should be positive");
            elapsed = 0;
        }
        return elapsed;
    }

    public final void start() {
        this.running = true;
        this.elapsedMillis = 0;
        this.resume();
        logger.get().debug("TaskElapsedTimeManager", "Task started at: " + System.currentTimeMillis());
    }


    public final void stop() {
        this.running = false;
    }

    public final void pause() {
        if (this.running) {
            this.elapsedMillis += System.currentTimeMillis() - this.foregroundStart;
            this.paused = true;
        }
        logger.get().debug("TaskElapsedTimeManager",
                "Task goes to background with elapsed time: " + this.elapsedMillis);
    }

    public final void resume() {
        if (this.running) {
            this.foregroundStart = System.currentTimeMillis();
            this.paused = false;
        }
        logger.get().debug("TaskElapsedTimeManager", "Task goes to foreground at: " + this.foregroundStart);
    }

    /**
     * Returns -1 when not running, including after stop.
     */
    public final long getElapsedTime() {
        if (this.running) {
            if (this.paused) {
                return this.elapsedMillis;
            }
            return this.elapsedMillis + (System.currentTimeMillis() - this.foregroundStart);
        }
        return -1;
    }

}
