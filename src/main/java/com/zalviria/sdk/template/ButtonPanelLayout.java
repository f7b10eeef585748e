/*
 * Builds a white full-screen panel from a top bar holding a title, a content area and a two-button
 * bar, all placed by a RelativeLayout inside this FrameLayout, with fixed-size boxes on tablets
 * and margin-based layouts on phones. Callers swap the content with setContent and change texts
 * and flags through setters that hand their view work to runOnUi. They call updateLayout after an
 * orientation change to reapply bar orientation, header height and content params. The four flags
 * enabled, loading, primaryEnabled and secondaryEnabled are shared: every setter that touches them
 * recomputes both buttons' enabled state from all four. setExpanded grows ExpandableContent over
 * the header and bar, resizing it each frame and calling the content back at start, on each frame
 * and at the end.
 */
package com.zalviria.sdk.template;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalviria.sdk.ButtonBar;
import com.zalviria.sdk.ColorVariants;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.VisibilityTransition;
import com.zalviria.sdk.checklist.ChecklistTheme;

/**
 * Layout that displays the bottom button panel and the header panel that can
 * be updated with the proper content view.
 */
public final class ButtonPanelLayout extends FrameLayout {

    /**
     * Fixed ids let RelativeLayout rules refer to siblings; the phone content params, for example,
     * place the content BELOW ID_HEADER and ABOVE ID_BOTTOM_BAR.
     */
    private static final int ID_BUTTON_PANEL = 100;
    private static final int ID_SECONDARY_BUTTON = 101;
    private static final int ID_PRIMARY_BUTTON = 102;
    private static final int ID_HEADER = 103;
    private static final int ID_BOTTOM_BAR = 104;
    private static final int ID_HEADER_TITLE = 105;
    private static final int ID_CONTENT_CONTAINER = 483921;

    /**
     * Holds the current content view; its params come from buildContentParams and are resized on
     * each frame of an animated setExpanded.
     */
    RelativeLayout contentContainer;
    private final ScreenInfo deviceInfo;
    private RelativeLayout container;
    /**
     * setContent assigns this before its UI runnable runs, so setExpanded and updateLayout already
     * see the new view while the swap is pending.
     */
    private View content;
    private Button primaryButton;
    private Button secondaryButton;
    private TextView titleView;
    private ButtonBar bottomBar;
    private ViewGroup footerContainer;
    /**
     * Read by every setter's runnable when it runs; loading also hides the primaryButton view and,
     * on tablets or in landscape, makes the bar compact.
     */
    private boolean loading = false;
    private boolean enabled = true;
    private boolean primaryEnabled = true;
    private boolean secondaryEnabled = true;
    /**
     * True only while the content implements ExpandableContent and was expanded;
     * buildContentParams reads it to choose the full-size layout.
     */
    private boolean expanded = false;
    private ButtonListener listener;
    private final DensityConverter sizes;
    private ChecklistTheme theme;

    public ButtonPanelLayout(Context context,
                             ChecklistTheme theme,
                             DensityConverter sizes,
                             ScreenInfo deviceInfo) {
        super(context);
        this.sizes = sizes;
        this.deviceInfo = deviceInfo;
        this.theme = theme;
        setId(ID_BUTTON_PANEL);

        container = new RelativeLayout(getContext());
        container.setBackgroundColor(Color.WHITE);

        contentContainer = new RelativeLayout(getContext());
        contentContainer.setId(ID_CONTENT_CONTAINER);
        // Built while expanded is still false, so this is the collapsed layout for the device
        // type.
        contentContainer.setLayoutParams(buildContentParams());
        container.addView(contentContainer);

        footerContainer = new FrameLayout(getContext());
        footerContainer.setId(ID_HEADER);
        // The top bar, pinned to the parent's top at 48dp; updateLayout shrinks it to 35dp on a
        // phone in landscape.
        footerContainer.setBackgroundColor(theme.getColorPrimary());
        RelativeLayout.LayoutParams footerLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sizes.dpToPx(48));
        footerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        footerContainer.setLayoutParams(footerLp);

        titleView = new TextView(getContext());
        titleView.setTextColor(theme.getColorBackground());
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setId(ID_HEADER_TITLE);
        footerContainer.addView(titleView);
        container.addView(footerContainer);

        // Each button gets weight 1, so a LinearLayout parent splits any spare space equally
        // between them.
        final LinearLayout.LayoutParams buttonLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sizes.dpToPx(40), 1);

        // One background each for the pressed, enabled and fallback states, all stroked with the
        // border color; the pressed and disabled fills are ColorVariants of the soft background.
        final GradientDrawable priButtonBackground = createStrokedDrawable(
                theme.getColorSoftBackground(), theme.getColorBorder());

        final GradientDrawable priButtonPressedBackground = createStrokedDrawable(
                ColorVariants.pressed(theme.getColorSoftBackground(), 0.8f),
                theme.getColorBorder());

        final GradientDrawable priButtonDisabledBackground = createStrokedDrawable(
                ColorVariants.disabled(theme.getColorSoftBackground(), 0.15f),
                theme.getColorBorder());

        primaryButton = new Button(getContext(), null,
                android.R.attr.buttonBarButtonStyle);
        primaryButton.setTextSize(17);
        final int priTextColor = theme.getColorSecondaryText();
        // The text uses priTextColor while enabled and a ColorVariants.disabled variant of it
        // otherwise.
        final ColorStateList priButtonTextColor = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        }, new int[]{
                priTextColor,
                ColorVariants.disabled(priTextColor, 0.15f)
        });
        primaryButton.setTextColor(priButtonTextColor);
        primaryButton.setLayoutParams(buttonLP);
        primaryButton.setBackground(createStateDrawable(
                priButtonBackground,
                priButtonPressedBackground,
                priButtonDisabledBackground));

        primaryButton.setId(ID_PRIMARY_BUTTON);
        // Taps do nothing until setListener supplies a listener; the field is read at tap time.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ButtonPanelLayout.this.listener != null) {
                    ButtonPanelLayout.this.listener.onSecondaryClick();
                }
            }
        });
        // Text keeps its given case; the padding keeps the style's left and right values and sets
        // 8dp top and bottom.
        primaryButton.setAllCaps(false);
        primaryButton.setPadding(primaryButton.getPaddingLeft(),
                sizes.dpToPx(8), primaryButton.getPaddingRight(),
                sizes.dpToPx(8));

        final LinearLayout.LayoutParams buttonLP2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sizes.dpToPx(40), 1);

        // Accent-filled backgrounds; unlike primaryButton, the disabled state here also lightens
        // the stroke.
        final GradientDrawable secButtonBackground = createStrokedDrawable(
                theme.getColorAccent(), theme.getColorAccentDark());
        final GradientDrawable secButtonPressedBackground = createStrokedDrawable(
                ColorVariants.pressed(theme.getColorAccent(), 0.8f),
                theme.getColorAccentDark());
        final GradientDrawable secButtonDisabledBackground = createStrokedDrawable(
                ColorVariants.disabled(theme.getColorAccent(), 0.15f),
                ColorVariants.disabled(theme.getColorAccentDark(), 0.15f));

        secondaryButton = new Button(getContext(), null,
                android.R.attr.buttonBarButtonStyle);
        secondaryButton.setTextSize(17);
        secondaryButton.setLayoutParams(buttonLP2);
        secondaryButton.setTextColor(theme.getColorBackground());
        secondaryButton.setBackground(createStateDrawable(
                secButtonBackground,
                secButtonPressedBackground,
                secButtonDisabledBackground));
        secondaryButton.setAllCaps(false);
        secondaryButton.setId(ID_SECONDARY_BUTTON);

        secondaryButton.setPadding(secondaryButton.getPaddingLeft(),
                sizes.dpToPx(8), secondaryButton.getPaddingRight(),
                sizes.dpToPx(8));
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ButtonPanelLayout.this.listener != null) {
                    ButtonPanelLayout.this.listener.onPrimaryClick();
                }
            }
        });

        // The bar is the view that the phone content params refer to through ID_BOTTOM_BAR, and
        // the one that setBottomBarVisible and setExpanded show, hide or fade.
        bottomBar = new ButtonBar(getContext(), sizes,
                secondaryButton, primaryButton);
        bottomBar.setId(ID_BOTTOM_BAR);
        RelativeLayout.LayoutParams bottomBarLp;
        // Tablets get a 400dp-wide horizontal bar centered below the content box; phones get a
        // full-width vertical bar pinned to the bottom with 20dp side and bottom margins.
        if (deviceInfo.isTablet()) {
            bottomBar.setOrientation(LinearLayout.HORIZONTAL);
            bottomBarLp = new RelativeLayout.LayoutParams(
                    sizes.dpToPx(400),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomBarLp.addRule(RelativeLayout.BELOW, contentContainer.getId());
            bottomBarLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else {
            bottomBar.setOrientation(LinearLayout.VERTICAL);
            bottomBarLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomBarLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomBarLp.setMargins(
                    sizes.dpToPx(20),
                    0,
                    sizes.dpToPx(20),
                    sizes.dpToPx(20));
        }
        bottomBar.setLayoutParams(bottomBarLp);
        // The bar starts fully transparent and stays so until a later call changes its alpha.
        bottomBar.setAlpha(0);
        container.addView(bottomBar);
        addView(container, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Applies the phone orientation settings and refreshes the content; it must run after
        // bottomBar and footerContainer exist, since it dereferences both.
        updateLayout();
    }

    /**
     * Solid fill with a 4-pixel border; the width is passed as raw pixels, not through
     * sizes.dpToPx, so it does not scale with density.
     */
    private static GradientDrawable createStrokedDrawable(final int color,
                                                         final int strokeColor) {
        final GradientDrawable result = new GradientDrawable();
        result.setColor(color);
        result.setStroke(4, strokeColor);
        return result;
    }

    /**
     * StateListDrawable picks the first entry whose states match, so pressed must come before
     * enabled or a pressed enabled button would show the enabled look; the trailing wildcard
     * catches every remaining case, which here means disabled.
     */
    private static StateListDrawable createStateDrawable(Drawable enabled,
                                                         Drawable pressed,
                                                         Drawable disabled) {
        final StateListDrawable result = new StateListDrawable();
        result.addState(new int[]{android.R.attr.state_pressed}, pressed);
        result.addState(new int[]{android.R.attr.state_enabled}, enabled);
        result.addState(StateSet.WILD_CARD, disabled);
        return result;
    }

    /**
     * Runs an action on the UI thread if possible.
     *
     * @param runnable the action to run
     * @return true if it was handed to the activity's UI thread, false if it
     * was executed directly.
     */
    private boolean runOnUi(final Runnable runnable) {
        // runOnUiThread runs the action at once when already on the UI thread and queues it
        // otherwise. With a non-Activity or null context it runs synchronously on the caller's
        // thread. Setters store their flags before calling this, so a queued runnable sees the
        // flags as they are when it runs, not as they were when it was queued.
        final Context context = getContext();
        if(context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
            return true;
        }
        else {
            runnable.run();
        }
        return false;
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Picks one of three layouts: expanded fills the parent; a tablet gets a centered 400x400dp
     * box; a phone fills the width minus 20dp side margins and sits between the header and the
     * bottom bar.
     */
    private RelativeLayout.LayoutParams buildContentParams() {
        final RelativeLayout.LayoutParams params;
        if (this.expanded) {
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        else if (deviceInfo.isTablet()) {
            params = new RelativeLayout.LayoutParams(
                    sizes.dpToPx(400),
                    sizes.dpToPx(400));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(0, 0, 0, 0);
        }
        else {
            if (isPortrait()) {
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

            } else {
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // On phones CENTER_IN_PARENT stays, while BELOW and ABOVE fix the top and bottom edges
            // to the header and the bottom bar.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(sizes.dpToPx(20),
                    sizes.dpToPx(0), sizes.dpToPx(20),
                    sizes.dpToPx(0));
            params.addRule(RelativeLayout.BELOW, ID_HEADER);
            params.addRule(RelativeLayout.ABOVE, ID_BOTTOM_BAR);
        }
        return params;
    }

    /**
     * Call after a configuration change. Phones switch bar orientation and header height and get
     * fresh content params; tablets keep the layout set in the constructor. Refreshable content is
     * refreshed in both cases.
     */
    public final void updateLayout() {
        if (!this.deviceInfo.isTablet()) {
            if (isPortrait()) {
                this.bottomBar.setOrientation(LinearLayout.VERTICAL);
                this.bottomBar.setCompact(false);
                // The header height is changed in place on its existing params rather than through
                // setLayoutParams.
                this.footerContainer.getLayoutParams().height = sizes
                        .dpToPx(48);
            }
            else {
                this.bottomBar.setOrientation(LinearLayout.HORIZONTAL);
                this.footerContainer.getLayoutParams().height = sizes
                        .dpToPx(35);
            }
            this.contentContainer.setLayoutParams(buildContentParams());
        }
        if (content instanceof Refreshable) {
            ((Refreshable) this.content).refresh();
        }
        // Compact only while loading on a tablet or in landscape. In phone portrait the bar stays
        // non-compact.
        this.bottomBar
                .setCompact((deviceInfo.isTablet() || !isPortrait()) && this.loading);
    }

    /**
     * Swaps the content either at once or with a cross-fade. The field changes immediately; the
     * view work runs through runOnUi.
     */
    public final void setContent(final View content, final boolean animated) {
        final View oldContent = this.content;
        this.content = content;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // When the outgoing view was expandable, the panel is collapsed without animation.
                // Because this.content already holds the new view, setExpanded resets
                // contentContainer to collapsed params and shows the header and bar, and its
                // callbacks reach the new view only if it implements ExpandableContent.
                if (oldContent instanceof ExpandableContent) {
                    setExpanded(false, false);
                }
                // The immediate swap dereferences content, so content must not be null here;
                // unlike the animated branch, it does not detach content from a previous parent
                // first.
                if (!animated) {
                    contentContainer.removeView(oldContent);
                    contentContainer.addView(content);
                    ((RelativeLayout.LayoutParams) content
                            .getLayoutParams())
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                else {
                    if (oldContent != null) {
                        // The old view fades out and is removed when the fade ends or is
                        // cancelled, so during the fade it stays in the container, overlapping the
                        // incoming view.
                        oldContent.animate().alpha(0.0f).setListener(
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(
                                            Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(
                                            Animator animation) {
                                        contentContainer
                                                .removeView(oldContent);
                                    }

                                    @Override
                                    public void onAnimationCancel(
                                            Animator animation) {
                                        contentContainer
                                                .removeView(oldContent);
                                    }

                                    @Override
                                    public void onAnimationRepeat(
                                            Animator animation) {
                                    }
                                });
                    }
                    if (content != null) {
                        // The incoming view starts invisible and is detached from any current
                        // parent before addView; centering is then added to the RelativeLayout
                        // params the container holds for it.
                        content.setAlpha(0.0f);

                        final ViewGroup parent = (ViewGroup) content.
                                getParent();
                        if(parent != null) {
                            parent.removeView(content);
                        }
                        contentContainer.addView(content);
                        ((RelativeLayout.LayoutParams) content
                                .getLayoutParams())
                                .addRule(RelativeLayout.CENTER_IN_PARENT);
                        // A view's animate() animator keeps its listener between animations. If
                        // this view was faded out earlier, the old removal listener would
                        // otherwise remove it again when this fade ends.
                        content.animate().alpha(1.0f).setListener(null);
                    }
                }
            }
        });
    }

    /**
     * Not routed through runOnUi; the click handlers read this field when a button is tapped.
     */
    public final void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public final void setTitle(final String title) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    /**
     * Both buttons are recomputed from all flags, not just the one passed: secondaryButton needs
     * enabled and primaryEnabled; primaryButton needs enabled, secondaryEnabled and not loading.
     */
    public final void setPrimaryEnabled(final boolean enabled) {
        this.primaryEnabled = enabled;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && ButtonPanelLayout.this.primaryEnabled);
                primaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && !ButtonPanelLayout.this.loading
                                && ButtonPanelLayout.this.secondaryEnabled);
            }
        });
    }

    /**
     * Example: setLoading(true) with every other flag true leaves secondaryButton enabled,
     * disables primaryButton and sets it GONE, and makes the bar compact on a tablet or in
     * landscape.
     */
    public final void setLoading(final boolean loading, final boolean animated) {
        this.loading = loading;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && ButtonPanelLayout.this.primaryEnabled);
                primaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && !ButtonPanelLayout.this.loading
                                && ButtonPanelLayout.this.secondaryEnabled);

                bottomBar.setCompact((deviceInfo.isTablet() || !isPortrait()) && loading);
                // secondaryButton is always shown; only primaryButton follows loading. The compact
                // and visibility choices use the captured loading argument, while the enabled
                // checks above read the field.
                final VisibilityTransition secondaryShowAnimator =
                        new VisibilityTransition(secondaryButton, animated);
                final VisibilityTransition priButtonShowAnimator =
                        new VisibilityTransition(primaryButton, animated);
                secondaryShowAnimator.show();
                if (loading) {
                    priButtonShowAnimator.hide();
                    primaryButton.setVisibility(View.GONE);
                }
                else {
                    priButtonShowAnimator.show();
                    primaryButton.setVisibility(View.VISIBLE);
                }
                secondaryShowAnimator.apply();
                priButtonShowAnimator.apply();
            }
        });
    }

    public final void setSecondaryText(final String text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setText(text);
            }
        });
    }

    public final void setSecondaryEnabled(final boolean enabled) {
        this.secondaryEnabled = enabled;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && ButtonPanelLayout.this.primaryEnabled);
                primaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && !ButtonPanelLayout.this.loading
                                && ButtonPanelLayout.this.secondaryEnabled);
            }
        });
    }

    /**
     * The enabled flag also controls bar visibility. Hiding the bar disables both buttons; showing
     * it re-enables them only as far as the other flags allow.
     */
    public final void setBottomBarVisible(final boolean enabled,
                                          final boolean animated) {
        this.enabled = enabled;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                secondaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && ButtonPanelLayout.this.primaryEnabled);
                primaryButton.setEnabled(
                        ButtonPanelLayout.this.enabled
                                && !ButtonPanelLayout.this.loading
                                && ButtonPanelLayout.this.secondaryEnabled);

                final VisibilityTransition show = new VisibilityTransition(bottomBar, animated);
                if (enabled) {
                    show.show();
                }
                else {
                    show.hide();
                }
                show.apply();
            }
        });
    }

    public final void setPrimaryText(final String text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                primaryButton.setText(text);
            }
        });
    }

    /**
     * Expansion is honored only when the content implements ExpandableContent; otherwise expanded
     * becomes false and the panel returns to the collapsed layout. onExpandStart gets the
     * effective value. Unlike the setters, this method changes views directly rather than through
     * runOnUi.
     */
    public final void setExpanded(final boolean expanded,
                                  final boolean animated) {
        final boolean oldExpanded = this.expanded;
        this.expanded = expanded && this.content instanceof ExpandableContent;
        if (content instanceof ExpandableContent) {
            ((ExpandableContent) content).onExpandStart(this.expanded);
            if (this.expanded) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) contentContainer
                                .getLayoutParams();
                // Dropping BELOW and ABOVE lets the container grow over the header and bottom bar.
                params.removeRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.ABOVE);
            }
        }
        // Draws the content above the header and bar while it grows; when collapsing, the last
        // animation frame brings them back in front.
        contentContainer.bringToFront();

        final float alpha = this.expanded ? 0 : 1;
        final int vis = this.expanded ? View.GONE : View.VISIBLE;
        // The animated path runs only when the effective state changes; otherwise params and
        // visibility are applied at once in the else branch.
        if (animated && oldExpanded != this.expanded) {
            // A GONE bar or header is made VISIBLE at alpha 0 so it can fade in; one already
            // showing starts at alpha 1.
            bottomBar.setAlpha(bottomBar.getVisibility() == View.GONE ? 0 : 1);
            bottomBar.setVisibility(View.VISIBLE);
            footerContainer.setAlpha(footerContainer.getVisibility() == View
                    .GONE ? 0 : 1);
            footerContainer.setVisibility(View.VISIBLE);

            // The collapsed size is the small end in both directions: the current params when
            // expanding, and a fresh buildContentParams, with expanded already false, when
            // collapsing.
            RelativeLayout.LayoutParams oldParams = this.expanded ? (RelativeLayout
                    .LayoutParams) contentContainer.getLayoutParams() :
                    buildContentParams();

            // The full size comes from the last measure pass, so both values are 0 if the
            // container has not been measured yet.
            final int fR = container.getMeasuredWidth();
            final int fB = container.getMeasuredHeight();

            // The collapsed height and width, with MATCH_PARENT replaced by the full size, minus
            // margins. On a tablet with dpToPx(400)=800 and a 1000x2000 container: oR=800, oL=800,
            // widthDiff=200, heightDiff=1200. On a phone with dpToPx(20)=40: oR=920, oL=2000,
            // widthDiff=80, heightDiff=0.
            int oL = oldParams.height;
            oL = oL == ViewGroup.LayoutParams.MATCH_PARENT ? fB : oL;

            int oR = oldParams.width;
            oR = oR == ViewGroup.LayoutParams.MATCH_PARENT ? fR : oR;

            oL -= oldParams.bottomMargin + oldParams.topMargin;
            oR -= oldParams.leftMargin + oldParams.rightMargin;

            final int heightDiff = fB - oL;
            final int widthDiff = fR - oR;

            ((RelativeLayout.LayoutParams) contentContainer.getLayoutParams())
                    .setMargins(0, 0, 0, 0);

            final int finalOL = oL;
            final int finalOR = oR;
            // Each frame sizes the box between collapsed and full. The factor runs 0 to 1 when
            // expanding and 1 to 0 when collapsing, read from the live expanded field. In the
            // tablet example, expanding at 0.25 gives height 800+300=1100 and width 800+50=850.
            final Animation anim = new Animation() {
                @Override
                public boolean willChangeBounds() {
                    return true;
                }

                @Override
                protected void applyTransformation(float
                                                           interpolatedTime,
                                                   Transformation t) {
                    // On the last frame, final params replace the animated sizes. The header and
                    // bar become GONE when expanded or are brought in front when collapsed, then
                    // onExpandEnd fires; the return skips the size step.
                    if (interpolatedTime == 1) {
                        ButtonPanelLayout.this.contentContainer
                                .setLayoutParams(ButtonPanelLayout.this
                                        .buildContentParams());
                        if (ButtonPanelLayout.this.expanded) {
                            ButtonPanelLayout.this.footerContainer
                                    .setVisibility(View.GONE);
                            ButtonPanelLayout.this.bottomBar.setVisibility(
                                    View.GONE);
                        }
                        else {
                            ButtonPanelLayout.this.footerContainer
                                    .bringToFront();
                            ButtonPanelLayout.this.bottomBar.bringToFront();
                        }
                        if (ButtonPanelLayout.this.content instanceof
                                ExpandableContent) {
                            ((ExpandableContent) ButtonPanelLayout.this
                                    .content).onExpandEnd(
                                    ButtonPanelLayout.this.expanded);
                        }
                        return;
                    }
                    float factor = interpolatedTime;
                    if (!ButtonPanelLayout.this.expanded) {
                        factor = 1 - interpolatedTime;
                    }
                    // The int cast truncates, so intermediate sizes can be one pixel short of the
                    // exact fraction.
                    final int newH = finalOL + (int) (heightDiff * factor);
                    final int newW = finalOR + (int) (widthDiff * factor);
                    ButtonPanelLayout.this.contentContainer.getLayoutParams()
                            .height = newH;
                    ButtonPanelLayout.this.contentContainer.getLayoutParams()
                            .width = newW;
                    ButtonPanelLayout.this.contentContainer.requestLayout();
                    if (ButtonPanelLayout.this.content instanceof
                            ExpandableContent) {
                        ((ExpandableContent) ButtonPanelLayout.this.content)
                                .onExpandProgress(newH, newW, factor);
                    }
                }
            };
            // 300ms, the same as the header and bar fades started just below.
            anim.setDuration(300);
            this.contentContainer.startAnimation(anim);

            // The fades go to alpha 0 when expanding and 1 when collapsing; when expanding, header
            // and bar stay VISIBLE at alpha 0 until the last frame sets them GONE.
            this.bottomBar.animate().setDuration(300).alpha(alpha);
            this.footerContainer.animate().setDuration(300).alpha(alpha);
        }
        else {
            // No animation: params, header and bar visibility, and onExpandEnd are applied at
            // once. This path also runs when the state did not change.
            this.contentContainer.setLayoutParams(buildContentParams());
            this.bottomBar.setVisibility(vis);
            this.footerContainer.setVisibility(vis);
            if (this.content instanceof ExpandableContent) {
                ((ExpandableContent) ButtonPanelLayout.this.content).onExpandEnd(
                        ButtonPanelLayout.this.expanded);
            }
        }
    }
}
