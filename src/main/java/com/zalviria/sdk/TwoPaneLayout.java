/*
 * A LinearLayout holding two panes whose order and spacing follow its orientation. Vertically the
 * first pane sits on top and the second sits 20 dp below it. Horizontally the second pane comes
 * first and the first pane follows with a 20 dp left margin. Changing orientation removes and
 * re-adds both panes, while setCompact only redoes the margins and asks for a new layout.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class TwoPaneLayout extends LinearLayout {
    private DensityConverter densityHelper;
    private View[] children;
    private boolean compact = false;

    public TwoPaneLayout(Context context, DensityConverter densityHelper, View pane1, View pane2) {
        super(context);
        this.densityHelper = densityHelper;
        this.children = new View[]{pane1, pane2};
        rebuildChildren();
    }

    private void rebuildChildren() {
        // Clears the existing views first, because adding a view that already has a parent throws
        // IllegalStateException.
        removeAllViews();
        applyMargins();
        if (getOrientation() == VERTICAL) {
            addView(this.children[0]);
            addView(this.children[1]);
        }
        if (getOrientation() == HORIZONTAL) {
            // In horizontal mode the array order is reversed, so pane2 is placed on the left.
            addView(this.children[1]);
            addView(this.children[0]);
        }
    }

    private void applyMargins() {
        if (!this.compact) {
            if (getOrientation() == VERTICAL) {
                LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) this.children[0].getLayoutParams();
                layoutParams0.setMargins(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.children[1].getLayoutParams();
                layoutParams1.setMargins(0, this.densityHelper.dpToPx(20.0f), 0, 0);
            }
            if (getOrientation() != HORIZONTAL) {
                return;
            }
            ((LinearLayout.LayoutParams) this.children[0].getLayoutParams()).setMargins(this.densityHelper.dpToPx(20.0f), 0, 0, 0);
            ((LinearLayout.LayoutParams) this.children[1].getLayoutParams()).setMargins(0, 0, 0, 0);
            return;
        }
        ((LinearLayout.LayoutParams) this.children[0].getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    @Override
    public final void setOrientation(int orientation) {
        // Skips the work when the orientation is unchanged, which avoids a needless remove and
        // re-add.
        if (orientation != getOrientation()) {
            super.setOrientation(orientation);
            rebuildChildren();
        }
    }

    public final void setCompact(boolean compact) {
        // Repeated calls with the same value do nothing.
        if (compact != this.compact) {
            this.compact = compact;
            applyMargins();
            invalidate();
            requestLayout();
            forceLayout();
        }
    }
}
