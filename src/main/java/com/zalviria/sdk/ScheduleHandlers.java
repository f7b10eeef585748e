package com.zalviria.sdk;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

/**
 * The frame sources of a Scheduler: the display's Choreographer, or a Handler posting every 16 ms
 * where there is none.
 */
public final class ScheduleHandlers {
    private ScheduleHandlers() {
    }

    public static final class ChoreographerHandler extends StudyTask implements Choreographer.FrameCallback {
        private final Choreographer choreographer;
        private boolean started;
        private long lastNanos;

        public ChoreographerHandler(Choreographer choreographer) {
            this.choreographer = choreographer;
        }

        @Override
        public void start() {
            if (!started) {
                started = true;
                lastNanos = System.nanoTime();
                choreographer.postFrameCallback(this);
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (started) {
                long now = System.nanoTime();
                long elapsed = (now - lastNanos) / 1000000;
                lastNanos = now;
                choreographer.postFrameCallback(this);
                listener.advance(elapsed);
            }
        }

        @Override
        public void finish() {
            started = false;
            choreographer.removeFrameCallback(this);
        }
    }

    public static final class LooperHandler extends StudyTask implements Runnable {
        private final Handler handler;
        private boolean started;
        private long lastMillis;

        public LooperHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void start() {
            if (!started) {
                started = true;
                lastMillis = SystemClock.uptimeMillis();
                handler.post(this);
            }
        }

        @Override
        public void run() {
            if (started) {
                long now = SystemClock.uptimeMillis();
                long elapsed = now - lastMillis;
                lastMillis = now;
                handler.postDelayed(this, 16);
                listener.advance(elapsed);
            }
        }

        @Override
        public void finish() {
            started = false;
            handler.removeCallbacks(this);
        }
    }
}
