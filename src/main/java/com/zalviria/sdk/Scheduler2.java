package com.zalviria.sdk;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler2 {

    public abstract Worker createWorker();

    public abstract static class Worker implements Subscription {
        public abstract Subscription schedule(Action action);

        /**
         * Due times are computed from the start time plus count × period, not from when the last
         * run finished, so lateness does not add up. With period 1s, run k is due at start + k
         * seconds. The times come from the wall clock.
         */
        public final Subscription schedulePeriodically(final Action action, long initialDelay, long period, TimeUnit unit) {
            final long periodInNanos = unit.toNanos(period);
            final long startInNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()) + unit.toNanos(initialDelay);
            // Each reschedule replaces the holder's inner subscription, so unsubscribing the
            // returned holder cancels the whole chain.
            final SerialSubscription holder = new SerialSubscription();
            holder.set(scheduleDelayed(new Action() {
                private Worker worker = Worker.this;
                private SerialSubscription serial = holder;
                private Action target = action;
                private long nextNanos = startInNanos;
                private long stepNanos = periodInNanos;
                private long count = 0;

                @Override
                public final void call() {
                    // Once the holder is unsubscribed, the action neither runs nor reschedules.
                    if (!serial.isUnsubscribed()) {
                        target.call();
                        // move forward to the next step
                        count++;
                        long dueTime = this.nextNanos + ((count) * stepNanos);
                        serial.set(worker.scheduleDelayed(this, dueTime - TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()), TimeUnit.NANOSECONDS));
                    }
                }
            }, initialDelay, unit));
            return holder;
        }

        public abstract Subscription scheduleDelayed(Action action, long delay, TimeUnit unit);
    }
}
