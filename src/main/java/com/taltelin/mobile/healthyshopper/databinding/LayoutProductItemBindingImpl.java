/*
 * Finds the product item row's views by slot, with the root LinearLayout at 0 and twelve id-mapped
 * views at 1 to 12, and passes them to LayoutProductItemBinding. It has no includes, observed
 * fields or bound expressions. Its bind pass therefore only clears the dirty flag, and its pending
 * state comes down to whether that flag is set.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductItemBindingImpl extends LayoutProductItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this row.
        sIncludes = null;
        // Slot numbers here are independent of the order of the constructor arguments; the casts
        // below reorder them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.omit_upc_count_tag, 1);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.swipeable, 2);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_product_container, 3);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_product_image, 4);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_product_quantity, 5);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_container, 6);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_score_text, 7);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_cut_line, 8);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_product_description, 9);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.home_row_price, 10);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.stepper, 11);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.divider, 12);
    }

    public LayoutProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The divider in slot 12 comes first because the parent's parameters
        // follow field-name order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.taltelin.design.components.KdsTags) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (com.taltelin.design.components.KdsStepper) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tag on the root that mapBindings read.
        this.productContainer.setTag(null);
        // Stores this binding on the root so that a later bind on the same view finds it.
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
            // Nothing is included, so the own flag alone decides whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no views have bound values to update.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variables exist.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
