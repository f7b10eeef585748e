/*
 * Concrete binding for product_detail, which nests one binding per included layout. mapBindings
 * fills seven slots: 0 is the root LinearLayout, 1 the CoordinatorLayout holding the includes, 2
 * and 3 the nested bindings, and 4 to 6 the app bar, toolbar and swipe refresh. Both nested
 * bindings are observed as local fields 0 and 1, so a change in either one sets its own dirty bit
 * here. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each act on this
 * binding and then on both nested bindings, keeping the three in step.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class ProductDetailBindingImpl extends ProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; the includes are recorded against slot 1, the view that contains
        // them.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Layout names line up by position with slots and layout ids:
        // layout_product_detail_content goes to slot 2 and layout_alternate_bottom_sheet to slot
        // 3, each inflated with its own binding class.
        sIncludes.setIncludes(1, 
            new String[] {"layout_product_detail_content", "layout_alternate_bottom_sheet"},
            new int[] {2, 3},
            new int[] {R.layout.layout_product_detail_content,
                R.layout.layout_alternate_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.product_detail_swipe_refresh, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public ProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 must match the IncludedLayouts count and the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the nested bindings, which onFieldChange receives as ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutAlternateBottomSheetBinding) bindings[3]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutProductDetailContentBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Registers bottomSheet as a child of this binding so changes in it reach onFieldChange.
        setContainedBinding(this.bottomSheet);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Same registration for productDetailContent; both are done before invalidateAll, which
        // calls into them.
        setContainedBinding(this.productDetailContent);
        // The root's tag is cleared once mapping has used it.
        this.productDetailCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, the bit for this binding itself, then marks each nested binding
                // dirty through its own invalidateAll.
                mDirtyFlags = 0x4L;
        }
        productDetailContent.invalidateAll();
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or either nested binding still has work; the
        // nested checks run only when the local flags are zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productDetailContent.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to both nested bindings, which do not inherit it from this one.
        super.setLifecycleOwner(lifecycleOwner);
        productDetailContent.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is productDetailContent and 1 is bottomSheet, matching the flag mapping
        // below; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProductDetailContent((com.taltelin.mobile.healthyshopper.databinding.LayoutProductDetailContentBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheet((com.taltelin.mobile.healthyshopper.databinding.LayoutAlternateBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductDetailContent(com.taltelin.mobile.healthyshopper.databinding.LayoutProductDetailContentBinding ProductDetailContent, int fieldId) {
        // Only fieldId 0 marks a change. Example: with mDirtyFlags at 0, a change in the content
        // binding ORs in 0x1, giving 0x1, and returning true tells the library a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheet(com.taltelin.mobile.healthyshopper.databinding.LayoutAlternateBottomSheetBinding BottomSheet, int fieldId) {
        // Same rule for the bottom sheet, which sets bit 0x2; with 0x1 already set the flags
        // become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change recorded meanwhile sets a fresh bit
            // and gets another pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's own pending work; the content binding runs
        // before the bottom sheet.
        executeBindingsOn(productDetailContent);
        executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productDetailContent
        flag 1 (0x2L): bottomSheet
        flag 2 (0x4L): null
    flag mapping end*/
}
