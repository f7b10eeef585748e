package com.taltelin.mobile.healthyshopper;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/** Runs the main looper until the condition holds, as replies from the backend and background tasks arrive. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
