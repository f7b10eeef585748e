/*
 * Builds a screen that stacks a title, an aspect-ratio video frame and a description, and moves
 * the frame between a compact layout and an expanded one. The constructor puts the VideoWidget
 * inside an AspectRatioFrameLayout and places the texts above and below the frame. onLayout
 * recomputes baseWidth and baseHeight, which onExpandProgress interpolates from and restoreLayout
 * and layoutLandscape reuse. An expansion runs as onExpandStart, then repeated onExpandProgress
 * calls, then onExpandEnd, which sets the final RelativeLayout rules. refresh sets ready so that a
 * later size change on a phone lets onLayout call restoreLayout.
 */
package com.zalviria.sdk;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalviria.sdk.checklist.ChecklistEntry;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.template.ExpandableContent;
import com.zalviria.sdk.template.Refreshable;

/**
 * Layout that shows a video frame between a title and a description.
 */
public final class TemplateLayout extends RelativeLayout implements ExpandableContent, Refreshable {

    /**
     * View ids that RelativeLayout rules refer to; the frame id anchors the ABOVE, BELOW,
     * ALIGN_TOP and ALIGN_BOTTOM rules of the texts and the controls.
     */
    private final int FRAME_ID = 400;
    private final int TITLE_ID = 401;
    private final int DESC_ID = 402;
    private final int MAIN_ID = 403;

    private ScreenInfo orientationChecker;

    private TextView titleView;
    private TextView descriptionView;

    private VideoWidget contentView;
    private AspectRatioFrameLayout frame;

    private Context context;

    private DensityConverter densityConverter;

    /**
     * Width divided by height of the configured screen, used to derive frame heights from widths;
     * for example, 1920 by 1080 gives about 1.78, so a 720 px wide frame gets 405 px.
     */
    private float aspectRatio;

    /**
     * ready is set by refresh and cleared by restoreLayout, sizeChanged is set by onSizeChanged
     * and cleared after each phone layout pass, and expanded holds the last state passed to
     * onExpandEnd.
     */
    private boolean ready = false;
    private boolean expanded = false;
    private boolean sizeChanged = false;

    private Logger logger;
    private ChecklistTheme checklist;

    private VideoIntroConfig screenInfo;

    /**
     * Compact frame size in pixels, recomputed on every layout pass; it is -1 until the first
     * pass.
     */
    private int baseHeight = -1;
    private int baseWidth = -1;

    /**
     * Size seen by onSizeChanged along the axis that onLayout compares: the width in landscape,
     * the height in portrait; 0 means none is pending.
     */
    private int pendingWidth;

    private VisibilityListener visibilityListener;

    private RelativeLayout.LayoutParams titleLayoutParams;
    private RelativeLayout.LayoutParams descriptionLayoutParams;

    /**
     * Creates a new Video Layout view.
     *
     * @param context the activity context.
     * @param screen  the screen to display.
     * @param checklistTheme theme for controls.
     * @param dimens  dimensions to adapt the UI.
     * @param logger  the logger component.
     * @param listener the listener handed to the video widget.
     */
    public TemplateLayout(Context context, VideoIntroConfig screen, ChecklistTheme checklistTheme, DensityConverter dimens, Logger logger, VisibilityListener listener) {
        super(context);

        this.screenInfo = screen;
        this.logger = logger;
        this.checklist = checklistTheme;
        this.context = context;
        this.densityConverter = new DensityConverter(context);
        this.densityConverter = dimens;
        this.visibilityListener = listener;

        this.orientationChecker = new ScreenInfo(context);

        // The 1.0f factor forces float division; integer 16 / 9 would give 1. A height of 0 gives
        // an infinite or NaN ratio.
        this.aspectRatio = screenInfo.getWidth() / (screenInfo.getHeight() * 1.0f);

        contentView = new VideoWidget(this.context, screen, visibilityListener, dimens, logger);

        FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLP.gravity = Gravity.BOTTOM;

        contentView.setLayoutParams(contentLP);
        contentView.setBackgroundColor(Color.BLACK);

        RelativeLayout.LayoutParams frameLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The frame starts centered; onExpandStart removes this rule, and onExpandEnd or
        // restoreLayout adds back one for the final state.
        frameLP.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The frame keeps the screen's aspect ratio until onExpandStart clears it.
        frame = new AspectRatioFrameLayout(this.context, screen.getWidth(), screen.getHeight());
        frame.setLayoutParams(frameLP);
        frame.addView(contentView);
        frame.setId(FRAME_ID);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setId(MAIN_ID);

        this.titleView = new TextView(this.context);
        this.titleView.setText(screen.getPrimaryDesc());
        this.titleView.setTextSize(18);
        this.titleView.setMaxLines(3);
        this.titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        this.titleView.setTextColor(checklist.getColorText());
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setId(TITLE_ID);

        this.descriptionView = new TextView(this.context);
        this.descriptionView.setText(screen.getSecondaryDesc());
        this.descriptionView.setTextSize(16);
        this.descriptionView.setTypeface(descriptionView.getTypeface(), Typeface.NORMAL);
        this.descriptionView.setTextColor(checklist.getColorText());
        this.descriptionView.setGravity(Gravity.CENTER);
        this.descriptionView.setMaxLines(3);
        this.descriptionView.setId(DESC_ID);

        // Children are added before applyMargins because its ABOVE and BELOW rules refer to the
        // frame id.
        addView(this.titleView);
        addView(this.frame);
        addView(this.descriptionView);
        applyMargins();

        // A phone in landscape becomes ready at once, so the first size change whose right edge
        // matches can make onLayout call restoreLayout and lay out the frame and texts side by
        // side.
        if (isLandscape() && !orientationChecker.isTablet())
        {
            this.refresh();
        }
    }

    /**
     * Computes the frame size used when not expanded. On phones in landscape
     * the frame takes half of the given size, otherwise the full view width.
     */
    private void computeSizes(int parentSize) {

        if (isLandscape() && !orientationChecker.isTablet())
        {
            baseWidth = parentSize / 2;
        }
        else
        {
            baseWidth = getWidth();
        }

        // For example, on a phone in landscape with r = 1920 and a 16:9 ratio, baseWidth is 960
        // and baseHeight is 540.
        baseHeight = (int)(baseWidth/this.aspectRatio);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        // Phones in landscape pass the right edge, which equals the width when the view starts at
        // x = 0; in every other case computeSizes ignores the value and uses getWidth().
        if (isLandscape() && !orientationChecker.isTablet()) {

            computeSizes(r);

        } else {

            computeSizes(b);
        }

        // Tablets still get base sizes for onExpandProgress, but they return before the restore
        // check and before the flags are reset.
        if(orientationChecker.isTablet())
        {
            return;
        }

        if (ready && sizeChanged) {

            // && binds tighter than ||, so this reads: landscape with the right edge equal to
            // pendingWidth, or portrait with the bottom edge equal to it. A pass that does not
            // match resets the flags below without restoring.
            if (isLandscape() && r == pendingWidth || !isLandscape() && b == pendingWidth) {
                restoreLayout();
            }
        }

        // The flags are cleared after every phone pass, so only the next layout can act on a size
        // change.
        pendingWidth = 0;
        sizeChanged = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        if(orientationChecker.isTablet()) {

            return;
        }

        sizeChanged = true;

        if (ready) {
            // Before refresh, ready is false and onLayout skips the restore anyway.
            pendingWidth = isLandscape() ? w : h;
        }
    }

    @Override public void refresh() {
        // Marks the layout ready for the size-change restore in onLayout; when it is already
        // expanded, it also reapplies the parent-filling rules.
        ready = true;

        if (expanded) {

            centerFrame();
        }
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * The release itself runs on the UI thread whichever thread calls this.
     */
    public void releaseVideo() {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                contentView.release();
            }
        });

    }

    /**
     * Interpolates the frame size between its base size and the target size.
     */
    @Override
    public void onExpandProgress(int height, int width, float fraction) {

        // Height comes before width in the parameters. For example, a base of 960 by 540, a target
        // of 1920 by 1080 and a fraction of 0.5 give 1440 by 810.
        int strideY = height - baseHeight;
        int strideX = width - baseWidth;

        // The sizes are written into the existing params object and take effect through the
        // requestLayout below.
        ViewGroup.LayoutParams lp = frame.getLayoutParams();
        lp.height = baseHeight + (int) (strideY * fraction);
        lp.width = baseWidth + (int) (strideX * fraction);

        frame.requestLayout();
    }

    @Override
    public void onExpandStart(boolean animated) {

        // Clearing the aspect makes AspectRatioFrameLayout measure with the plain sizes set by
        // onExpandProgress instead of refitting them to the ratio.
        frame.clearAspect();

        // Fades run only when animated; otherwise the texts keep their alpha and visibility while
        // the frame grows.
        if (animated) {
            animateVisibility(titleView, 0);
            animateVisibility(descriptionView, 0);
        }

        // All positioning rules are cleared so only the explicit size drives the frame during the
        // transition. onExpandEnd adds back the rules for the final state.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        rp.removeRule(RelativeLayout.ABOVE);
        rp.removeRule(RelativeLayout.BELOW);
        rp.removeRule(RelativeLayout.CENTER_VERTICAL);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.removeRule(RelativeLayout.CENTER_IN_PARENT);

        // On phones in landscape, the layout's gravity pulls the growing frame to the left edge
        // and centers it vertically.
        if (isLandscape() && !orientationChecker.isTablet()) {
            this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    @Override
    public void onExpandEnd(boolean isExpanded) {

        // Resets the left gravity that onExpandStart may have set for phone landscape.
        expanded = isExpanded;
        this.setGravity(Gravity.CENTER);

        // Collapsing fades both texts back in; expanding leaves them alone here because
        // onExpandStart already faded them when animated.
        if (!isExpanded) {

            animateVisibility(titleView, 1);
            animateVisibility(descriptionView, 1);
        }

        // An expanded frame fills whatever size it is given, while a collapsed frame returns to
        // the screen's aspect ratio.
        if (expanded) {
            frame.clearAspect();
        } else {
            frame.setContentSize(screenInfo.getWidth(), screenInfo.getHeight());
        }

        // Tablets branch on expanded only; phones choose by both expanded and orientation.
        if (this.orientationChecker.isTablet()) {

            if(expanded)
            {
                centerFrame();
            }
            else
            {
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
                rp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            applyMargins();
        }
        else if (!expanded && isLandscape()) {
            // A collapsed phone in landscape puts the frame on the left and the texts on the
            // right.
            layoutLandscape();
        } else if (expanded && !isLandscape()) {

            centerFrame();
            applyMargins();
        } else if (expanded && isLandscape()) {

            centerFrame();

            applyMargins();
        }
        else {

            // The remaining case is a collapsed phone in portrait, where the frame is centered
            // again between title and description.
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);

            applyMargins();
        }

        // The controls get an ALIGN_BOTTOM rule against the frame after every transition, and
        // nothing here removes it.
        RelativeLayout.LayoutParams dp = (RelativeLayout.LayoutParams) contentView.getControlsLayout().getLayoutParams();
        dp.addRule(RelativeLayout.ALIGN_BOTTOM, frame.getId());
        contentView.getControlsLayout().setLayoutParams(dp);
    }

    /**
     * Unlike releaseVideo, pause and resume call the widget directly on the caller's thread.
     */
    public void pauseVideo() {

        this.contentView.pausePlayback();
    }

    public void resumeVideo() {

        contentView.resume();
    }

    private void centerFrame() {

        // Aligning to all four parent edges stretches the frame across the whole layout; the
        // CENTER_VERTICAL rule that layoutLandscape adds is dropped first.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private void restoreLayout() {

        // Both flags are cleared, so one size change triggers at most one restore. refresh must
        // run again before the next one.
        sizeChanged = false;
        // Both flags are cleared whatever the state, so an expanded layout changes nothing here
        // except that refresh must run again.
        ready = false;

        if (isLandscape() && !expanded) {
            layoutLandscape();
        }
        else if(!expanded) {

            // In collapsed portrait, the frame is baseWidth wide with a height that follows the
            // ratio, and it is centered with the texts above and below.
            int width = baseWidth;
            int height = (int)(baseWidth/this.aspectRatio);

            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            rp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rp.removeRule(RelativeLayout.CENTER_VERTICAL);
            rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rp.width = width;
            rp.height = height;

            applyMargins();
        }
    }

    private void applyMargins()
    {
        // Margins are 10 dp in landscape and 20 dp in portrait, converted to pixels. The params
        // are rebuilt rather than edited, so rules that layoutLandscape set, such as
        // ALIGN_PARENT_RIGHT, are dropped.
        int marginValue;

        if(isLandscape())
        {
            marginValue = 10;
        }
        else
        {
            marginValue = 20;
        }

        titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0, densityConverter.dpToPx(marginValue), 0, densityConverter.dpToPx(marginValue));
        titleLayoutParams.addRule(RelativeLayout.ABOVE, frame.getId());
        titleView.setLayoutParams(titleLayoutParams);

        descriptionLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.setMargins(0, densityConverter.dpToPx(marginValue), 0, densityConverter.dpToPx(marginValue));
        descriptionLayoutParams.addRule(RelativeLayout.BELOW, frame.getId());
        descriptionView.setLayoutParams(descriptionLayoutParams);
    }

    public void dismissControls() {

        if (contentView != null) {

            contentView.dismissControls();
        }
    }

    /**
     * The frame is baseWidth wide, aligned left and centered vertically. The texts sit on the
     * right, 20 px narrower than the frame, with the title aligned to the frame's top and the
     * description to its bottom.
     */
    private void layoutLandscape() {

        int width = baseWidth;
        int height = (int)(width/this.aspectRatio);

        final int paddingValue = 10;

        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        rp.removeRule(RelativeLayout.BELOW);
        rp.removeRule(RelativeLayout.ABOVE);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.width = width;
        rp.height = height;

        titleLayoutParams = new RelativeLayout.LayoutParams(width - 20, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0, densityConverter.dpToPx(paddingValue), 0, densityConverter.dpToPx(paddingValue));
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, frame.getId());
        titleView.setLayoutParams(titleLayoutParams);

        descriptionLayoutParams = new RelativeLayout.LayoutParams(width - 20, LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.setMargins(0, densityConverter.dpToPx(paddingValue), 0, densityConverter.dpToPx(paddingValue));
        descriptionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        descriptionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, frame.getId());
        descriptionView.setLayoutParams(descriptionLayoutParams);
    }

    private boolean isLandscape() {
        // The configuration is read on every call, so each method sees the orientation current
        // when it runs.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void animateVisibility(final View view, final float targetAlpha) {

        // Whichever view is animated, the listener sets the visibility of both texts: VISIBLE when
        // a fade to 1 starts and GONE when a fade to 0 ends, so fully faded texts take no layout
        // space.
        final TemplateLayout layout = this;

        view.animate().alpha(targetAlpha).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (targetAlpha == 1) {
                    layout.titleView.setVisibility(View.VISIBLE);
                    layout.descriptionView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (targetAlpha == 0) {
                    layout.titleView.setVisibility(View.GONE);
                    layout.descriptionView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade still sets the visibility for its target, although the alpha
                // stays wherever the animation stopped.
                final int realVisibility = targetAlpha == 0 ? View.GONE : View.VISIBLE;
                layout.titleView.setVisibility(realVisibility);
                layout.descriptionView.setVisibility(realVisibility);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

    }

    public void setChecklistListener(ChecklistEntry listener)
    {
        if(contentView != null)
        {
            contentView.setChecklistListener(listener);
        }
    }
}
