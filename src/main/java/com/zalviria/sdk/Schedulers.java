package com.zalviria.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The background scheduler: one daemon thread that runs the work of all its workers in order.
 */
public final class Schedulers {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zalviria-background");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Scheduler2 DEFAULT = new Scheduler2() {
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
                    final Future<?> future = EXECUTOR.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (!tasks.isUnsubscribed()) {
                                action.call();
                            }
                        }
                    }, delay, unit);
                    Subscription task = new Subscription() {
                        @Override
                        public void unsubscribe() {
                            future.cancel(false);
                        }

                        @Override
                        public boolean isUnsubscribed() {
                            return future.isCancelled();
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
    };

    private Schedulers() {
    }

    public static Scheduler2 defaultScheduler() {
        return DEFAULT;
    }
}
