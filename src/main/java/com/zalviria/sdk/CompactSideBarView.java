/*
 * Shrinks the side bar from SideBarView to a compact size: the three size hooks return smaller dp
 * values, which the inherited layout builders read, and setupLayout is replaced with fixed
 * dimensions.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.widget.LinearLayout;

public final class CompactSideBarView extends SideBarView {
    public CompactSideBarView(Context context, boolean isStartSideBar, boolean isRelax) {
        super(context, isStartSideBar, isRelax);
    }

    @Override
    protected final void setupLayout() {
        LinearLayout.LayoutParams params;
        // Width becomes 31dp when slideEnabled is set or attachPreview is false; otherwise the bar
        // is a 27dp square. The height is 27dp in both cases.
        if (this.slideEnabled || !this.attachPreview) {
            params = new LinearLayout.LayoutParams(this.displayUtils.dpToPx(31.0f), this.displayUtils.dpToPx(27));
        } else {
            params = new LinearLayout.LayoutParams(this.displayUtils.dpToPx(27.0f), this.displayUtils.dpToPx(27.0f));
        }
        setLayoutParams(params);
        // Horizontal orientation with Gravity.START, the same background color as the base bar.
        setOrientation(0);
        setGravity(8388611);
        setBackgroundColor(-1579033);
    }

    @Override
    protected final int getBarWidth() {
        // The base values are 36, 6 and 36. SideBarView's builders read these hooks, so the
        // expanded texture becomes 27dp wide here and its strip 4dp.
        return 27;
    }

    @Override
    protected final int getPaddingSize() {
        return 4;
    }

    @Override
    protected final int getBarHeight() {
        return 27;
    }

    @Override
    protected final void buildExpandedLayout() {
        super.buildExpandedLayout();
    }

    @Override
    protected final void buildCollapsedLayout() {
        super.buildCollapsedLayout();
    }

    @Override
    protected final void buildMinimalLayout() {
        super.buildMinimalLayout();
    }
}
