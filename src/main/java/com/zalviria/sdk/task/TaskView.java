/*
 * Builds the task box: a logo button, a small arrow, and a rounded panel holding a skin-colored
 * accent bar, a description container that callers fill through getDescriptionContainer, and a
 * button row with an optional Quit button and media controls. The constructor builds the whole
 * tree from TaskConfig, so the config must be loaded and its flags set first. After each changed
 * layout, a one-shot pre-draw listener places the arrow below the logo and the panel below the
 * arrow. On a landscape phone it places each one left of the other instead, then resizes the
 * content. Logo and Quit clicks go to the TaskViewListener from setListener.
 */
package com.zalviria.sdk.task;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalviria.sdk.CompactSideBarView;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;

public final class TaskView extends LinearLayout {

    private Context context;

    private LinearLayout buttonRow;
    private LinearLayout footerLayout;
    private LinearLayout contentColumn;
    private LinearLayout descriptionContainer;

    private RelativeLayout contentLayout;

    /**
     * Registered by onLayout after each changed layout and removed by itself after one pass, so it
     * runs once per change.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    private TaskViewListener listener;

    /**
     * Null when no media flag is enabled or after stopMedia; reloadMedia, hideMedia and
     * onConfigurationChanged all do nothing while it is null.
     */
    private CompactSideBarView mediaView;

    private Button quitButton;

    /**
     * Two prebuilt placements swapped in by preDrawListener: logoParams with footerParams for a
     * landscape phone, timerParams with descriptionParams otherwise.
     */
    private RelativeLayout.LayoutParams logoParams;
    private RelativeLayout.LayoutParams footerParams;
    private RelativeLayout.LayoutParams timerParams;
    private RelativeLayout.LayoutParams descriptionParams;

    private ResourceConfig theme;
    private DensityConverter dimens;
    private TaskConfig config;
    private ArrowView timerView;

    private ScreenInfo screen;
    private View accentBar;
    private ImageView logoView;

    public interface TaskViewListener {
        void onLogoClick();

        void onQuitClick();
    }

    /**
     * Reads every TaskConfig flag once here; nothing rebuilds the tree if the config changes
     * afterwards.
     */
    public TaskView(Context context, TaskConfig config, ResourceConfig theme, DensityConverter dimens, ScreenInfo screen) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Places the arrow beside the box in landscape and above it otherwise, once per layout change.
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                if (TaskView.this.isLandscape()) {
                    TaskView.this.timerView.setDirection(2);
                    TaskView.this.timerView.setLayoutParams(TaskView.this.logoParams);
                    TaskView.this.footerLayout.setLayoutParams(TaskView.this.footerParams);
                } else {
                    TaskView.this.timerView.setDirection(1);
                    TaskView.this.timerView.setLayoutParams(TaskView.this.timerParams);
                    TaskView.this.footerLayout.setLayoutParams(TaskView.this.descriptionParams);
                }
                // The width is recomputed too, because the landscape allowance and the screen
                // width both depend on orientation.
                TaskView.this.contentLayout.setLayoutParams(TaskView.this.createLayoutParams());
                // Removing itself keeps the listener from firing on every frame. Returning false
                // cancels this draw pass so the next one uses the new parameters.
                TaskView.this.getViewTreeObserver().removeOnPreDrawListener(TaskView.this.preDrawListener);
                return false;
            }
        };

        this.config = config;
        this.dimens = dimens;
        this.screen = screen;
        this.theme = theme;
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
        setPadding(this.dimens.dpToPx(10), this.dimens.dpToPx(10), this.dimens.dpToPx(10), this.dimens.dpToPx(10));

        contentLayout = new RelativeLayout(context);
        // The width comes from createLayoutParams and is replaced by preDrawListener after each
        // layout change.
        addView(contentLayout, createLayoutParams());

        logoView = new ImageView(context);
        // Fixed ids let the RelativeLayout rules below point at the logo and the arrow.
        logoView.setId(1001);

        Resources resources = context.getResources();
        StateListDrawable logoDrawable = new StateListDrawable();
        Drawable pressedLogo = new BitmapDrawable(resources, theme.getFlippedMinusBackground());
        logoDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedLogo);
        Drawable focusedLogo = new BitmapDrawable(resources, theme.getFlippedMinusBackground());
        logoDrawable.addState(new int[]{android.R.attr.state_focused}, focusedLogo);
        // The empty-state entry matches any state, so it must be added after the pressed and
        // focused entries or they would never be chosen.
        Drawable defaultLogo = new BitmapDrawable(resources, theme.getMinusBackground());
        logoDrawable.addState(new int[]{}, defaultLogo);
        logoView.setImageDrawable(logoDrawable);
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (TaskView.this.listener != null) {
                    TaskView.this.listener.onLogoClick();
                }
            }
        });

        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(this.dimens.dpToPx(38), this.dimens.dpToPx(38));
        // Rules 10 and 11 are ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT, pinning the 38dp logo to
        // the top right corner.
        logoLayoutParams.addRule(10);
        logoLayoutParams.addRule(11);
        contentLayout.addView(logoView, logoLayoutParams);

        // Filled with the same description background color as the panel, so the arrow joins the
        // panel visually.
        timerView = new ArrowView(context, this.dimens, this.config.theme.getDescBgColor());
        timerView.setId(1002);
        RelativeLayout.LayoutParams timerViewParams = new RelativeLayout.LayoutParams(this.dimens.dpToPx(20), this.dimens.dpToPx(11));
        // Centers the 20dp arrow under the 38dp logo: at a density of 2 this is 76/2 - 40/2 = 18px
        // of right margin.
        int margin = (this.dimens.dpToPx(38) / 2) - (this.dimens.dpToPx(20) / 2);
        timerViewParams.setMargins(0, this.dimens.dpToPx(10), margin, 0);
        // Rule 3 is BELOW; this initial portrait placement matches timerParams.
        timerViewParams.addRule(3, logoView.getId());
        timerViewParams.addRule(11);
        contentLayout.addView(timerView, timerViewParams);

        footerLayout = new LinearLayout(context);
        // All eight radii are 6dp, rounding every corner of the panel.
        ShapeDrawable footerShape = new ShapeDrawable(new RoundRectShape(new float[]{
                this.dimens.dpToPx(6), this.dimens.dpToPx(6),
                this.dimens.dpToPx(6), this.dimens.dpToPx(6),
                this.dimens.dpToPx(6), this.dimens.dpToPx(6),
                this.dimens.dpToPx(6), this.dimens.dpToPx(6)
        }, null, null));
        footerShape.getPaint().setColor(this.config.theme.getDescBgColor());
        footerShape.getPaint().setStyle(Paint.Style.FILL);
        footerLayout.setBackground(footerShape);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts in the portrait placement, below the arrow and centered (rule 13), matching
        // descriptionParams.
        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        footerLayoutParams.addRule(3, timerView.getId());
        footerLayoutParams.addRule(13);
        contentLayout.addView(footerLayout, footerLayoutParams);

        accentBar = new View(context);
        // Radii go top-left, top-right, bottom-right, bottom-left, so only the accent bar's left
        // corners are rounded, following the panel's left edge.
        ShapeDrawable accentShape = new ShapeDrawable(new RoundRectShape(new float[]{
                this.dimens.dpToPx(5), this.dimens.dpToPx(5),
                0.0f, 0.0f,
                0.0f, 0.0f,
                this.dimens.dpToPx(5), this.dimens.dpToPx(5)
        }, null, null));
        accentShape.getPaint().setColor(this.config.getSkinColor());
        accentShape.getPaint().setStyle(Paint.Style.FILL);
        accentBar.setBackground(accentShape);
        accentBar.setId(1003);
        LinearLayout.LayoutParams accentBarParams = new LinearLayout.LayoutParams(this.dimens.dpToPx(20), LayoutParams.MATCH_PARENT);
        accentBarParams.weight = 0.0f;
        footerLayout.addView(accentBar, accentBarParams);
        // A null listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views behind it.
        footerLayout.setOnClickListener(null);

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentColumnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentColumnParams.setMargins(this.dimens.dpToPx(10), this.dimens.dpToPx(10), this.dimens.dpToPx(10), this.dimens.dpToPx(10));
        // Weight 1 against the accent bar's weight 0 gives the column all the width left beside
        // the 20dp bar.
        contentColumnParams.weight = 1.0f;

        descriptionContainer = new LinearLayout(context);
        LinearLayout.LayoutParams descriptionContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descriptionContainerParams.weight = 1.0f;
        descriptionContainer.setOrientation(LinearLayout.VERTICAL);
        contentColumn.addView(descriptionContainer, descriptionContainerParams);

        footerLayout.addView(contentColumn, contentColumnParams);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        // The Quit button exists only for tasks loaded with loadFromCache, which leave isRequired
        // false.
        if (!this.config.isRequired()) {
            quitButton = new Button(context);
            quitButton.setBackground(null);
            quitButton.setText("Quit");
            quitButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            quitButton.setTextColor(Color.parseColor("#8c8c8c"));
            quitButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (TaskView.this.listener != null) {
                        TaskView.this.listener.onQuitClick();
                    }
                }
            });

            LinearLayout.LayoutParams quitButtonParams = new LinearLayout.LayoutParams(-2, -2);
            quitButton.setPadding(0, this.dimens.dpToPx(8), this.dimens.dpToPx(25), this.dimens.dpToPx(2));
            buttonRow.addView(quitButton, quitButtonParams);
        }

        if (this.config.hasAudio() || this.config.hasVideo()) {
            // Audio needs the task prefetched and video needs it visible, so setPrefetched and
            // setVisible must be called before construction. config.listener must be non-null
            // whenever either flag ends up true.
            boolean audioEnabled = this.config.hasAudio() && this.config.isPrefetched();
            boolean videoEnabled = this.config.hasVideo() && this.config.isVisible();
            if (audioEnabled || videoEnabled) {
                mediaView = new CompactSideBarView(context.getApplicationContext(), audioEnabled, videoEnabled);
                this.config.listener.setCallback(mediaView);
                this.config.listener.onRestart();

                LinearLayout mediaWrapper = new LinearLayout(context);
                LinearLayout.LayoutParams mediaWrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mediaWrapperParams.weight = 0.0f;
                // Gravity 5 is RIGHT, pushing the media controls to the end of the row after any
                // Quit button.
                mediaWrapper.setGravity(5);

                // With a single button the wrapper gets no top margin, otherwise 5dp; both cases
                // keep 2dp below.
                if (this.config.hasSingleButton()) {
                    mediaWrapperParams.setMargins(0, 0, 0, this.dimens.dpToPx(2));
                } else {
                    mediaWrapperParams.setMargins(0, this.dimens.dpToPx(5), 0, this.dimens.dpToPx(2));
                }
                mediaWrapper.addView(mediaView, mediaView.getLayoutParams());
                buttonRow.addView(mediaWrapper, mediaWrapperParams);
            } else {
                mediaView = null;
            }
        }

        contentColumn.addView(buttonRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Landscape arrow: width and height are swapped to 11x20dp, and it sits left of the logo
        // (rule 0) with a top margin that centers it on the logo's height.
        logoParams = new RelativeLayout.LayoutParams(this.dimens.dpToPx(11), this.dimens.dpToPx(20));
        int logoMargin = (this.dimens.dpToPx(38) / 2) - (this.dimens.dpToPx(20) / 2);
        logoParams.setMargins(0, logoMargin, this.dimens.dpToPx(10), 0);
        logoParams.addRule(0, logoView.getId());

        // Landscape panel: full width, left of the arrow, centered.
        footerParams = new RelativeLayout.LayoutParams(-1, -2);
        footerParams.addRule(0, timerView.getId());
        footerParams.addRule(13);

        timerParams = new RelativeLayout.LayoutParams(this.dimens.dpToPx(20), this.dimens.dpToPx(11));
        timerParams.setMargins(0, this.dimens.dpToPx(10), logoMargin, 0);
        timerParams.addRule(3, logoView.getId());
        timerParams.addRule(11);

        descriptionParams = new RelativeLayout.LayoutParams(-1, -2);
        descriptionParams.addRule(3, timerView.getId());
        descriptionParams.addRule(13);
    }

    // Width capped at 400dp (plus room for the side arrow in landscape) and the screen width minus margins.
    private LinearLayout.LayoutParams createLayoutParams() {
        int maxWidth = this.dimens.dpToPx(400);

        // Example at density 3 with a 1080px portrait screen: 1080 - 60 = 1020, under the 1200px
        // cap, so 1020. On a 2340px landscape phone, min(2280, 1200 + 177) gives 1377.
        int availableWidth = this.screen.getScreenSizePx().width() - this.dimens.dpToPx(20);
        if (isLandscape()) {
            availableWidth = Math.min(availableWidth, maxWidth + this.dimens.dpToPx(59));
        } else {
            availableWidth = Math.min(availableWidth, maxWidth);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(availableWidth, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Tablets always count as portrait, so they never get the side-arrow layout.
     */
    private boolean isLandscape() {
        int orientation = this.context.getResources().getConfiguration().orientation;
        return !this.screen.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Detaches the media view and drops the reference; its wrapper stays in the button row.
     */
    public final void stopMedia() {
        if (this.mediaView != null) {
            if (this.mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mediaView.getParent()).removeView(this.mediaView);
            }
            this.mediaView = null;
        }
    }

    public final void setListener(TaskViewListener taskViewListener) {
        this.listener = taskViewListener;
    }

    /**
     * Asks config.listener to restart media; does nothing if no media was built or once stopMedia
     * has run.
     */
    public final void reloadMedia() {
        if (this.mediaView != null) {
            this.config.listener.onRestart();
        }
    }

    public final void hideMedia() {
        if (this.mediaView != null) {
            // 4 is INVISIBLE: the controls disappear but keep their space in the row.
            this.mediaView.setVisibility(4);
        }
    }

    public final LinearLayout getDescriptionContainer() {
        return this.descriptionContainer;
    }

    /**
     * Returns the whole content layout's screen x, y, width and height, in that order, not the
     * logo alone.
     */
    public final int[] getLogoBounds() {
        int[] location = new int[2];
        contentLayout.getLocationOnScreen(location);
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        return new int[]{location[0], location[1], width, height};
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change such as rotation restarts the media through config.listener.
        if (this.mediaView != null) {
            this.config.listener.onRestart();
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout re-arms the one-shot listener, which then adapts the arrow and
        // panel to the new orientation.
        if (changed) {
            getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

}
