package com.zalviria.sdk;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the thread of the given Handler, normally the main looper.
 */
public final class MainThreadScheduler extends Scheduler2 {
    private final Handler handler;

    public MainThreadScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private final CompositeSubscription tasks = new CompositeSubscription();

            @Override
            public Subscription schedule(Action action) {
                return scheduleDelayed(action, 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public Subscription scheduleDelayed(final Action action, long delay, TimeUnit unit) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!tasks.isUnsubscribed()) {
                            action.call();
                        }
                    }
                };
                handler.postDelayed(runnable, unit.toMillis(delay));
                Subscription task = new Subscription() {
                    private boolean cancelled;

                    @Override
                    public void unsubscribe() {
                        cancelled = true;
                        handler.removeCallbacks(runnable);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return cancelled;
                    }
                };
                tasks.add(task);
                return task;
            }

            @Override
            public void unsubscribe() {
                tasks.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return tasks.isUnsubscribed();
            }
        };
    }
}
