/*
 * Concrete binding for the trend layout. It locates the root and three id-mapped views by slot and
 * passes them to LayoutOptupScoreTrendingBinding. It has no includes, observed fields or bound
 * expressions, so a bind pass does nothing but clear the single dirty flag.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutOptupScoreTrendingBindingImpl extends LayoutOptupScoreTrendingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the label, the description and the chart. Slot 0 is the root
        // LinearLayout, which is found without an id mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_trent_label, 1);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_desc, 2);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.optup_trend_chart, 3);
    }

    public LayoutOptupScoreTrendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOptupScoreTrendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The root in slot 0 becomes trendContainer, and the other casts
        // follow the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.taltelin.mobile.components.OptUpTrendChart) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout tag on the root that mapBindings relied on.
        this.trendContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use and stands for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no views here have bound values to update.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
