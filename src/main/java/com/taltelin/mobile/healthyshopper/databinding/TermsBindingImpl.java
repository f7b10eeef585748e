/*
 * Connects the terms layout to the views TermsBinding exposes. A static id table assigns each view
 * a slot, and mapBindings fills a five-slot array from the inflated tree. The constructor passes
 * slots 1 to 4 to the superclass and keeps the root LinearLayout privately. With no variables
 * bound, a dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.healthyshopper.R;

public class TermsBindingImpl extends TermsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // app_bar takes slot 1 through terms_agree in slot 4, and slot 0 is the root, which gives
        // the array size of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.terms_webview, 3);
        sViewsWithIds.put(R.id.terms_agree, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass constructor, so terms_agree from slot 4 is
        // passed before terms_webview from slot 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The root LinearLayout has no public field in TermsBinding, so it is held here from slot
        // 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single dirty bit is enough because there is only one kind of binding
                // work to redo.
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
        // No views take bound values, so clearing the flag completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
