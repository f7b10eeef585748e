/*
 * Infers whether the host app went to the background from activity show and hide callbacks,
 * skipping activities the ScreenInfo check flags unless the filter is off. A hide asks
 * ActivityManager whether another package now owns the top task or the first running process; if
 * so it logs, optionally schedules a five-minute timeout on the main looper, and tells the
 * listener. The next tracked show cancels that timeout, reports foreground and runs tasks queued
 * by runWhenForeground. When the timeout fires with a listener set, every tracked activity is
 * finished.
 */
package com.zalviria.sdk.coordinator;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppCloseDetector {

    /**
     * Set only by onActivityHidden and cleared by onActivityShown; runWhenForeground uses it to
     * choose between running now and queueing.
     */
    private boolean inBackground = false;

    AppInfo foregroundTracker;
    ScreenInfo activityFilter;
    Logger logger;
    AppCloseDetector.AppCloseListener listener;

    private boolean filterEnabled = true;
    private boolean timeoutEnabled = false;
    /**
     * Activities seen by onActivityShown and not yet destroyed; these are what the timeout
     * finishes.
     */
    ArrayList<Activity> activities = new ArrayList<>();
    private List<Runnable> pendingTasks = new ArrayList<Runnable>();
    private Handler handler;
    private Runnable timeoutTask;

    /**
     * Runs queued tasks in the order they were added, then empties the queue so each runs once.
     */
    private void runPendingTasks() {
        Iterator<Runnable> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            Runnable task = iterator.next();
            task.run();
        }
        pendingTasks.clear();
    }

    public final void onActivityShown(Activity activity) {
        if (!filterEnabled || !ScreenInfo.isZalviRiaActivity(activity)) {
            logger.debug("AppCloseDetector", "onActivityShow " + activity.toString());
            // The contains check keeps each activity listed once however often it is shown.
            if (!activities.contains(activity))
                activities.add(activity);
            // The pending timeout is cancelled on any tracked show, even if the app was never
            // counted as backgrounded.
            if (timeoutEnabled) {
                Handler handler = this.handler;
                if ((handler != null) && (timeoutTask != null)) {
                    handler.removeCallbacks(timeoutTask);
                }
            }
            // Foreground is reported only on the first show after a background transition.
            if (inBackground) {
                AppCloseDetector.AppCloseListener listener;
                logger.info("AppCloseDetector", "L09E002", "Application Enter Foreground");
                inBackground = false;
                listener = this.listener;
                if (listener != null) listener.onEnterForeground();
                runPendingTasks();
            }
        }
    }

    public final void setListener(AppCloseDetector.AppCloseListener listener) {
        this.listener = listener;
    }

    public final void runWhenForeground(Runnable runnable) {
        // Runs at once on the caller's thread while in the foreground; otherwise it waits for the
        // next foreground transition.
        if (!inBackground)
            runnable.run();
        else
            pendingTasks.add(runnable);
    }

    public final void enableTimeout(final boolean enable) {
        timeoutEnabled = enable;
    }

    public final void onActivityHidden(Activity activity) {
        boolean inBackground;
        if (!filterEnabled || !ScreenInfo.isZalviRiaActivity(activity)) {
            logger.debug("AppCloseDetector", "onActivityHide " + activity.toString());
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // From API 21 the first running task's top activity package is compared with this
                // package; earlier, the first running process name is compared with the package
                // name.
                if (Build.VERSION.SDK_INT >= 21) {
                    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                    // An empty task list counts as still in the foreground.
                    inBackground = !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(activity.getPackageName());
                } else {
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        String foregroundProcess = processes.get(0).processName;
                        inBackground = !activity.getPackageName().equals(foregroundProcess);
                    } else
                        inBackground = false;
                }
            } else {
                // Without an ActivityManager the app is treated as still in the foreground.
                inBackground = false;
            }
            this.inBackground = inBackground;
            if (inBackground) {
                logger.info("AppCloseDetector", "L09E001", "Application Enter Background");
                if (timeoutEnabled) {
                    // Handler and runnable are made once and reused, so removeCallbacks in
                    // onActivityShown targets the same task that was posted.
                    if (handler == null)
                        handler = new Handler(Looper.getMainLooper());
                    if (timeoutTask == null) {
                        // Finishes the tracked activities once the app has stayed in the background too long
                        timeoutTask = new Runnable() {

                            public final void run() {
                                if (listener != null) {
                                    listener.onTimeout();
                                    if (activities != null) {
                                        Iterator<Activity> iterator = activities.iterator();
                                        while (iterator.hasNext()) {
                                            Activity activity = iterator.next();
                                            logger.debug("AppCloseDetector", "Finishing activity " + activity.getLocalClassName());
                                            activity.finish();
                                        }
                                    }
                                }
                            }
                        };
                    }
                    // 300000 ms is five minutes after the background transition.
                    handler.postDelayed(timeoutTask, 300000L);
                }
                AppCloseDetector.AppCloseListener listener = this.listener;
                if (listener != null) listener.onEnterBackground();
            }
        }
    }

    public final void disableFilter(final boolean disable) {
        filterEnabled = false;
    }

    /**
     * Drops a destroyed activity so the timeout won't finish it; an activity that was never
     * tracked is ignored.
     */
    public final void onActivityDestroyed(Activity activity) {
        if (activities != null) {
            if (activities.contains(activity))
                activities.remove(activity);
        }
    }

    /**
     * onTimeout is called from the runnable posted to the main looper handler.
     */
    public interface AppCloseListener {
        void onEnterBackground();

        void onEnterForeground();

        void onTimeout();
    }
}
