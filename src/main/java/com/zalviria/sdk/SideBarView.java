/*
 * Lays out a horizontal side bar and picks one of four builders from the two constructor flags.
 * Every builder starts with setupLayout and sizes its parts through getBarWidth, getPaddingSize
 * and getBarHeight, so a subclass such as CompactSideBarView changes dimensions by overriding
 * those hooks. The constructor calls these overridable methods, so overrides run before the
 * subclass's own fields are initialized.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SideBarView extends FaceTimeView {
    public SideBarView(Context context, boolean isStartSideBar, boolean isRelax) {
        super(context, isStartSideBar, isRelax);
        // Flag combinations: (true, true) gives expanded; (true, false) gives the placeholder,
        // then collapsed; (false, false) gives hidden with INVISIBLE, still taking space; (false,
        // true) gives minimal. The third test is reached only with isStartSideBar false.
        if (isStartSideBar && isRelax) {
            buildExpandedLayout();
        } else if (isStartSideBar && !isRelax) {
            showPlaceholder();
            buildCollapsedLayout();
        } else if (isStartSideBar || !isRelax) {
            setupLayout();
            setVisibility(4);
        } else {
            buildMinimalLayout();
        }
    }

    protected void setupLayout() {
        // Full width and getBarHeight dp tall (36dp here), horizontal, with gravity LEFT.
        setLayoutParams(new LinearLayout.LayoutParams(-1, this.displayUtils.dpToPx(getBarHeight())));
        setOrientation(0);
        setGravity(3);
        setBackgroundColor(-1579033);
    }

    protected int getBarWidth() {
        return 36;
    }

    protected int getPaddingSize() {
        return 6;
    }

    protected int getBarHeight() {
        return 36;
    }

    protected void buildExpandedLayout() {
        setupLayout();
        // The texture gets the bar width, while the container and frame both get the padding size.
        // For example, this gives a 36dp texture plus a 6dp bottom-aligned strip with a 1dp left
        // inset.
        this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(getBarWidth()), -1));
        this.container = new LinearLayout(this.context);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(this.displayUtils.dpToPx(getPaddingSize()), -1));
        this.container.setOrientation(0);
        this.container.setGravity(80);
        this.container.setBackgroundColor(-1579033);
        this.container.setPadding(this.displayUtils.dpToPx(1.0f), 0, 0, 0);
        this.frame = new FrameLayout(this.context);
        this.frame.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(getPaddingSize()), -1));
        this.frame.setBackgroundColor(-10634084);
        this.container.addView(this.frame);
        addView(this.container);
    }

    protected void buildCollapsedLayout() {
        setupLayout();
        // The placeholder takes the bar width and is added before the container, so it sits left
        // of a vertical strip padded 1dp on each side.
        this.placeholder.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(getBarWidth()), -1));
        this.container = new LinearLayout(this.context);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(this.displayUtils.dpToPx(getPaddingSize()), -1));
        this.container.setOrientation(1);
        this.container.setGravity(80);
        this.container.setBackgroundColor(-1579033);
        this.frame = new FrameLayout(this.context);
        this.frame.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(getPaddingSize()), -1));
        this.frame.setBackgroundColor(-10634084);
        this.container.setPadding(this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f));
        this.container.addView(this.frame);
        addView(this.placeholder);
        addView(this.container);
    }

    protected void buildMinimalLayout() {
        setupLayout();
        // Only the texture width and 1dp padding are set; no container or frame is created.
        this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.displayUtils.dpToPx(getBarWidth()), -1));
        setPadding(this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f), this.displayUtils.dpToPx(1.0f));
    }
}
