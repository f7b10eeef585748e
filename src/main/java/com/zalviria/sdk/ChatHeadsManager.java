/*
 * Keeps one draggable floating view per activity, added straight to that activity's WindowManager
 * as a sub-window and tracked in a weak map, so an entry goes away once its activity is collected.
 * show() builds the view through the factory, wires touch handling and a frame-driven controller,
 * then places and snaps it. Touches move the view with the finger, and on release it is flung to
 * the nearer side edge. The shared position array, positionRatio and layoutParams carry the
 * current spot between the touch listener, the controller callbacks and the delayed snap
 * runnables. The injected fields must be set, and register() called, before the orientation
 * receiver can react; destroy() undoes both and resets initialization.
 */
package com.zalviria.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.task.TaskBarActivity;

import java.util.WeakHashMap;

public final class ChatHeadsManager {

  /**
   * Horizontal position as a fraction of screen width; constrainToScreen snaps right when this is
   * above 0.5 and then stores exactly 1.0 or 0.0. Example: x 700 on a 1080-wide screen gives about
   * 0.65, so the head goes to the right edge.
   */
  float positionRatio;
  /**
   * Set by hideToEdge and cleared by showFull; fadeTo turns the view invisible at the end of its
   * fade only while this is set, and show() applies it to new views unless reset is passed.
   */
  boolean hidden = false;
  /**
   * Most recently shown activity; fades, snaps and the touch scale animation look up their view
   * through this activity.
   */
  Activity activity;
  ScreenInfo screenMetrics;
  ResourceConfig settings;
  Study dragController;
  Logger logger;
  Runnable fadeRunnable;
  /**
   * Resolved only when get() is first called; show() attaches each new view to it and
   * removeFromActivity detaches.
   */
  Lazy2<RecordManager> overlayTracker;
  Context context;
  GestureDetector.OnGestureListener gestureListener;
  Handler handler;
  DensityConverter dimens;
  private BroadcastReceiver orientationReceiver;

  ChatHeadViewFactory viewFactory;

  /**
   * Weak keys let an activity be collected without an explicit detach; its view entry then
   * disappears from the map.
   */
  private final WeakHashMap<Activity, View> viewsByActivity = new WeakHashMap<>();
  /**
   * Current x and y of the chat head. The starting {1, 1} lets initPosition tell that y has never
   * been set, and getLocationOnScreen writes into this same array on every touch.
   */
  final int[] position = {1, 1};
  private WindowManager.LayoutParams layoutParams;
  private OnChatHeadTapListener tapListener;
  private FrameScheduler scheduler;
  /**
   * Counts controller frames that land exactly on the right edge; the second such frame pauses the
   * spring, and start() resets the count.
   */
  private int edgeHitCount = 0;
  /**
   * True once fadeTo has run; show() then starts new views at 0.7 alpha instead of scheduling
   * another fade.
   */
  private boolean dimmed = false;
  private boolean receiverRegistered = false;
  /**
   * Guards initPosition so the starting position is computed once until destroy() clears it.
   */
  private boolean initialized = false;

  public ChatHeadsManager() {
    orientationReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          logger.debug("ChatHeadsManager", "LANDSCAPE");
        } else {
          logger.debug("ChatHeadsManager", "PORTRAIT");
        }
        // Snaps without a fling after 800 ms instead of the 100 ms default, using the screen size
        // read when the runnable runs.
        constrainToScreen(false, 800);
      }
    };

    gestureListener = new GestureDetector.OnGestureListener() {
      @Override
      public boolean onDown(MotionEvent event) {
        return true;
      }

      @Override
      public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        return false;
      }

      @Override
      public void onLongPress(MotionEvent event) {}

      @Override
      public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        return false;
      }

      @Override
      public void onShowPress(MotionEvent event) {}

      @Override
      public boolean onSingleTapUp(MotionEvent event) {
        logger.debug("ChatHeadsManager", "Single Tap Up");
        // Without a listener a tap does nothing; with one, the head is hidden before the listener
        // runs.
        if (tapListener != null) {
          hideToEdge();
          tapListener.onTap();
        }
        return false;
      }
    };

    // Dims the chat head unless it is already dimmed
    fadeRunnable = new Runnable() {
      @Override
      public void run() {
        if (!dimmed) {
          fadeTo(0.7f);
        }
      }
    };

    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Centers vertically in the area below the status bar and stores the result in position[1].
   * Example: a 1920 px screen, a status bar converting to 72 px and a 150 px head give (1920 - 72)
   * / 2 - 75 = 849.
   */
  private int calculateY(View chatHead) {
    position[1] = (getScreenHeight() - dimens.dpToPx(screenMetrics.getStatusBarHeight())) / 2
      - chatHead.getHeight() / 2;
    return position[1];
  }

  /**
   * Listens for configuration changes on the injected context; destroy() unregisters only when
   * this has run.
   */
  public final void register() {
    context.registerReceiver(
      orientationReceiver,
      new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
    );

    receiverRegistered = true;
  }

  public final void detach(Activity activity) {
    removeFromActivity(activity, true);
  }

  /**
   * Adds a chat head to the activity unless ScreenInfo.isZalviRiaActivity matches it or it already
   * has one. With reset true the head is shown even if it was hidden.
   */
  public final void show(final Activity activity, boolean reset) {
    if (ScreenInfo.isZalviRiaActivity(activity)) {
      return;
    }

    if (viewsByActivity.containsKey(activity)) {
      return;
    }

    final WindowManager windowManager = activity.getWindowManager();
    final View chatHead = createView();

    // Dragging works in raw screen coordinates: the down event stores the head's and the finger's
    // start points, and each move adds the finger's offset to the head's start point.
    chatHead.setOnTouchListener(new View.OnTouchListener() {
      private int startX;
      private int startY;
      private float touchStartX;
      private float touchStartY;

      private final GestureDetector detector = new GestureDetector(context, gestureListener);
      private final ChatHeadsManager chatHeads = ChatHeadsManager.this;

      public boolean onTouch(View view, MotionEvent event) {
        // Refreshes position from the view's real screen location before every event, so the drag
        // start and the release ratio use where the view actually is.
        view.getLocationOnScreen(chatHeads.position);
        detector.onTouchEvent(event);

        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Touching restores full opacity and cancels the pending dim; pausing the controller
            // stops a running fling from moving the view under the finger.
            chatHeads.showFull();
            chatHeads.handler.removeCallbacks(chatHeads.fadeRunnable);
            startX = position[0];
            startY = position[1];
            touchStartX = event.getRawX();
            touchStartY = event.getRawY();
            dragController.pause();

            // Image previews show the flipped background while pressed and a fresh capture on
            // release.
            if (view instanceof PreviewViewFactory.ImagePreview) {
              ((PreviewViewFactory.ImagePreview)view).getImageView().setImageBitmap(chatHeads.settings.getFlippedBackground());
            }

            // A 100 ms shrink to 90% followed by a 100 ms return to full size; the return set is
            // started from the shrink's end callback, so the two run in sequence.
            View chatHeadView = getViewFor(chatHeads.activity);
            if(chatHeadView != null) {
              final ObjectAnimator
                      scaleDownX = ObjectAnimator.ofFloat(chatHeadView, View.SCALE_X, 0.9f).setDuration(100),
                      scaleDownY = ObjectAnimator.ofFloat(chatHeadView, View.SCALE_Y, 0.9f).setDuration(100),
                      scaleUpX = ObjectAnimator.ofFloat(chatHeadView, View.SCALE_X, 1.0f).setDuration(100),
                      scaleUpY = ObjectAnimator.ofFloat(chatHeadView, View.SCALE_Y, 1.0f).setDuration(100);
              final AnimatorSet
                      scaleDownAnim = new AnimatorSet(),
                      scaleUpAnim = new AnimatorSet();

              scaleDownAnim.playTogether(scaleDownX, scaleDownY);
              scaleDownAnim.setInterpolator(new AccelerateDecelerateInterpolator());
              scaleDownAnim.start();
              scaleDownAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {}

                @Override
                public void onAnimationEnd(Animator animator) {
                  scaleUpAnim.playTogether(scaleUpX, scaleUpY);
                  scaleUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                  scaleUpAnim.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {}

                @Override
                public void onAnimationRepeat(Animator animator) {}
              });
            }


            return true;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            // The ratio is taken before snapping, so the release spot decides the side;
            // constrainToScreen(true) then hands the snap to the controller as a fling, and the
            // dim timer restarts.
            positionRatio = (float) chatHeads.position[0] / chatHeads.getScreenWidth();
            chatHeads.constrainToScreen(true, null);
            if (view instanceof PreviewViewFactory.ImagePreview) {
              ((PreviewViewFactory.ImagePreview) view).getImageView().setImageBitmap(chatHeads.settings.capture());
            }
            chatHeads.scheduleFade();
            return true;
          case MotionEvent.ACTION_MOVE:
            // Example: a head at 500 when the finger went down at 520, with the finger now at 600,
            // moves the head to 580.
            int newX = startX + (int) (event.getRawX() - touchStartX);
            int newY = startY + (int) (event.getRawY() - touchStartY);
            chatHeads.moveTo(newX, newY, windowManager, chatHead);
            return true;
          default:
            break;
        }

        return false;
      }
    });

    // The map entry and current activity are set before the view is added, so retries and snaps
    // can find it.
    viewsByActivity.put(activity, chatHead);
    this.activity = activity;

    layoutParams = createLayoutParams();

    addViewWithRetry(windowManager, activity.getWindow(), chatHead, 0);

    // Each show() replaces the scheduler and the controller shared by all chat heads.
    dragController = (scheduler = FrameScheduler.create()).createController();
    final DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    final ChatHeadsManager self = this;
    // setListener receives each frame and moves the view to the frame's x; stop() snaps without a
    // fling once the motion ends.
    dragController.setController(new TaskController() {
      public void start() {
        logger.debug("ChatHeadsManager", "lastX " + position[0]);
        edgeHitCount = 0;
      }

      public void setListener(Study springSystem) {
        layoutParams.x = (int)(springSystem.getX());

        try {
          windowManager.updateViewLayout(chatHead, layoutParams);

          // Detects the right edge with the display metrics read in show(), not with
          // screenMetrics.
          if (layoutParams.x == (metrics.widthPixels - chatHead.getWidth())) {
            edgeHitCount++;
          }

          if (edgeHitCount > 1) {
            springSystem.pause();
          }
        } catch (Exception e) {
          // Ignore
        }

        position[0] = layoutParams.x;
      }

      public void stop() {
        self.constrainToScreen(false, null);
      }
    });

    // Only the first head shown is positioned here; later views start from position through
    // createLayoutParams. The delayed call returns at once if the first call finished.
    if (!initialized) {
      initPosition(chatHead, windowManager);
      handler.postDelayed(new Runnable() {
        public void run() {
          initPosition(chatHead, windowManager);
        }
      }, 100L);
    }

    if (reset) {
      hidden = false;
      chatHead.setVisibility(View.VISIBLE);
    } else if (hidden) {
      chatHead.setVisibility(View.INVISIBLE);
    } else {
      chatHead.setVisibility(View.VISIBLE);
    }

    // A dimmed head stays dimmed on the new activity; otherwise it starts opaque and the 3-second
    // dim timer restarts.
    if (dimmed) {
      chatHead.setAlpha(0.7f);
    } else {
      chatHead.setAlpha(1.0f);
      scheduleFade();
    }

    constrainToScreen(false, null);
    overlayTracker.get().attach(chatHead);
  }

  /**
   * Keeps layoutParams and position in step; exceptions from updateViewLayout are ignored.
   */
  private void moveTo(int x, int y, WindowManager windowManager, View chatHead) {
    layoutParams.x = x;
    layoutParams.y = y;
    position[0] = x;
    position[1] = y;

    try {
      windowManager.updateViewLayout(chatHead, layoutParams);
    } catch (Exception e) {
    }
  }

  /**
   * Starts the head at x equal to the screen width, so positionRatio is 1.0 and the following snap
   * puts it on the right edge; y is centered only while it is still at the starting value of 1 or
   * less.
   */
  private void initPosition(View chatHead, WindowManager windowManager) {
    if (initialized) {
      return;
    }

    logger.debug("ChatHeadsManager", "Initializing chatheads.");

    position[0] = getScreenWidth();

    if (position[1] <= 1) {
      position[1] = calculateY(chatHead);
    }

    positionRatio = (float) position[0] / getScreenWidth();
    moveTo(position[0], position[1], windowManager, chatHead);
    constrainToScreen(false, null);
    initialized = true;
  }

  /**
   * Gives up once retry passes 5. An inactive window or an unexpected failure schedules another
   * try 100 ms later with the count raised; an IllegalStateException removes the view and tries
   * again at once with the same count.
   */
  private void addViewWithRetry(
    final WindowManager windowManager,
    final Window window,
    final View chatHead,
    final int retry
  ) {
    if (retry > 5) {
      return;
    }

    // Fresh params are built from the current position on each attempt.
    layoutParams = createLayoutParams();

    try {
      if (!window.isActive()) {
        retryAddView(windowManager, window, chatHead, retry);
        return;
      }

      windowManager.addView(chatHead, layoutParams);
    } catch (IllegalStateException e) {
      windowManager.removeViewImmediate(chatHead);
      addViewWithRetry(windowManager, window, chatHead, retry);
    } catch (Exception e) {
      retryAddView(windowManager, window, chatHead, retry);
    }
  }

  public final void setTapListener(OnChatHeadTapListener listener) {
    tapListener = listener;
  }

  /**
   * A sub-window layered over the activity that is neither focusable nor touch modal, so keys and
   * touches outside the head still reach the activity while outside touches are reported. LEFT |
   * TOP gravity makes x and y offsets from the top-left corner.
   */
  private WindowManager.LayoutParams createLayoutParams() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.LAST_SUB_WINDOW,
      WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      PixelFormat.TRANSLUCENT
    );

    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.x = position[0];
    params.y = position[1];

    return params;
  }

  /**
   * Clamps y between the status bar and the bottom, then moves x to the nearer side edge, all
   * inside a runnable posted after delayMs (100 when null or negative). Example with a 1080 px
   * screen and a 150 px head: the right side gives 1080 - 75 - 75 = 930 and the left side gives 0.
   * With fling set, the controller animates from the current x to the target instead of jumping
   * there.
   */
  private void constrainToScreen(
    final boolean fling,
    Integer delayMs
  ) {
    final int chatHeadHeight = 0;
    final View chatHead = getViewFor(activity);

    if (delayMs == null || delayMs < 0) {
      delayMs = 100;
    }

    if (chatHead != null) {
      handler.postDelayed(new Runnable() {
        public void run() {
          // destroy() may have cleared the activity before the delay elapsed.
          if (activity == null) {
            return;
          }

          final int y = position[1], statusHeight = screenMetrics.getStatusBarHeight(),
            screenHeight = getScreenHeight();

          if (y < statusHeight) {
            moveTo(position[0], statusHeight, activity.getWindowManager(), chatHead);
          } else if (y > (screenHeight - chatHead.getHeight() - chatHeadHeight)) {
            moveTo(position[0], screenHeight - chatHead.getHeight() - chatHeadHeight, activity.getWindowManager(), chatHead);
          }

          int distance = chatHead.getWidth() / 2, x;

          if (positionRatio > 0.5) {
            x = getScreenWidth() - distance;
            positionRatio = 1.0f;
          } else {
            positionRatio = 0.0f;
            x = distance;
          }

          x = x - distance;

          logger.debug("ChatHeadsManager", "constraint! x: " + x + " y: " + y);

          // A fling leaves position and layoutParams to the controller's frame callbacks.
          if (fling) {
            dragController.setLastX(position[0]);
            dragController.setTargetX(x);
            return;
          }

          position[0] = x;
          layoutParams.x = position[0];

          try {
            WindowManager windowManager = activity.getWindowManager();
            windowManager.updateViewLayout(getViewFor(activity), layoutParams);
          } catch (Exception e) {
            // Ignore
          }
        }

      }, delayMs);
    }
  }

  /**
   * Stops retrying once the view's map entry is gone, such as after detach or destroy, and
   * re-snaps after each new attempt.
   */
  private void retryAddView(final WindowManager windowManager, final Window window, final View chatHead, final int retry) {
    logger.debug("ChatHeadsManager", "Error addView retry: " + retry);

    handler.postDelayed(new Runnable() {
      public void run() {
        if (!viewsByActivity.containsValue(chatHead)) {
          return;
        }
        addViewWithRetry(windowManager, window, chatHead, retry + 1);
        constrainToScreen(false, null);
      }
    }, 100L);
  }

  final View getViewFor(Activity activity) {
    return activity == null
      ? null
      : viewsByActivity.get(activity);
  }

  private View createView() {
    return viewFactory.createView(context, settings, dimens);
  }

  final int getScreenWidth() {
    return screenMetrics.getScreenSizePx().width();
  }

  private int getScreenHeight() {
    return screenMetrics.getScreenSizePx().height();
  }

  /**
   * Measures a freshly created view and, as a side effect, overwrites position[1].
   */
  public final int getDefaultY() {
    return calculateY(createView());
  }

  /**
   * TaskBarActivity is skipped. removeViewImmediate is tried first, with removeView as the
   * fallback; an IllegalArgumentException still drops the map entry, while an
   * IllegalStateException keeps it. The remove flag lets destroy() loop over the map's keys
   * without changing the map, which would throw ConcurrentModificationException.
   */
  private void removeFromActivity(Activity activity, boolean remove) {
    if (activity.getClass() == TaskBarActivity.class) {
      return;
    }

    WindowManager wm = activity.getWindowManager();
    View chatHead = getViewFor(activity);

    if (chatHead != null) {
      try {
        try {
          wm.removeViewImmediate(chatHead);
        } catch (Exception e) {
          logger.debug("ChatHeadsManager", "ERROR: removeViewImmediate falling back to removeView" + e);
          wm.removeView(chatHead);
        }

        if (remove) {
          viewsByActivity.remove(activity);
        }
      } catch (IllegalArgumentException e) {
        logger.debug("ChatHeadsManager", "ERROR: removeViewImmediate" + e);
        if (remove) {
          viewsByActivity.remove(activity);
        }
      } catch (IllegalStateException e) {
        logger.debug("ChatHeadsManager", "Error: IllegalStateException " + e);
      }
    }

    overlayTracker.get().detach(chatHead);
  }

  /**
   * Removing first means each call restarts the 3-second timer rather than adding another dim.
   */
  final void scheduleFade() {
    handler.removeCallbacks(fadeRunnable);
    handler.postDelayed(fadeRunnable, 3000L);// 3 seconds
  }

  public final Point getPosition() {
    return new Point(position[0], position[1]);
  }

  /**
   * Marks the head dimmed before animating, so a later show() keeps that state. When a fade ends
   * with hidden set, the view becomes invisible and the listener is cleared, so later alpha
   * animations don't hide it.
   */
  private void fadeTo(float startAlpha) {
    dimmed = true;
    final View chatHead = getViewFor(activity);

    if (chatHead != null) {
      chatHead
        .animate()
        .alpha(startAlpha)
        .setDuration(100L)
        .setListener(new Animator.AnimatorListener() {
          public void onAnimationStart(Animator animator) {

          }

          public void onAnimationEnd(Animator animator) {
            if (hidden) {
              chatHead.setVisibility(View.INVISIBLE);
              chatHead
                .animate()
                .setListener(null);
            }
          }

          public void onAnimationCancel(Animator animator) {

          }

          public void onAnimationRepeat(Animator animator) {

          }
        });
    }
  }

  public final void hideToEdge() {
    hidden = true;
    fadeTo(0.0f);
  }

  /**
   * Clears both states, but the view changes and the dim timer restarts only when the current
   * activity has a view.
   */
  public final void showFull() {
    dimmed = false;
    hidden = false;
    View chatHead = getViewFor(activity);

    if (chatHead != null) {
      chatHead.setVisibility(View.VISIBLE);
      chatHead
        .animate()
        .alpha(1.0f)
        .setDuration(100L);

      scheduleFade();
    }
  }

  /**
   * Removes the views while keeping the map entries, unregisters the receiver if it was
   * registered, then clears the map, so a following show() runs initPosition again.
   */
  public final void destroy() {
    for (Activity activity : this.viewsByActivity.keySet()) {
      removeFromActivity(activity, false);
    }

    if (receiverRegistered) {
      context.unregisterReceiver(orientationReceiver);
      receiverRegistered = false;
    }

    viewsByActivity.clear();
    activity = null;
    initialized = false;
  }
}
