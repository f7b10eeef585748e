/*
 * Builds a full-screen overlay for an Activity: a dimmed black backdrop, a white rounded bubble
 * holding styled tooltip text, and a right-pointing arrow beside a 60dp icon placed at a vertical
 * anchor. The constructor assembles the views and the text. The inner PositionedLayout measures
 * the bubble to a capped width, then on layout lines it up with the icon, recording how far it was
 * lifted (slideOffset) and 45% of its width (arrowWidth). animateIn and animateOut read those
 * values and run two chained 300ms stages from the hide() or show() pose, and animateOut finishes
 * the host activity at the end.
 */
package com.zalviria.sdk.task;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;

public final class TaskBubbleView extends FrameLayout {

    /**
     * Used as the Context for every child view, and finished when animateOut completes or is
     * cancelled.
     */
    final Activity activity;
    private final ResourceConfig task;
    private final DensityConverter dimens;
    private final ChatHeadsManager deviceInfo;
    private final ScreenInfo displayInfo;
    LinearLayout backdrop;
    LinearLayout bubble;
    TextView messageText;
    ArrowView arrow;
    private LinearLayout arrowRow;
    private ImageView iconView;
    /**
     * Set on each measure of the bubble to 45% of its width; animateOut slides the bubble right by
     * this many pixels as it fades.
     */
    int arrowWidth;
    /**
     * Top of the icon row in screen pixels; -1 means it has not been read yet (see
     * computeAnchorY).
     */
    private int anchorY;
    /**
     * Pixels the bubble was moved up in onLayout to stay on screen, or zero when no move was
     * needed; animateOut moves the bubble back down by this amount.
     */
    private int slideOffset;

    public TaskBubbleView(Activity hostActivity, ResourceConfig taskConfig, DensityConverter converter, ChatHeadsManager chatHeads, ScreenInfo screenInfo) {
        super(hostActivity);
        this.anchorY = -1;

        this.activity = hostActivity;
        this.task = taskConfig;
        this.dimens = converter;
        this.deviceInfo = chatHeads;
        this.displayInfo = screenInfo;

        // The overlay's content sits below the status bar, so the anchor is turned into this
        // view's coordinates by subtracting the status bar height, here and again in onLayout.
        int sbh = screenInfo.getStatusBarHeight();
        // The first call reads the default Y from the ChatHeadsManager because anchorY is still
        // -1; the second returns the cached value, so anchor and anchorY hold the same number.
        int anchor = this.computeAnchorY();
        this.anchorY = this.computeAnchorY();

        // -1 is MATCH_PARENT, so the overlay and the backdrop below it cover the whole parent.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        LinearLayout bg = new LinearLayout(this.activity);

        bg.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Opaque black; the dimming comes from the backdrop's alpha, which is 0.4 when shown and 0
        // when hidden.
        bg.setBackgroundColor(-16777216);

        this.backdrop = bg;
        this.addView(this.backdrop);

        LinearLayout row = new LinearLayout(this.activity);

        row.setOrientation(0);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Gravity 53 is TOP | RIGHT, so the bubble and the icon row pack against the right edge,
        // with the bubble left of the arrow.
        row.setGravity(53);

        int cornerPx = this.dimens.dpToPx(4.0F);
        float[] corners = new float[]{(float) cornerPx, (float) cornerPx, (float) cornerPx, (float) cornerPx, (float) cornerPx, (float) cornerPx, (float) cornerPx, (float) cornerPx};
        // Eight values give one radius pair for each of the four corners, all 4dp; the null inset
        // and inner radii make a solid rounded rectangle.
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(corners, null, null));
        shape.getPaint().setColor(-1);
        shape.getPaint().setStyle(Paint.Style.FILL);

        // PositionedLayout holds back drawing until its position settles; the CENTER_VERTICAL
        // gravity (16) set here is replaced by TOP plus an explicit margin in its onLayout.
        this.bubble = this.new PositionedLayout(this.activity);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(-2, -2);

        bubbleParams.gravity = 16;
        this.bubble.setBackground(shape);
        this.bubble.setLayoutParams(bubbleParams);

        this.messageText = new TextView(this.activity);

        int textPad = this.dimens.dpToPx(15.0F);
        int textPadBottom = this.dimens.dpToPx(18.0F);

        this.messageText.setPadding(textPad, textPad, textPad, textPadBottom);
        this.messageText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        this.bubble.addView(this.messageText);
        row.addView(this.bubble);

        this.arrow = new ArrowView(this.activity, this.dimens, -1);

        int arrowW = this.dimens.dpToPx(11.0F);
        int arrowH = this.dimens.dpToPx(20.0F);

        this.arrow.setLayoutParams(new ViewGroup.LayoutParams(arrowW, arrowH));
        // Direction 2 makes the white triangle point right toward the icon, filling exactly the
        // 11dp by 20dp box set above; the path is drawn from the view's origin, so the 10px right
        // padding does not move it.
        this.arrow.setDirection(2);
        this.arrow.setPadding(0, 0, 10, 0);

        this.iconView = new ImageView(this.activity);

        int iconSize = this.dimens.dpToPx(60.0F);

        this.iconView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        this.iconView.setImageBitmap(this.task.capture());
        this.iconView.setBackgroundColor(0);

        this.arrowRow = new LinearLayout(this.activity);
        this.arrowRow.setOrientation(0);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, -2);

        // The row's top margin puts the icon's top edge at the anchor, measured below the status
        // bar; onLayout uses the same anchor plus half the 60dp icon to find the icon's centre.
        rowParams.setMargins(0, anchor - sbh, 0, 0);
        this.arrowRow.setLayoutParams(rowParams);
        // Gravity 19 is CENTER_VERTICAL | LEFT, so the 20dp-high arrow is centred against the 60dp
        // icon.
        this.arrowRow.setGravity(19);
        this.arrowRow.addView(this.arrow);
        this.arrowRow.addView(this.iconView);

        row.addView(this.arrowRow);
        this.addView(row);

        // AbsoluteSizeSpan takes pixels, so the dp sizes are converted first; the body text itself
        // is set in sp further down.
        int titleSize = this.dimens.dpToPx(15.0F);
        int bulletSize = this.dimens.dpToPx(12.0F);
        StringBuilder contentBuilder = new StringBuilder();

        contentBuilder.append(this.task.getTooltipTitle());
        // titleEnd and firstBulletEnd mark where each bullet's separator starts, and the glyph
        // sits two characters later. Example: with title Hi, titleEnd is 2, indices 2 and 3 are
        // the newlines and the first ● is at 4, so its spans cover 4 to 5.
        int titleEnd = contentBuilder.length();

        contentBuilder.append("\n\n● ").append(this.task.getTooltipBullet1());
        int firstBulletEnd = contentBuilder.length();

        contentBuilder.append("\n\n● ").append(this.task.getTooltipBullet2());

        this.messageText.setTextColor(-12960963);
        this.messageText.setTextSize(12.0F);
        SpannableString styled = new SpannableString(contentBuilder.toString());

        // Bold, larger title; each bullet glyph is drawn in the skin colour
        styled.setSpan(new StyleSpan(1), 0, titleEnd, 18);
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and StyleSpan style 1 is bold.
        styled.setSpan(new AbsoluteSizeSpan(titleSize), 0, titleEnd, 18);
        styled.setSpan(new AbsoluteSizeSpan(bulletSize), titleEnd + 2, titleEnd + 3, 18);
        styled.setSpan(new ForegroundColorSpan(this.task.getSkinColor()), titleEnd + 2, titleEnd + 3, 18);
        styled.setSpan(new AbsoluteSizeSpan(bulletSize), firstBulletEnd + 2, firstBulletEnd + 3, 18);
        styled.setSpan(new ForegroundColorSpan(this.task.getSkinColor()), firstBulletEnd + 2, firstBulletEnd + 3, 18);
        this.messageText.setText(styled);
    }

    /**
     * Collapsed start pose for animateIn: the bubble is shifted 400px right and squeezed to 10%
     * width and 20% height, and the bubble, text, backdrop and arrow are all transparent. A cancel
     * in animateOut's first stage also jumps here.
     */
    final void hide() {
        this.bubble.setTranslationX(400.0F);
        this.bubble.setScaleX(0.1F);
        this.bubble.setScaleY(0.2F);
        this.bubble.setAlpha(0.0F);
        this.messageText.setAlpha(0.0F);
        this.backdrop.setAlpha(0.0F);
        this.arrow.setAlpha(0.0F);
    }

    /**
     * Fully shown pose, with the backdrop at 0.4 alpha; it is where animateIn ends and where
     * animateOut starts, and a cancel in either stage of animateIn jumps straight here.
     */
    final void show() {
        this.bubble.setTranslationX(0.0F);
        this.bubble.setScaleX(1.0F);
        this.bubble.setScaleY(1.0F);
        this.bubble.setAlpha(1.0F);
        this.messageText.setAlpha(1.0F);
        this.backdrop.setAlpha(0.4F);
        this.arrow.setAlpha(1.0F);
    }

    /**
     * Reads the anchor lazily and caches it in anchorY; onLayout calls this again and gets the
     * cached value.
     */
    private int computeAnchorY() {
        if (this.anchorY < 0) {
            this.anchorY = this.deviceInfo.getDefaultY();
        }

        return this.anchorY;
    }

    /**
     * Stage one fades in the backdrop and arrow while the bubble widens, fades in and slides into
     * place; when the arrow's fade ends, stage two grows the bubble's height and fades in the
     * text. All three stage-one animations run for 300ms, so the end of the arrow's fade also
     * marks the end of the bubble's first stage.
     */
    public final void animateIn() {
        this.hide();
        this.backdrop.animate().alpha(0.4F).setDuration(300L);
        this.bubble.animate().scaleX(1.0F).alpha(1.0F).translationX(0.0F).setDuration(300L);
        this.arrow.animate().alpha(1.0F).setDuration(300L).setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // Height grows only after the width, so the bubble opens horizontally first and
                // then vertically.
                bubble.animate().scaleY(1.0F).setDuration(300L);
                messageText.animate().alpha(1.0F).setDuration(300L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        // A cancelled second stage snaps to the final pose instead of leaving the
                        // text partly visible.
                        show();
                    }
                });
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                show();
            }
        });
    }

    /**
     * Reverses animateIn: first the bubble's height shrinks and the text fades; then the bubble
     * narrows, fades and slides right by arrowWidth while the backdrop and arrow fade out.
     */
    public final void animateOut(boolean finishActivity) {
        // The host activity is always finished once the exit animation ends or is cancelled
        this.show();
        // translationYBy adds slideOffset, moving a lifted bubble back down toward the icon centre
        // as it shrinks; with no lift it adds 0.
        this.bubble.animate().scaleY(0.2F).translationYBy((float) this.slideOffset).setDuration(300L);
        this.messageText.animate().alpha(0.0F).setDuration(300L).setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                bubble.animate().scaleX(0.1F).alpha(0.0F).translationX(arrowWidth).setDuration(300L);
                backdrop.animate().alpha(0.0F).setDuration(300L);
                arrow.animate().alpha(0.0F).setDuration(300L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        // Passing 0 for both animations stops the activity's own exit transition
                        // from playing after the overlay has already faded.
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                // A cancelled first stage skips the second stage and jumps to the hidden pose
                // before finishing.
                hide();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Bubble container that positions itself beside the icon once measured, and holds back all
     * drawing until a layout pass leaves its position unchanged.
     */
    private final class PositionedLayout extends LinearLayout {
        /**
         * Set false by a layout pass that moved the bubble and true by one that did not; draw and
         * onDraw check it.
         */
        private boolean laidOut;
        private TaskBubbleView owner;

        public PositionedLayout(Context context) {
            super(context);
            this.owner = TaskBubbleView.this;
        }

        @Override
        public final void draw(Canvas canvas) {
            // Background and children are drawn from draw, so the whole frame is held back here.
            if (!this.laidOut) {
                // Asks for another layout pass so the flag can become true; nothing is drawn this
                // frame.
                this.requestLayout();
            } else {
                super.draw(canvas);
            }
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            if (!this.laidOut) {
                this.requestLayout();
            } else {
                super.onDraw(canvas);
            }

        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // A changed pass recomputes the margin and sets new params, which requests another
            // pass; once a pass leaves the bounds as they are, changed is false and drawing is
            // allowed.
            if (changed) {
                // Centre the bubble on the icon, moving it up when it would run past the bottom of the screen
                this.laidOut = false;
                int sbh = this.owner.displayInfo.getStatusBarHeight();
                int visibleHeight = this.owner.displayInfo.getScreenSizePx().height() - sbh;
                // Worked example at 1px per dp: status bar 24 and screen height 800 give
                // visibleHeight 776; anchor 700 gives iconCenterY 700 - 24 + 30 = 706; a 200px
                // bubble gives topY 606 and needAdjust 706 + 100 - 776 + 15 = 45, so the bubble
                // goes to 561 and slideOffset is 45.
                int iconCenterY = this.owner.computeAnchorY() - sbh + this.owner.dimens.dpToPx(60.0F) / 2;
                // onLayout runs after the new frame is set, so getHeight already returns the
                // height just measured.
                int bubbleHalfH = this.getHeight() / 2;
                int topY = iconCenterY - bubbleHalfH;
                int padding = this.owner.dimens.dpToPx(15.0F);
                // How far the bubble's bottom edge, plus a 15dp margin, passes the visible height;
                // zero or less means it fits.
                int needAdjust = iconCenterY + bubbleHalfH - visibleHeight + padding;
                int adjusted = topY;

                // Only the bottom edge is tested, so the adjustment can only move the bubble up.
                if (needAdjust > 0) {
                    adjusted = topY - needAdjust;
                }

                this.owner.slideOffset = -adjusted + topY;
                LinearLayout.LayoutParams finalParams = new LinearLayout.LayoutParams(-2, -2);

                // Gravity 48 is TOP; together with the top margin it replaces the centred
                // placement set in the constructor.
                finalParams.gravity = 48;
                finalParams.setMargins(0, adjusted, 0, 0);
                this.owner.bubble.setLayoutParams(finalParams);
            } else {
                this.laidOut = true;
            }

            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is capped at 400dp and leaves 91dp for the arrow and icon
            int maxWidthPx = this.owner.dimens.dpToPx(400.0F);
            int availableWidth = this.owner.displayInfo.getScreenSizePx().width() - this.owner.dimens.dpToPx(91.0F);
            int targetWidth = availableWidth > maxWidthPx ? maxWidthPx : availableWidth;
            // EXACTLY forces that width whatever the text length.
            int widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);

            // Example: a 720px-wide screen at 2px per dp leaves 720 - 182 = 538, which is under
            // the 800 cap, so the bubble is 538 wide and arrowWidth is 538 * 45 / 100 = 242 after
            // integer division.
            this.owner.arrowWidth = targetWidth * 45 / 100;
            super.onMeasure(widthSpec, heightMeasureSpec);
        }
    }
}
