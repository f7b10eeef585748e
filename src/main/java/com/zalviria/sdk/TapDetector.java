/*
 * Gesture detector that reports single and double taps to a TapListener with the tap's x and y.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapDetector extends GestureDetector {

    public interface TapListener {
        void onSingleTap(float x, float y);
        void onDoubleTap2(float x, float y);
    }

    public TapDetector(Context context, final TapListener listener) {
        super(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap2(e.getX(), e.getY());
                // Single taps are reported only once GestureDetector confirms no second tap
                // followed. A double tap therefore produces only onDoubleTap2, and both callbacks
                // return the superclass result.
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTap(e.getX(), e.getY());
                return super.onSingleTapConfirmed(e);
            }

        });
    }

}
