/*
 * Builds the upload screen inside a ButtonPanelLayout: a centered container holds a progress bar,
 * a title text above it and a message text below it. The state and progress fields are shared with
 * the helper listeners in this package. applyState sets texts, colors, buttons and visibility for
 * each UploadState on the UI thread. animateProgress starts ProgressAnimationRunnable, whose
 * listeners write progress back and switch to SUCCESS at 100%. SUCCESS bounces the bar and
 * schedules the activity to close after autoCloseDelay. Button and back presses go to
 * ViewCallbacks, which acts on the state at the moment of the press; the context must be an
 * Activity, because it is cast to one.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.FadeController;
import com.zalviria.sdk.RoundedBorderView;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.template.ButtonListener;
import com.zalviria.sdk.template.ButtonPanelLayout;
import com.zalviria.sdk.uploadbar.UploadProgressManager.UploadState;

/**
 * All UI changes are made on the UI thread; state changes can be requested from any thread through
 * setState and animateProgress.
 */
public final class UploadBarView extends RelativeLayout {
    
    /**
     * Created during field initialization, before the constructor body runs; ViewCallbacks reads
     * the view's fields only when a button is pressed.
     */
    private ButtonListener actionHandler = new ViewCallbacks(this);
    /**
     * applyState sets this at once on the calling thread, before its UI runnable runs, so the
     * click handlers see the new state immediately.
     */
    UploadProgressManager.UploadState state = UploadProgressManager.UploadState.UPLOADING;
    final UploadBarCallback flow;
    /**
     * Treated as a fraction where 1 means 100%. ProgressUpdateListener rewrites it on every frame,
     * and the next animation starts from it.
     */
    float progress;
    private final DensityConverter uploadSession;
    final UploadBarResources resources;
    private final ScreenInfo appInfo;
    private ButtonPanelLayout template;
    /**
     * Delay in milliseconds before the activity closes after a full success; a negative value
     * means it never closes on its own.
     */
    private int autoCloseDelay;
    RoundedBorderView progressBar;
    TextView titleView;
    /**
     * Kept so that ABORT and LOST_DATA can later add a centering rule to the title text.
     */
    private RelativeLayout.LayoutParams progressParams;
    private TextView messageView;
    private RelativeLayout container;

    public UploadBarView (final Context context, UploadBarCallback flow, UploadBarResources resources, DensityConverter uploadSession, ScreenInfo appInfo) {

        // Passing a null template makes the other constructor build and attach its own
        // ButtonPanelLayout.
        this(context, flow, resources, uploadSession, appInfo, null);
    }

    public UploadBarView (final Context context, UploadBarCallback flow, UploadBarResources resources, DensityConverter uploadSession, ScreenInfo appInfo, ButtonPanelLayout template) {
        super(context);

        // Initialize variables
        this.flow = flow;
        this.progress = 0;
        this.uploadSession = uploadSession;
        this.resources = resources;
        this.appInfo = appInfo;
        this.template = template;
        autoCloseDelay = 2000;

        // A supplied template is not added to this view, so the caller places it; only a template
        // created here is added at full size.
        if(template == null) {
            this.template = new ButtonPanelLayout(getContext(), resources.getChecklist(), uploadSession, appInfo);
            this.addView(this.template, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // All of the template's button callbacks go to ViewCallbacks.
        this.template.setListener(actionHandler);

        // The bar is created first because both texts position themselves relative to its id.
        final View bar = createProgress(resources.getProgressColor(), resources.getNeutralColor());
        final TextView progressText = createPercentage(bar, resources.getChecklistColor());
        final TextView percentText = createMessaging(bar, resources.getChecklistColor());

        // Container to leave the messages in the center of the popup
        RelativeLayout messages = new RelativeLayout(getContext());
        // The container gets an id of its own, distinct from the ids of the bar and the two texts.
        messages.setId(483921);
        RelativeLayout.LayoutParams messagesLayout;
        // Tablets get a fixed 400 dp square centered container. Phones start at full size, and
        // refreshLayout then resizes it for the orientation.
        if(appInfo.isTablet()) {
            messagesLayout = new RelativeLayout.LayoutParams(uploadSession.dpToPx(400), uploadSession.dpToPx(400));
            messagesLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            messagesLayout = createFullParams();
        }

        messages.setLayoutParams(messagesLayout);

        container = messages;
        container.addView(bar);
        container.addView(progressText);
        container.addView(percentText);

        // Add to the template
        this.template.setContent(container, false);

        // Update layout
        refreshLayout();

        // The first state is applied without fades; with progress 0 the title shows the label with
        // 0%.
        applyState(UploadState.UPLOADING, false);
    }

    /**
     * The bar is 20 dp tall with 8 dp side margins and centered. It is kept in progressBar, where
     * ProgressAnimationRunnable and ProgressColorUpdateListener reach it.
     */
    private View createProgress(int progressColor, int neutralColor) {
        // Progress bar
        progressBar = new RoundedBorderView(getContext(), progressColor, neutralColor);
        progressBar.setId(483920);
        RelativeLayout.LayoutParams progressBarLayout;
        progressBarLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, uploadSession.dpToPx(20));
        progressBarLayout.setMargins(uploadSession.dpToPx(8), 0, uploadSession.dpToPx(8), 0);
        progressBarLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarLayout);

        return progressBar;
    }

    private TextView createPercentage(View bar, int textColor) {
        // Percentage text
        titleView = new TextView(getContext());
        // The title sits above the bar with a 32 dp gap, in bold 18 sp text using the checklist
        // text color.
        progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.ABOVE, bar.getId());
        progressParams.setMargins(uploadSession.dpToPx(8), 0,uploadSession.dpToPx(8), uploadSession.dpToPx(32));
        titleView.setLayoutParams(progressParams);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        titleView.setTextColor(textColor);
        titleView.setId(612);

        return titleView;
    }

    private TextView createMessaging(View bar, int textColor) {
        messageView = new TextView(getContext());
        RelativeLayout.LayoutParams messagingLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The message sits below the bar with a 32 dp gap, mirroring the title's layout.
        messagingLayout.addRule(RelativeLayout.BELOW, bar.getId());
        messagingLayout.setMargins(uploadSession.dpToPx(8), uploadSession.dpToPx(32), uploadSession.dpToPx(8), 0);
        messageView.setLayoutParams(messagingLayout);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextSize(18);
        messageView.setTextColor(textColor);
        messageView.setId(613);

        return messageView;
    }

    /**
     * Every branch ends by committing both fade controllers and refreshing the layout, either
     * through an early return or through the common tail after the switch.
     */
    private void applyState(final UploadState state, final boolean animate) {
        this.state = state;

        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // New fade controllers are made on each call; show() and hide() only take effect
                // at apply().
                FadeController progressFadeCtrl = new FadeController(progressBar, animate);
                FadeController messageFadeCtrl = new FadeController(messageView, animate);

                switch (state) {
                    // Passes false, animated, to setBottomBarVisible, and fades the bar's color
                    // from its current value to the progress color over 300 ms.
                    case UPLOADING:
                        // Layout changes
                        boolean hideButtons = false;
                        boolean animateChange = true;
                        template.setBottomBarVisible(hideButtons, animateChange);
                        template.setTitle(resources.getSendingTitle());

                        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), progressBar.getColor(), resources.getProgressColor());
                        colorAnimation.setDuration(300);
                        colorAnimation.addUpdateListener(new ProgressColorUpdateListener(UploadBarView.this));
                        colorAnimation.start();

                        // Text values
                        messageView.setText(resources.getUploadWarning());
                        // Shows the current percentage right away; ProgressUpdateListener keeps it
                        // updated during the animation.
                        String progressLabel = resources.formatProgress(progress);
                        titleView.setText(progressLabel);

                        // Show progress bar and text
                        progressFadeCtrl.show();
                        messageFadeCtrl.show();

                        break;
                    // SUCCESS is recorded even before progress is full; ProgressAnimatorListener
                    // applies it again once the animation stops at 100.
                    case SUCCESS:
                        hideButtons = false;
                        animateChange = true;
                        template.setBottomBarVisible(hideButtons, animateChange);

                        // The full success screen appears only when progress rounds to 100. At
                        // 0.6, for example, only the else branch runs, keeping the texts and
                        // color, while ProgressUpdateListener keeps updating the percentage.
                        if (Math.round(progress * 100) == 100) {
                            template.setTitle(resources.getResultsSentTitle());

                            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), progressBar.getColor(), resources.getSuccessColor());
                            colorAnimation.setDuration(300);
                            colorAnimation.addUpdateListener(new ProgressColorUpdateListener(UploadBarView.this));
                            colorAnimation.start();

                            // Text values
                            titleView.setText(resources.getResultsSentText());
                            messageView.setText("");

                            // Show the progress bar, hide the message
                            progressFadeCtrl.show();
                            messageFadeCtrl.hide();

                            // Bounce the progress bar
                            ObjectAnimator bounce = ObjectAnimator.ofFloat(progressBar, "scale", 0.9F, 1.0F);
                            bounce.setInterpolator(new BounceInterpolator());
                            bounce.setDuration(700);
                            bounce.addListener(new AnimationEndListener(UploadBarView.this));
                            bounce.start();


                            // With the default of 2000, the activity closes 2 seconds after this
                            // point; each full success applied here posts its own runnable.
                            if(autoCloseDelay >= 0) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new FinishDelayedRunnable(UploadBarView.this), autoCloseDelay);
                            }
                        } else {
                            progressFadeCtrl.show();
                            messageFadeCtrl.show();

                            progressFadeCtrl.apply();
                            messageFadeCtrl.apply();
                            refreshLayout();
                            return;
                        }

                        break;
                    // Sets the secondary text to the retry label and the primary text to
                    // loseResultsTitle, passes true to setBottomBarVisible, and turns the bar to
                    // the error color.
                    case ERROR:
                        template.setLoading(false, false);
                        template.setSecondaryText(resources.getRetryLabel());
                        template.setPrimaryText(resources.getLoseResultsTitle());
                        hideButtons = true;
                        animateChange = true;
                        template.setBottomBarVisible(hideButtons, animateChange);
                        template.setTitle(resources.getSendingStatus());

                        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), progressBar.getColor(), resources.getErrorColor());
                        colorAnimation.setDuration(300);
                        colorAnimation.addUpdateListener(new ProgressColorUpdateListener(UploadBarView.this));
                        colorAnimation.start();

                        titleView.setText(resources.getErrorTitle());
                        messageView.setText(resources.getErrorMessage());

                        progressFadeCtrl.show();
                        messageFadeCtrl.show();
                        break;
                    // Fades both views out, then removes the bar from the layout and hides the
                    // message, so only the abort text remains.
                    case ABORT:
                        template.setTitle(resources.getAbortTitle());
                        template.setSecondaryText(resources.getOkLabel());
                        template.setLoading(true, true);
                        hideButtons = true;
                        animateChange = true;
                        template.setBottomBarVisible(hideButtons, animateChange);
                        titleView.setText(resources.getAbortMessage());

                        messageFadeCtrl.hide();
                        progressFadeCtrl.hide();

                        progressBar.setVisibility(View.GONE);
                        messageView.setVisibility(View.INVISIBLE);

                        // With the bar gone, this rule centers the title text in the container.
                        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        progressFadeCtrl.apply();
                        messageFadeCtrl.apply();
                        refreshLayout();
                        return;
                    // Same layout as ABORT, with the lost-data header and text; it reaches the
                    // common tail through break instead of returning early.
                    case LOST_DATA:
                        template.setTitle(resources.getLostDataHeader());
                        template.setSecondaryText(resources.getOkLabel());
                        template.setLoading(true, true);
                        hideButtons = true;
                        animateChange = true;
                        template.setBottomBarVisible(hideButtons, animateChange);
                        titleView.setText(resources.getLostDataText());

                        messageFadeCtrl.hide();
                        progressFadeCtrl.hide();

                        progressBar.setVisibility(View.GONE);
                        messageView.setVisibility(View.INVISIBLE);

                        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        break;
                    // Any other state only commits the new fade controllers and refreshes the
                    // layout.
                    default:
                        progressFadeCtrl.apply();
                        messageFadeCtrl.apply();
                        refreshLayout();
                        return;
                }

                progressFadeCtrl.apply();
                messageFadeCtrl.apply();
                refreshLayout();
            }
        });
    }

    private static RelativeLayout.LayoutParams createFullParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Phones get a full-size container in portrait and a 380 dp wide, full-height centered one in
     * landscape; tablets keep the 400 dp square set in the constructor.
     */
    public void refreshLayout() {
        template.updateLayout();

        if(!appInfo.isTablet()){
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            RelativeLayout messages = container;
            if (portrait) {
                messages.setLayoutParams(createFullParams());
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(uploadSession.dpToPx(380), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                messages.setLayoutParams(params);
            }

        }
    }

    /**
     * The target is a fraction where 1 means 100%; the animation starts from the current value of
     * the progress field.
     */
    public void animateProgress(final float progress) {
        ((Activity) getContext()).runOnUiThread(new ProgressAnimationRunnable(UploadBarView.this, progress));
    }

    /**
     * Any argument sets the delay to -1, so a later full success does not post
     * FinishDelayedRunnable.
     */
    public void disableAutoClose(int delay) {
        this.autoCloseDelay = -1;
    }

    /**
     * Unlike the constructor's first call, state changes made from here fade in and out.
     */
    public void setState(final UploadState state) {
        applyState(state, true);
    }

    /**
     * What back does depends on the state; see ViewCallbacks.onCloseClick.
     */
    public void handleBack() {
        // Back presses go through the same listener as the panel's close button.
        actionHandler.onCloseClick();
    }
}
