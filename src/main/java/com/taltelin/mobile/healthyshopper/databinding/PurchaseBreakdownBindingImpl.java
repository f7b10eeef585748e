/*
 * Binds the purchase breakdown layout to its views. A static table gives each view with an id a
 * slot, mapBindings fills a six-slot array from the inflated tree, and the constructor passes
 * those slots to the superclass fields. No variables or observable fields are bound. The only
 * state is a dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it under the same lock.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.healthyshopper.R;

public class PurchaseBreakdownBindingImpl extends PurchaseBreakdownBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root container and the five ids take slots 1 to 5, which is why
        // mapBindings is given an array size of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purchase_breakdown_title, 1);
        sViewsWithIds.put(R.id.purchase_breakdown_graph, 2);
        sViewsWithIds.put(R.id.maintain_pct, 3);
        sViewsWithIds.put(R.id.moderate_pct, 4);
        sViewsWithIds.put(R.id.minimize_pct, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PurchaseBreakdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PurchaseBreakdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: maintain_pct sits in
        // slot 3 but is the second view argument, and minimize_pct in slot 5 comes before
        // moderate_pct in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.taltelin.mobile.components.TricolorCircle) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.breakdownContainer.setTag(null);
        // Tagging the root with this binding lets a later bind on the same root view return this
        // instance instead of creating another.
        setRootTag(root);
        // Marks bindings pending and schedules a rebind, which here only clears the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed into the views, so resetting the flag is the whole rebind and makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
