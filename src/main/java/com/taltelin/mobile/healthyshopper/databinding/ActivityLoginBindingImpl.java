/*
 * Fills the login binding from an inflated view tree. mapBindings walks the tree and places each
 * view whose id is in sViewsWithIds at that id's slot, and the private constructor casts each slot
 * to its view type. The layout binds no variables, so the dirty flag only tracks whether a rebind
 * is pending.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root view, so the ids use slots 1 to 12 and the array size passed
        // to mapBindings is 13; adding a view means raising both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        // toolbar
        sViewsWithIds.put(2131297262, 2);
        sViewsWithIds.put(R.id.banner_logo, 3);
        sViewsWithIds.put(R.id.login_prompt, 4);
        sViewsWithIds.put(R.id.login_form, 5);
        sViewsWithIds.put(R.id.login_email, 6);
        sViewsWithIds.put(R.id.login_password, 7);
        sViewsWithIds.put(R.id.login_forgot_password_button, 8);
        sViewsWithIds.put(R.id.login_button, 9);
        sViewsWithIds.put(R.id.label_dont_have_account, 10);
        sViewsWithIds.put(R.id.banner_website, 11);
        sViewsWithIds.put(R.id.login_progress, 12);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot given in sViewsWithIds, or the cast fails or a field
     * gets the wrong view; for example login_button is put at 9, and bindings[9] is cast to Button
     * for loginButton.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the layout tag left on the root, then setRootTag records this binding on the root
        // view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the flag, since there are no expressions to evaluate; hasPendingBindings then
     * returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
