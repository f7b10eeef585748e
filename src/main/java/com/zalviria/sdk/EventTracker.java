/*
 * Records touch and gesture events into one shared TrackingPayload and hands it to the event
 * sender. The constructor fixes the path and the screen size in dp. Each trackEvent call, once
 * tracking is enabled, refreshes the orientation, timestamp and three tags on that same payload
 * object and then calls handleRecord. The context, logger, eventSender and taskQueue fields are
 * set by EventTrackerMembersInjector, so injection must happen before enable() and before any
 * event is tracked. The gestureListener maps each gesture callback to a fixed tag triple.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.MotionEvent;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.task.EndTaskInfoBuilder;

import java.util.Date;
import java.util.TimeZone;

public final class EventTracker {
    Context context;
    StudyParams session;
    EndTaskInfoBuilder taskQueue;
    Logger logger;
    ClickStreamEventManager eventSender;
    private TrackingPayload payload;
    private ScreenInfo viewport;
    /**
     * Starts false, so events are dropped until enable() is called.
     */
    private boolean enabled = false;

    public EventTracker(TrackingPayload payload, ScreenInfo viewport) {
        this.payload = payload;
        this.viewport = viewport;
        payload.setPath("150");
        this.payload.setScreenWidth(String.valueOf(this.viewport.getScreenSizeDp().width()));
        this.payload.setScreenHeight(String.valueOf(this.viewport.getScreenSizeDp().height()));
    }

    public final TrackingPayload getPayload() {
        return this.payload;
    }

    public final void trackEvent(String tag1, String tag2, String tag3) {
        if (!this.enabled) {
            return;
        }
        this.logger.verbose("TrackingManager", "L04E001", "Send event with (tag1, tag2, tag3) = (" + tag1 + ", " + tag2 + ", " + tag3 + ")");
        // Configuration orientation 1 is portrait; any other value, including landscape, records
        // "0".
        this.payload.setOrientation(this.context.getResources().getConfiguration().orientation == 1 ? "1" : "0");
        // Timestamp is shifted by the local time zone offset
        this.payload.setTimestamp(String.valueOf(StudyParams.currentMillis() - ((long) TimeZone.getDefault().getOffset(new Date().getTime()))));
        this.payload.setTag1(tag1);
        this.payload.setTag2(tag2);
        this.payload.setTag3(tag3);
        // The same payload instance is reused for every event, and this class does not copy it
        // before passing it on.
        this.eventSender.handleRecord(this.payload);
    }

    public final void enable() {
        this.enabled = true;
    }

    public final void disable() {
        this.enabled = false;
    }

    public final void setUserCode(String userId) {
        this.payload.setUserCode(userId);
    }

    public final void setContentType(String contentType) {
        this.payload.setContentType(contentType);
    }

    public GestureListener gestureListener = new GestureListener() {
        @Override
        public final void onScroll() {
            trackEvent("UZ", "GESTURE", "LONG_PRESS");
        }

        @Override
        public final void onTouchEvent(MotionEvent motionEvent) {
        }

        @Override
        public final void onTouchUp() {
            trackEvent("UZ", "TOUCH", "END");
        }

        @Override
        public final void onTouchDown() {
            trackEvent("UZ", "TOUCH", "START");
            // The click count is bumped only when a taskQueue is present.
            if (taskQueue != null) {
                taskQueue.incrementClickCount();
            }
        }

        @Override
        public final void onSwipe(String direction) {
            trackEvent("UZ", "GESTURE", "SWIPE");
        }

        @Override
        public final void onScaleEnd() {
            trackEvent("UZ", "GESTURE", "PINCH");
        }

        @Override
        public final void onSingleTap() {
            trackEvent("UZ", "GESTURE", "TAP");
        }

        @Override
        public final void onDoubleTap() {
            trackEvent("UZ", "GESTURE", "DOUBLE_TAP");
        }
    };
}
