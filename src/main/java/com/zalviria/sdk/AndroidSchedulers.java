package com.zalviria.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AndroidSchedulers {

    /**
     * Created once when the class loads. It posts work to the main looper.
     */
    private static final Scheduler2 mainThreadScheduler = new MainThreadScheduler(new Handler(Looper.getMainLooper()));

    public static Scheduler2 mainThread() {
        return mainThreadScheduler;
    }
}
