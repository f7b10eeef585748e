/*
 * Wraps an activity window's existing Window.Callback so that touch events can be observed.
 * dispatchTouchEvent first gives each touch to the wrapped callback, then to the GestureManager
 * together with the decor view, and always reports the touch as consumed. When click interception
 * is on, a loss of window focus triggers a search of the window manager's root views for the
 * focused view. If that view's class name marks an alert or a popup, an event is tracked.
 * release() drops the interceptor and the wrapped callback.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.zalviria.sdk.log.Logger;

import java.util.List;

/**
 * Generic window callback to intercept touch events
 *
 */
public final class TouchInterceptWindowCallback implements Window.Callback {
    /**
     * Receives each touch after the wrapped callback. Once release() sets it to null, touches are
     * no longer forwarded.
     */
    private GestureManager interceptor;
    private Window.Callback wrappedCallback;
    /**
     * Stays null unless interceptClicks is true and the decor view lookup succeeds. It is handed
     * to the interceptor with every touch.
     */
    private View decorView = null;
    private Activity activity;
    private EventTracker eventTracker;
    private Logger logger;
    /**
     * Mirrors interceptClicks and gates the focus-loss check in onWindowFocusChanged.
     */
    private boolean enabled;

    /**
     * Constructor. Configure the window callback with the interceptor and the wrapped callback
     * @param interceptor The interceptor
     * @param callback The wrapped callback
     * @param activity The current activity
     * @param interceptClicks True to use the decor view and to track focus changes
     */
    public TouchInterceptWindowCallback(GestureManager interceptor, Window.Callback callback, Activity activity, boolean interceptClicks, EventTracker eventTracker, Logger logger) {
        this.interceptor = interceptor;
        this.wrappedCallback = callback;
        this.activity = activity;
        this.eventTracker = eventTracker;
        this.enabled = interceptClicks;
        this.logger = logger;
        
        // Get the top window decorView when possible
        try {
        		// If getWindow() or getDecorView() throws, the error is logged and decorView stays
        		// null, so construction still completes.
        		if(!interceptClicks) {
        			this.decorView = null;
    			} else {
    	            this.decorView = activity.getWindow().getDecorView();
    			}
        } catch(Exception e) {
            logger.error("AutomaticTouchInterceptWindowCallback", "L04E003",  "Error getting decorView / window from current activity");
        }
    }

    /*
     * Get root views from the window manager via reflection
     */
    private Object[] getRootViews(Activity activity) {
        // Starting from an empty array means any failure below yields zero root views, and the
        // caller's loop does nothing.
        Object[] rootViews = new View[]{};
        Object windowManagerGlobal = null;
        
        // Get mGlobal
        Object windowManager = activity.getWindowManager();
        if(windowManager != null) {
            try {
                // Reads the window manager's mGlobal field by reflection. On failure the warning
                // is logged and the mViews step below is skipped.
                windowManagerGlobal = ReflectionUtils.getField(windowManager, "mGlobal");
            } catch(Exception e) {
                logger.warning("LOGCAT", "L04E006", "Error obtaining root views: " + e.toString());
                windowManagerGlobal = null;
            }
        }
        
        // Get mViews value
        if(windowManagerGlobal != null) {
            try {
                Object viewsObject = ReflectionUtils.getField(windowManagerGlobal, "mViews");
                // mViews is accepted as an array or a List, both returned as Object[]. Any other
                // type leaves the empty result.
                if (viewsObject instanceof Object[]) {
                    rootViews = (Object[]) viewsObject;
                }
                else if (viewsObject instanceof List) {
                    rootViews = ((List<?>)viewsObject).toArray();
                }
            } catch(Exception e) {
                logger.warning("LOGCAT", "L04E006", "Error obtaining root views: " + e.toString());
            }
        }
        
        return rootViews;
    }
    
    /**
     * After release, getWrappedCallback returns null. dispatchTouchEvent then forwards nothing and
     * just returns true.
     */
    public final void release() {
        interceptor = null;
        wrappedCallback = null;
    }
    
    public final Window.Callback getWrappedCallback() {
        return wrappedCallback;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Every callback except dispatchTouchEvent and onWindowFocusChanged forwards to the
        // wrapped callback and returns its result unchanged.
        return wrappedCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Let the event go through to the wrapped callback first
        try {
            // The wrapped callback's return value is ignored and its exceptions are logged. The
            // interceptor still sees every touch either way.
            if (wrappedCallback != null) {
                wrappedCallback.dispatchTouchEvent(event);
            }
        } catch (Exception e) {
            logger.error("AutomaticTouchInterceptWindowCallback", "L04E005", "Error dispatching touch event: " + e.toString());
        }

        // Then hand the event to the interceptor
        if (interceptor != null) {
            interceptor.onTouch(event, this.decorView);
        }
        
        // Always reports the touch as consumed, whatever the wrapped callback returned.
        return true;
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return wrappedCallback.dispatchTrackballEvent(event);
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        wrappedCallback.onActionModeFinished(mode);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        wrappedCallback.onActionModeStarted(mode);
    }

    @Override
    public final void onAttachedToWindow() {
        wrappedCallback.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        wrappedCallback.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrappedCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        return wrappedCallback.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        wrappedCallback.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrappedCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return wrappedCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        wrappedCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View v, Menu menu) {
        return wrappedCallback.onPreparePanel(featureId, v, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return wrappedCallback.onSearchRequested();
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return wrappedCallback.onSearchRequested(searchEvent);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrappedCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The wrapped callback gets every focus change first, whether or not interception is
        // enabled.
        wrappedCallback.onWindowFocusChanged(hasFocus);
        
        try {
            if (this.activity == null || !enabled) return;
            
            // Only focus losses are of interest
            if (hasFocus) return;
            
            Object[] rootViews = getRootViews(this.activity);
            View currentFocus = null;
            
            // Keep the focused view of the last root view
            for(int i = 0; i < rootViews.length; i++) {
                // Each root view is cast to View. A non-View entry throws, and the outer catch
                // logs it as a warning.
                currentFocus = ((View)rootViews[i]).findFocus();
            }

            // Check if the focus is null first
            if (currentFocus == null) return;
            
            try {
                // Check popup, alertDialog...
                String className = currentFocus.getClass().toString();
                // Matching is by substring of the class name. A class name containing
                // "PopupWindow" tracks POP_UP_VIEW_APPEAR under "UZ" with that name. Other classes
                // track nothing.
                if (className.contains("AlertController")) {
                    eventTracker.trackEvent("UZ", "ALERT_CONTROLLER_APPEAR", className);
                } else if (className.contains("PopupWindow")) {
                    eventTracker.trackEvent("UZ", "POP_UP_VIEW_APPEAR", className);
                }
            } catch (Exception e) {
                logger.error("LOGCAT", "L04E006", "Error obtaining root views: " + e.toString());
            }
        } catch(Exception e) {
            logger.warning("LOGCAT", "L04E006", "Error obtaining root views: " + e.toString());
        }
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrappedCallback.onWindowStartingActionMode(callback, type);
    }
}
