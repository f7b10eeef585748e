/*
 * Builds a fixed 86dp-tall preview row whose layout depends on two constructor flags, choosing one
 * of four arrangements. Each branch calls setupBase for the row's own size and orientation, then
 * configures the inherited textureView, placeholder, container and frame fields. Where a narrow
 * 11dp column is used, it nests container and frame inside it and adds it to this view.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class NavigationBarView extends FaceTimeView {
    public NavigationBarView(Context context, boolean isStartSideBar, boolean isRelax) {
        super(context, isStartSideBar, isRelax);
        // Start bar with relax: 1dp padding, an 86dp-square texture and an 11dp-wide, 86dp-tall
        // vertical column whose container fills it and aligns the frame to the bottom.
        if (isStartSideBar && isRelax) {
            showPlaceholder();
            setupBase();
            setPadding(this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f));
            this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(86.0f), this.displayUtils.dpToPx(86.0f)));
            LinearLayout barContainer = new LinearLayout(this.context);
            barContainer.setLayoutParams(new LinearLayout.LayoutParams(this.displayUtils.dpToPx(11.0f), this.displayUtils.dpToPx(86.0f)));
            barContainer.setOrientation(1);
            barContainer.setGravity(48);
            barContainer.setBackgroundColor(-1579033);
            barContainer.setPadding(this.displayUtils.dpToPx(1.0f), 0, 0, 0);
            this.container = new LinearLayout(this.context);
            this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.container.setOrientation(1);
            this.container.setGravity(80);
            this.container.setBackgroundColor(-1579033);
            this.frame = new FrameLayout(this.context);
            this.frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.frame.setBackgroundColor(-10634084);
            this.container.addView(this.frame);
            barContainer.addView(this.container);
            addView(barContainer);
        } else if (isStartSideBar && !isRelax) {
            showFitStartImage();
            setupBase();
            LinearLayout barContainer = new LinearLayout(this.context);
            barContainer.setLayoutParams(new LinearLayout.LayoutParams(this.displayUtils.dpToPx(11.0f), -1));
            barContainer.setOrientation(1);
            barContainer.setGravity(48);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-1, this.displayUtils.dpToPx(22.0f));
            iconParams.setMargins(0, this.displayUtils.dpToPx(0.0f), 0, 0);
            this.placeholder.setLayoutParams(iconParams);
            this.container = new LinearLayout(this.context);
            this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            this.container.setBackgroundColor(-1579033);
            this.container.setGravity(80);
            this.container.setPadding(this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f));
            this.frame = new FrameLayout(this.context);
            this.frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.frame.setBackgroundColor(-10634084);
            this.container.addView(this.frame);
            barContainer.addView(this.placeholder);
            barContainer.addView(this.container);
            addView(barContainer);
        } else if (isStartSideBar || !isRelax) {
            setupBase();
            setVisibility(4);
        } else {
            showPlaceholder();
            setupBase();
            this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(86.0f), -1));
            setPadding(this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f));
        }
    }

    /**
     * Full width and 86dp high, horizontal, with children pushed to the right (gravity 5). All
     * four branches share it.
     */
    private void setupBase() {
        setLayoutParams(new LinearLayout.LayoutParams(-1, this.displayUtils.dpToPx(86.0f)));
        setOrientation(0);
        setGravity(5);
    }
}
