/*
 * Concrete binding for minimize_tab: mapBindings fills a six-entry array from the view tree,
 * entries 1 to 5 become the superclass fields, and entry 0, the root RelativeLayout, is kept in
 * mboundView0. With no variables or observables in the layout, mDirtyFlags is only ever one
 * pending bit or zero. invalidateAll, called at the end of construction, sets the bit and requests
 * a rebind, and executeBindings clears it without touching any view.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class MinimizeTabBindingImpl extends MinimizeTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 belongs to the root, so
        // the array passed to mapBindings has 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.purchase_minimize_title, 1);
        sViewsWithIds.put(R.id.purchase_minimize_title_values, 2);
        sViewsWithIds.put(R.id.minimize_circle, 3);
        sViewsWithIds.put(R.id.minimize_target_text, 4);
        sViewsWithIds.put(R.id.view_items_button, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MinimizeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null since the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MinimizeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.taltelin.mobile.components.TargetCircle) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Leaves the root's tag null after mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is accessed only under this object's monitor, here, in hasPendingBindings
        // and in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Example: right after construction the flag is 0x1, so this returns true; once the requested
     * executeBindings has run it is 0, and this returns false.
     */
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
        // Accepts any variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag completes the update, because no binding expressions write to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
