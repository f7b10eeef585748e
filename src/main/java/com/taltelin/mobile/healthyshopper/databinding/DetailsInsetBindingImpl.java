/*
 * Concrete binding for details_inset. Ten ids are mapped to slots 1 to 10 of an eleven-slot array,
 * mapBindings fills it from the root, and the private constructor passes those views to the parent
 * while keeping the root CardView from slot 0 in a private field. No includes, variables or
 * observed fields exist, so the single dirty bit is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class DetailsInsetBindingImpl extends DetailsInsetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the private constructor, e.g.
        // add_to_cart_btn at 10 becomes the addToCartBtn argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_score, 2);
        sViewsWithIds.put(R.id.title_price_container, 3);
        sViewsWithIds.put(R.id.product_description, 4);
        sViewsWithIds.put(R.id.product_price_and_size, 5);
        sViewsWithIds.put(R.id.action_buttons, 6);
        sViewsWithIds.put(R.id.add_to_favorite_parent, 7);
        sViewsWithIds.put(R.id.add_to_favorites, 8);
        sViewsWithIds.put(R.id.add_to_cart, 9);
        sViewsWithIds.put(R.id.add_to_cart_btn, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DetailsInsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is one root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DetailsInsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots appear out of sequence:
        // actionButtons is slot 6 and addToCart is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root CardView is kept only here, and its tag is cleared once it has been found.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, yet every id reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so every id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied, so the pass only clears the mask.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
