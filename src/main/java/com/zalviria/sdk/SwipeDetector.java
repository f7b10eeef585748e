/*
 * Gesture detector that turns horizontal flings into "LEFT" or "RIGHT" calls on a SwipeListener2,
 * passing the fling's start point.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeDetector extends GestureDetector {

    public interface SwipeListener2 {
        void onSwipe(String direction, float x, float y);
    }

    public SwipeDetector(Context context, final SwipeListener2 listener) {
        super(context, new GestureDetector.SimpleOnGestureListener() {

            // Distances are compared in raw pixels as the motion events report them. Velocity is
            // in pixels per second as GestureDetector reports it.
            private static final int SWIPE_Y_DISTANCE = 250;
            private static final int SWIPE_X_DISTANCE = 120;
            private static final int THRESHOLD_VELOCITY = 200;

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                try {
                    // Ignore if the Y axis over the threshold
                	if (Math.abs(event1.getY() - event2.getY()) > SWIPE_Y_DISTANCE) {
                        return false;
                	}

                    // Example: a start x of 400 and an end x of 250 travel 150, which is over 120.
                    // With velocityX of -900, the absolute value passes 200, so LEFT is reported.
                    if (event1.getX() - event2.getX() > SWIPE_X_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY) {
                        listener.onSwipe("LEFT", event1.getX(), event1.getY());
                    } else if (event2.getX() - event1.getX() > SWIPE_X_DISTANCE && Math.abs(velocityX) > THRESHOLD_VELOCITY){
                        listener.onSwipe("RIGHT", event1.getX(), event1.getY());
                    }
                } catch (Exception e) {
                    //ignore
                }
                // Exceptions are swallowed, and false is returned even after a swipe is reported.
                return false;
            }
        });
    }

}
