/*
 * Shows a full-screen task panel that grows out of the floating head, lets the user report
 * success, abandon or quit, and shrinks back before finishing. onCreate waits until
 * StudyCoordinator.component has injected the fields. It then builds a TaskView holding a
 * scrolling description and one or two buttons, and reports each choice to the TaskBarListener
 * taken from TaskConfig. Buttons, background taps, the back key, the logo and TaskConfig's dialog
 * hook all close the panel through dismissAnimated. The lifecycle methods pair RecordManager
 * attach with detach and mute with unmute, and keep connectivity observation between onResume and
 * onStop.
 */
package com.zalviria.sdk.task;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.DialogHelper;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.log.Logger;

import java.util.Observable;
import java.util.Observer;

public class TaskBarActivity extends Activity implements Observer {

    /* injected fields */

    TaskBarListener listener;
    /**
     * Injected; onCreate reads its listener and stores the dismiss hook in its dialog field, and
     * onDestroy clears that field again.
     */
    TaskConfig taskBarConfig;
    ScreenInfo dataStore;
    Logger logger;
    /**
     * The injector wraps the provider with DoubleCheck.lazy, so the RecordManager is reached
     * through get() each time attach, detach or setMuted runs.
     */
    Lazy2<RecordManager> visibilityManager;

    ResourceConfig session;
    DensityConverter uiUtils;
    ConnectivityMonitor connectivityMonitor;
    DialogHelper navigator;
    /**
     * Its getPosition gives the floating head's corner, which computeTargetOffset uses to place
     * the open and close animations.
     */
    ChatHeadsManager screenInfo;

    /* local fields */

    ViewGroup rootLayout;
    /**
     * Created only in onCreate; onDestroy and onResume check it for null because onCreate may
     * finish and return before creating it.
     */
    TaskView taskBarView;

    private TextView messageView;
    private Button abandonButton;
    private Button successButton;

	/* Lifecycle methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without the injection component no field can be filled, so the activity closes before
        // touching any of them.
        if (StudyCoordinator.component == null) {
            finish();
            return;
        }

        // Must run before anything below, since every injected field is null until this call fills
        // it.
        StudyCoordinator.component.inject(this);

        // Lets code that holds the TaskConfig close this screen with the same animation; onDestroy
        // sets it back to null so a destroyed activity is not reached through it.
        taskBarConfig.dialog = dismissListener;

        // The listener comes from the config rather than the injector, and every call on it below
        // is null-checked because the config may carry none.
        listener = taskBarConfig.listener;

        // Single-button mode shows only the OK button with the OK text; two-button mode shows the
        // success text plus the give-up button.
        boolean hasSingleBtn = taskBarConfig.hasSingleButton();

        // root layout
        rootLayout = new LinearLayout(this);
        ((LinearLayout) rootLayout).setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        rootLayout.setLayoutParams(layoutParams);
        ((LinearLayout) rootLayout).setGravity(Gravity.CENTER);

        // The TaskView gets the config, session, density converter and ScreenInfo it needs to draw
        // the header and logo; its listener below handles the logo and quit actions.
        taskBarView = new TaskView(this, taskBarConfig, session, uiUtils, dataStore);

        taskBarView.setListener(new TaskView.TaskViewListener() {

            // A logo tap reports a task-bar tap first and then starts the closing animation.
            @Override
            public void onLogoClick() {

                if (listener != null) {
                    listener.onTaskBarTapped();
                }

                dismissAnimated();
            }

            @Override
            public void onQuitClick() {

                // The listener hears onFinish only after the user confirms, and the activity then
                // finishes at once, without the closing animation.
                navigator.showConfirm(TaskBarActivity.this, new Runnable() {
                    @Override
                    public void run() {

                        if (listener != null) {
                            listener.onFinish();
                        }

                        finish();
                    }
                });
            }
        });

        Button giveUpButton = new Button(this);
        LinearLayout.LayoutParams giveUpLayParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, uiUtils.dpToPx(45));

        // The button is 45 dp tall with 10 dp above and below; weight zero keeps that height while
        // the description takes the spare space.
        giveUpLayParams.setMargins(0, uiUtils.dpToPx(10), 0, uiUtils.dpToPx(10));
        giveUpLayParams.weight = 0;
        giveUpButton.setLayoutParams(giveUpLayParams);
        giveUpButton.setText(taskBarConfig.getGiveUpText());
        giveUpButton.setId(2);

        Button okButton = new Button(this);
        LinearLayout.LayoutParams okButtonLayParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, uiUtils.dpToPx(45));
        // With two buttons the OK button has no bottom margin, because the give-up button follows
        // with its own 10 dp top margin. Alone, it gets 16 dp, which is 32 px at a density of 2.
        okButtonLayParams.setMargins(0, uiUtils.dpToPx(16), 0, uiUtils.dpToPx(hasSingleBtn ? 16 : 0));
        okButtonLayParams.weight = 0;
        okButton.setLayoutParams(okButtonLayParams);
        okButton.setText(hasSingleBtn ? taskBarConfig.getOkText() : taskBarConfig.getSuccessText());
        okButton.setId(3);

        // Anonymous subclass whose initializer block turns on a vertical scrollbar and scroll
        // movement, so a long description scrolls inside the panel.
        TextView descriptionView = new TextView(this) {
            {
                setVerticalScrollBarEnabled(true);
                setMovementMethod(ScrollingMovementMethod.getInstance());

                // enable the scrollbars through View's hidden initializer
                TypedArray arr = getContext().getTheme().obtainStyledAttributes(new int[0]);
                // The method to call depends on the API level: initializeScrollbars below Lollipop
                // and initializeScrollbarsInternal from Lollipop on. Any exception from the lookup
                // or the call is caught and ignored, and the text still shows without that setup.
                int sdk = Build.VERSION.SDK_INT;
                try {
                    if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                        View.class.getDeclaredMethod("initializeScrollbars", TypedArray.class).invoke(this, arr);
                    } else {
                        View.class.getDeclaredMethod("initializeScrollbarsInternal", TypedArray.class).invoke(this, arr);
                    }
                } catch (Exception e) {

                }
                // The TypedArray from obtainStyledAttributes is recycled after the reflective
                // call, whether or not the call succeeded.
                arr.recycle();
            }
        };

        final LinearLayout.LayoutParams descriptionViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionViewParams.setMargins(0, uiUtils.dpToPx(10), 0, 0);
        // Weight 1 against the buttons' weight 0 gives the description the leftover height of the
        // container, so the buttons keep their fixed size.
        descriptionViewParams.weight = 1;
        descriptionView.setLayoutParams(descriptionViewParams);
        descriptionView.setPadding(0, 0, uiUtils.dpToPx(5), 0);

        abandonButton = giveUpButton;
        successButton = okButton;
        messageView = descriptionView;

        rootLayout.addView(taskBarView);

        // Views go into the TaskView's description container in this order: text, OK button, and
        // then the give-up button only in two-button mode.
        taskBarView.getDescriptionContainer().addView(messageView);

        taskBarView.getDescriptionContainer().addView(successButton);

        if (!taskBarConfig.hasSingleButton()) {
            taskBarView.getDescriptionContainer().addView(abandonButton);
        }

        setContentView(rootLayout);

        // The background colour fills the whole root layout around the panel, and taps that reach
        // the root rather than a child view close the panel.
        rootLayout.setBackgroundColor(taskBarConfig.getBackgroundColor());

        rootLayout.setOnClickListener(rootClickListener);

        // Each button gets a StateListDrawable built from a config colour, which is darkened while
        // the button is pressed.
        abandonButton.setBackground(createStateDrawable(
                taskBarConfig.getGiveUpBgColor()));

        if (taskBarConfig.hasSingleButton()) {
            successButton.setBackground(createStateDrawable(
                    taskBarConfig.getSuccessBgColor()));
        } else {
            successButton.setBackground(createStateDrawable(
                    taskBarConfig.getSuccessBgColor()));
        }

        abandonButton.setTextColor(taskBarConfig.getGiveUpColor());
        abandonButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                taskBarConfig.getSecondaryTextSize());

        String giveUpTxt = taskBarConfig.getGiveUpText();
        // createBoldText turns a null label into an empty one instead of failing.
        SpannableString giveUpTxtSpannable = createBoldText(giveUpTxt);
        abandonButton.setText(giveUpTxtSpannable);

        abandonButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                logger.verbose("TaskBarActivity", "L02E011", "Abandon button pressed");

                // A required task with isScmEnabled asks for confirmation with the session's texts
                // first; otherwise the panel closes straight away. In both paths dismissAnimated
                // starts before onAbandonTapped, so the listener runs while the animation is still
                // playing.
                if(taskBarConfig.isRequired() && taskBarConfig.isScmEnabled()) {
                    DialogHelper.showDialogWithCancel(TaskBarActivity.this,
                            session.getContinueDeclineText(),
                            session.getCancelOkText(),
                            session.getCancelCloseText(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    dismissAnimated();

                                    if (listener != null) {
                                        listener.onAbandonTapped();
                                    }
                                }
                            });
                } else {
                    dismissAnimated();

                    if (listener != null) {
                        listener.onAbandonTapped();
                    }
                }
            }
        });

        successButton.setTextColor(taskBarConfig.getSuccessColor());
        successButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                taskBarConfig.getTextSize());

        String successTxt = taskBarConfig.hasSingleButton()
                ? taskBarConfig.getOkText()
                : taskBarConfig.getSuccessText();
        SpannableString okButtonTxtSpannable = createBoldText(successTxt);
        successButton.setText(okButtonTxtSpannable);

        successButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                logger.verbose("TaskBarActivity", "L02E010", "Success button pressed");

                // The prompt depends on the mode: getContinueConfirmText for a single OK button,
                // getContinueSubText for the success button of a two-button panel.
                String confirmationMessage = taskBarConfig.hasSingleButton()
                        ? taskBarConfig.theme.getContinueConfirmText()
                        : taskBarConfig.theme.getContinueSubText();

                // Same confirmation rule as the abandon button, ending in onSuccessTapped.
                if(taskBarConfig.isRequired() && taskBarConfig.isScmEnabled()) {
                    DialogHelper.showDialogWithCancel(TaskBarActivity.this,
                            confirmationMessage,
                            session.getCancelOkText(),
                            session.getCancelCloseText(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    dismissAnimated();

                                    if (listener != null) {
                                        listener.onSuccessTapped();
                                    }
                                }
                            });
                } else {
                    dismissAnimated();

                    if (listener != null) {
                        listener.onSuccessTapped();
                    }
                }
            }
        });


        // With an active session, the session's extra text is appended to the description as a
        // clickable help link; otherwise the description is shown alone, with no link handling.
        if (session.isSessionActive()) {
            SpannableStringBuilder descriptationSpannable = new SpannableStringBuilder();

            // Only a required task has its description parsed as HTML; other descriptions are
            // shown as raw text, tags included.
            Spanned appDescription = taskBarConfig.isRequired()
                    ? Html.fromHtml(taskBarConfig.getDescription())
                    : new SpannableString(taskBarConfig.getDescription());

            final String extraTxt = session.getRmText();
            descriptationSpannable.append(appDescription)
                    .append(" ")
                    .append(extraTxt)
                    .append(" ");

            // The span covers exactly the extra text and not the spaces around it. With
            // description "Do X" and extra text "Help", the builder holds "Do X Help " with length
            // 10, so the span runs from 10 - 4 - 1 = 5 to 9, which are the four letters of "Help".
            descriptationSpannable.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onHelpTapped();
                            }
                        }
                    },
                    descriptationSpannable.length() - extraTxt.length() - 1,
                    descriptationSpannable.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageView.setText(descriptationSpannable);
            // LinkMovementMethod replaces the scrolling movement set in the initializer so that
            // the ClickableSpan receives taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            CharSequence html = taskBarConfig.isRequired()
                    ? Html.fromHtml(taskBarConfig.getDescription())
                    : taskBarConfig.getDescription();

            messageView.setText(html);
        }
        messageView.setTextColor(taskBarConfig.getDescriptionColor());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                taskBarConfig.getDescriptionSize());

        // only when savedInstanceState is null
        if (savedInstanceState == null) {
            // hide the views and setup to animate in on layout
            taskBarView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The offset is computed inside the pre-draw callback because
                            // getLocationOnScreen and the logo bounds hold real values only once
                            // layout has run.
                            final int[] offset = computeTargetOffset();
                            final int offsetX = offset[0], offsetY = offset[1];
                            // position taskBarView initially at the target location
                            taskBarView.setTranslationX(offsetX);
                            taskBarView.setTranslationY(offsetY);
                            // Scale 0 at the offset makes the panel seem to grow out of the
                            // floating head; the animation then runs back to translation 0 and
                            // scale 1.
                            taskBarView.setScaleX(0);
                            taskBarView.setScaleY(0);
                            // and hide other views
                            rootLayout.setAlpha(0);
                            // animate in
                            taskBarView.animate()
                                    .translationX(0).translationY(0)
                                    .scaleX(1).scaleY(1);

                            rootLayout.animate().alpha(1);

                            // only run the animation once
                            taskBarView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning true lets this first frame draw, already in the
                            // animation's start state.
                            return true;
                        }
                    });
        }

        // Views are handed to the RecordManager only when recording is on but not for all videos;
        // onRestart and onStop test the same condition, so attach and detach stay paired.
        if(session.isRecordEnabled() && !session.isRecordAllVideos()) {
            visibilityManager.get().attach(taskBarView);
            visibilityManager.get().attach(rootLayout);
        }
    }

    @Override
    public void onDestroy() {
        if(taskBarConfig != null) {
            // Clearing the hook stops TaskConfig from calling dismissAnimated on this destroyed
            // activity.
            taskBarConfig.dialog = null;
        }

        if(taskBarView != null) {
            // Media is stopped here for good, whereas onStop only hides it and onResume reloads
            // it.
            taskBarView.stopMedia();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // begin listening for connectivity changes
        connectivityMonitor.addObserver(this);

        // Media is reloaded on every resume, which undoes the hideMedia call made in onStop.
        if(taskBarView != null) {
            taskBarView.reloadMedia();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        logger.verbose("TaskBarActivity", "L02E008", "Presenting floating taskbar...");

        // When recording is off, the RecordManager is muted while this screen is visible and
        // unmuted again in onStop.
        if(!session.isRecordEnabled()) {
            visibilityManager.get().setMuted(true);
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        // Re-attaches the views that onStop detached, under the same condition as onCreate.
        if(session.isRecordEnabled() && !session.isRecordAllVideos()) {
            visibilityManager.get().attach(taskBarView);
            visibilityManager.get().attach(rootLayout);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        logger.verbose("TaskBarActivity", "L02E009", "Dismissing floating taskbar...");

        if(taskBarView != null) {
            taskBarView.hideMedia();
        }

        if(session.isRecordEnabled() && !session.isRecordAllVideos()) {
            visibilityManager.get().detach(taskBarView);
            visibilityManager.get().detach(rootLayout);
        }

        // end listening for connectivity changes
        connectivityMonitor.deleteObserver(this);

        if(!session.isRecordEnabled()) {
            visibilityManager.get().setMuted(false);
        }
    }

	/* Back button behaviour */

    @Override
    public void onBackPressed() {

        // Back reports a task-bar tap before closing, the same order as the logo tap.
        if (listener != null) {
            listener.onTaskBarTapped();
        }
        dismissAnimated();
    }

	/* Helper methods */

    final void dismissAnimated() {
        // finishes the activity once both animations are over
        final Animator.AnimatorListener l = new Animator.AnimatorListener() {
            // Starts at two and drops by one on each end or cancel. A cancel counts too, so an
            // interrupted animation still lets the activity finish. synchronized keeps the
            // decrement and the test as one step.
            private int count = 2;
            private synchronized void finishIfDone() {
                if (--count <= 0) {
                    finish();
                }
            }
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
            @Override public void onAnimationCancel(Animator animation) {
                finishIfDone();
            }
            @Override public void onAnimationEnd(Animator animation) {
                finishIfDone();
            }
        };
        // The target is recomputed at dismiss time, so the panel shrinks toward where the floating
        // head is now, mirroring the opening animation.
        final int[] offset = computeTargetOffset();
        final int offsetX = offset[0], offsetY = offset[1];
        if (taskBarView != null) {
            taskBarView.animate()
                    .translationX(offsetX).translationY(offsetY)
                    .scaleX(0).scaleY(0)
                    .setListener(l);
        }
        if (rootLayout != null) {
            rootLayout.animate().alpha(0).setListener(l);
        }
    }

    /**
     * A tap on the root layout starts the closing animation first and then reports a task-bar tap.
     */
    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAnimated();
            if (listener != null) {
                listener.onTaskBarTapped();
            }
        }
    };

	/* Private helpers */

    private DismissListener dismissListener = new DismissListener() {
        // Stored into TaskConfig.dialog in onCreate, so code holding the config can close the
        // panel with the same animation.
        @Override
        public final void dismiss() {
            dismissAnimated();
        }
    };

    /**
     * Returns the x and y translation that puts the logo's centre on the floating head's centre,
     * taken as its position plus half of 60 dp. Example: position (100, 400) and 60 dp = 120 px
     * give a target of (160, 460). With the panel's top at 50 px on screen, y becomes 410, and
     * logo bounds {20, 30, 80, 80} subtract 20 + 40 and 30 + 40, giving {100, 340}.
     */
    final int[] computeTargetOffset() {
        // Target = center of the floating head
        final float targetX = screenInfo.getPosition().x
                + uiUtils.dpToPx(60.0F) / 2;
        final float targetY = screenInfo.getPosition().y
                + uiUtils.dpToPx(60.0F) / 2;
        // Target offset relative to the logo's center
        int[] taskBarLoc = new int[2];
        taskBarView.getLocationOnScreen(taskBarLoc);
        Point taskBarCenter = new Point(
                (int) targetX, ((int) targetY) - taskBarLoc[1] // account for decor view
        );
        // Indices 0 and 1 serve as the logo's origin inside the panel and 2 and 3 as its width and
        // height, so origin plus half the size is its centre.
        int[] logoBounds = taskBarView.getLogoBounds();
        taskBarCenter.x -= logoBounds[0] + logoBounds[2] / 2;
        taskBarCenter.y -= logoBounds[1] + logoBounds[3] / 2;
        return new int[]{taskBarCenter.x, taskBarCenter.y};
    }

    /**
     * Builds a two-state background: the base colour, and for the pressed state the same hue and
     * saturation with the HSV value scaled by 0.8, so a value of 1.0 becomes 0.8.
     */
    private Drawable createStateDrawable(final int baseColor) {

        final ColorDrawable baseDrawable = new ColorDrawable(baseColor);

        float [] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] *= 0.8f; // value component
        int newBaseColor = Color.HSVToColor(hsv);

        final ColorDrawable colorDrawableOnPressed = new ColorDrawable(newBaseColor);

        StateListDrawable stateListDrawable = new StateListDrawable();

        // The pressed state is added first because StateListDrawable uses the first entry that
        // matches, and a pressed button is also enabled; in the other order the pressed colour
        // would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawableOnPressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, baseDrawable);

        return stateListDrawable;
    }

    /**
     * Wraps a text in a bold spannable; a null text gives an empty spannable
     */
    private static SpannableString createBoldText(final String txt) {
        if(txt == null) {
            return new SpannableString("");
        }

        final SpannableString spannable = new SpannableString(txt);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);
        return spannable;
    }

	/* Connectivity observer */

    @Override
    public void update(Observable observable, Object data) {

        // The notification data is cast to ConnectivityState, and a null value is ignored.
        ConnectivityMonitor.ConnectivityState connectivityState = (ConnectivityMonitor.ConnectivityState)data;
        if(connectivityState == null) {
            return;
        }

        // A changed connection closes the panel at once, without the animation; an unchanged but
        // disconnected state asks the monitor to show its dialog over this activity instead.
        if(connectivityState.isChanged()) {
            finish();
        } else if(!connectivityState.isConnected()){
            connectivityMonitor.showDialog(this);
        }
    }
}
