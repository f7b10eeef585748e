/*
 * Takes each intercepted touch, stores its coordinates and the touched view's resource name in the
 * shared TrackingPayload, then passes it to every GestureListener and to four detectors. The
 * detectors report back through the anonymous listener fields, which turn swipe, long press, tap,
 * double tap and scale end into GestureListener calls. The detectors are built in a Runnable
 * posted to the main looper, so onTouch must not be called before that Runnable has run, or the
 * detector fields are still null.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.zalviria.sdk.LongPressDetector.LongPressListener;
import com.zalviria.sdk.SwipeDetector.SwipeListener2;
import com.zalviria.sdk.TapDetector.TapListener;
import com.zalviria.sdk.log.Logger;

import java.util.List;

public final class GestureManager {
    /**
     * Iterated on every touch and every detector callback.
     */
    List<GestureListener> listeners;
    Logger logger;
    TrackingPayload navigationState;
    private ScaleGestureDetector scaleDetector;
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true makes the detector keep tracking this gesture, so onScaleEnd is
            // reached later.
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Returning false tells the detector the event was not consumed, so scale motion keeps
            // accumulating from the gesture's start.
            return false;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // The focus coordinates are read but not passed on to listeners.
            scaleGestureDetector.getFocusX();
            scaleGestureDetector.getFocusY();
            for (GestureListener listener : GestureManager.this.listeners) {
                listener.onScaleEnd();
            }
        }
    };
    /**
     * Every callback from the long-press detector reaches listeners as onScroll, without
     * coordinates.
     */
    private final LongPressListener scrollListener = new LongPressListener() {
        @Override
        public final void onLongPress2(float f, float f2) {
            for (GestureListener listener : GestureManager.this.listeners) {
                listener.onScroll();
            }
        }
    };
    private LongPressDetector scrollDetector;
    private SwipeDetector swipeDetector;
    /**
     * Only the direction string is forwarded; the two float values are dropped.
     */
    private final SwipeListener2 swipeListener = new SwipeListener2() {
        @Override
        public final void onSwipe(String direction, float f, float f2) {
            for (GestureListener listener : GestureManager.this.listeners) {
                listener.onSwipe(direction);
            }
        }
    };
    private TapDetector tapDetector;
    /**
     * Single and double taps are forwarded without their coordinates.
     */
    TapListener tapListener = new TapListener() {
        @Override
        public final void onSingleTap(float f, float f2) {
            for (GestureListener listener : GestureManager.this.listeners) {
                listener.onSingleTap();
            }
        }

        @Override
        public final void onDoubleTap2(float f, float f2) {
            for (GestureListener listener : GestureManager.this.listeners) {
                listener.onDoubleTap();
            }
        }
    };

    /**
     * Because post is asynchronous, the detectors exist only after the Runnable runs, even when
     * this constructor itself runs on the main thread.
     */
    public GestureManager(final Context context) {
        // The detectors are created on the main thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                GestureManager.this.swipeDetector = new SwipeDetector(context, GestureManager.this.swipeListener);
                GestureManager.this.scrollDetector = new LongPressDetector(context, GestureManager.this.scrollListener);
                GestureManager.this.scaleDetector = new ScaleGestureDetector(context, GestureManager.this.scaleListener);
                GestureManager.this.tapDetector = new TapDetector(context, GestureManager.this.tapListener);
            }
        });
    }

    // Returns the last leaf view whose visible area contains the point.
    private View findTouchedView(View view, int x, int y) {
        // Depth-first: in a ViewGroup every child is searched and the last non-null hit wins, and
        // the group itself is never returned. Example: children A and B both cover x=75, so B is
        // returned. An exception in any one call makes that call return null.
        View result = null;
        try {
            if (view instanceof ViewGroup) {
                View lastHit = null;
                for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                    View childHit = findTouchedView(((ViewGroup) view).getChildAt(index), x, y);
                    if (childHit != null) {
                        lastHit = childHit;
                    }
                }
                result = lastHit;
            } else {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    result = view;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public final void onTouch(MotionEvent motionEvent, View view) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Coordinates are truncated toward zero and stored as decimal strings, e.g. x=12.7 becomes
        // "12".
        this.navigationState.setText("" + x);
        this.navigationState.setType("" + y);
        if (view != null) {
            View touchedView = findTouchedView(view, (int) motionEvent.getX(), (int) motionEvent.getY());
            String viewName = null;
            // touchedView is null when nothing matched; the resulting exception, like a missing
            // resource name, is caught here and only logged at debug level.
            try {
                String resourceName = touchedView.getResources().getResourceName(touchedView.getId());
                if (!resourceName.contains(":id/emptyclass")) {
                    viewName = resourceName;
                }
            } catch (Exception e) {
                this.logger.debug("GestureManager", "Error getting lastView touched name");
            }
            // The payload keeps the last named view; a touch on an unnamed view leaves the earlier
            // name in place.
            if (viewName != null) {
                this.navigationState.setVersionName(viewName);
                this.logger.debug("GestureManager", "Last view touched: " + viewName + String.valueOf(touchedView.getClass()));
            }
        }
        // Every listener sees the raw event before any up or down callback and before the
        // detectors run.
        for (GestureListener listener : this.listeners) {
            listener.onTouchEvent(motionEvent);
        }
        // Action values 1 and 0 are MotionEvent.ACTION_UP and ACTION_DOWN; getAction carries
        // pointer-index bits, so a secondary pointer going up or down does not match.
        if (motionEvent.getAction() == 1) {
            for (GestureListener listener : this.listeners) {
                motionEvent.getActionIndex();
                listener.onTouchUp();
            }
        }
        if (motionEvent.getAction() == 0) {
            for (GestureListener listener : this.listeners) {
                motionEvent.getActionIndex();
                listener.onTouchDown();
            }
        }
        // Each detector sees every event in this fixed order; all four are null until the
        // constructor's posted Runnable has run.
        this.swipeDetector.onTouchEvent(motionEvent);
        this.scaleDetector.onTouchEvent(motionEvent);
        this.scrollDetector.onTouchEvent(motionEvent);
        this.tapDetector.onTouchEvent(motionEvent);
    }
}
