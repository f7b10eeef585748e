/*
 * Callbacks GestureManager fans out to each listener for raw touches, taps, swipes, scrolls and
 * scale ends.
 */
package com.zalviria.sdk;

import android.view.MotionEvent;

public interface GestureListener {
    void onDoubleTap();

    void onScaleEnd();

    void onScroll();

    void onSingleTap();

    void onSwipe(String str);

    void onTouchDown();

    void onTouchEvent(MotionEvent motionEvent);

    void onTouchUp();
}
