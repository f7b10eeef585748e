/*
 * Answers screen and device questions through the Context in context: tablet check, screen size in
 * pixels or dp, status bar height, navigation bar presence and package name. The Context comes
 * from the constructor or from ScreenInfoMembersInjector. The no-argument constructor leaves it
 * null until injection. The static helpers work on a given Activity instead.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenInfo {

    Context context;

    public ScreenInfo() {}

    public ScreenInfo(Context context) {
        this.context = context;
    }

    /**
     * Matches on class-name text only: local names containing "com.zalviria." or classes in the
     * videoquestion package.
     */
    public static boolean isZalviRiaActivity(Activity activity) {
        return activity.getLocalClassName().contains("com.zalviria.") ||
               activity.getClass().toString().contains("com.zalviria.uzapp.videoquestion");
    }

    public final boolean isTablet() {

        // The threshold is a smallest width of 600 dp, e.g. 411 dp gives false and 800 dp gives
        // true.
        boolean tablet = ((context.getResources().getConfiguration().smallestScreenWidthDp)   >= 600);
        return tablet;
    }

    /**
     * On Lollipop and later, clearing the flag hands drawing of the system bar backgrounds back to
     * the system. Below Lollipop this does nothing.
     */
    public static void clearStatusBarFlag(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Returns the size in dp as if in portrait, with width the shorter side. E.g. 1920×1080 px at
     * density 3.0 gives width 360 and height 640.
     */
    public final Rect getScreenSizeDp() {

        // Finding screen data
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point outSize = new Point();
        // Display.getSize reports the area available to the app, which may exclude system
        // decorations such as the navigation bar.
        display.getSize(outSize);

        int screenWidth = outSize.x;
        int screenHeight = outSize.y;

        float density = context.getResources().getDisplayMetrics().density;

        int width = screenWidth;
        int height = screenHeight;

        if (width > height) {
            int aux = width;
            width = height;
            height = aux;
        }

        width = Math.round(width / density);
        height = Math.round(height / density);

        Rect bounds = new Rect(0,0,width,height);
        return bounds;
    }

    /**
     * Pixel size in the current orientation; unlike getScreenSizeDp, width and height are not
     * swapped.
     */
    public final Rect getScreenSizePx() {

        // Finding screen data
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point outSize = new Point();
        display.getSize(outSize);

        int width = outSize.x;
        int height = outSize.y;
        Rect bounds = new Rect(0,0,width,height);
        return bounds;
    }

    public final int getStatusBarHeight() {

        int result = 0;
        // Looks up the platform dimen by name. An id of 0 means it wasn't found, and the result
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Whether the device draws an on-screen navigation bar, as the platform configures it.
     */
    public final boolean hasNavigationBar() {
        int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing platform resource yields false.
        return resourceId > 0 && context.getResources().getBoolean(resourceId);
    }

    public final String getPackageName() {

        return context.getPackageName();
    }
}
