/*
 * Gesture detector that reports each recognised long press to a LongPressListener as the touch's x
 * and y. The SimpleOnGestureListener's other callbacks keep their default behaviour.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class LongPressDetector extends GestureDetector {

    public interface LongPressListener {
        void onLongPress2(float x, float y);
    }

    public LongPressDetector(Context context, final LongPressListener listener) {
        super(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress2(e.getX(), e.getY());
            }
        });
    }

}
