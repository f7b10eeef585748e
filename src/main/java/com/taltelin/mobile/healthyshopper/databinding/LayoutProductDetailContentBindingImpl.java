/*
 * Maps the product detail content tree into six slots, with three included layouts nested inside
 * an inner LinearLayout, and passes the views and nested bindings to
 * LayoutProductDetailContentBinding. Each included binding is one observed local field with its
 * own dirty bit, and a fourth bit marks a full invalidation. Invalidation, the pending check, the
 * lifecycle owner and bind passes all fan out to the three includes, in the order product detail,
 * nutrition update, dietary tags.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductDetailContentBindingImpl extends LayoutProductDetailContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root scroll view at 0, the inner layout at 1, the includes at 2 to 4 and
        // the nutrition container at 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The includes sit under slot 1, not under the root. Their bindings fill slots 2, 3 and 4
        // in the same order as the names and layout ids listed here.
        sIncludes.setIncludes(1, 
            new String[] {"details_inset", "layout_inline_update_message", "layout_dietary_tags"},
            new int[] {2,3,4},
            new int[] {com.taltelin.mobile.healthyshopper.R.layout.details_inset,
                com.taltelin.mobile.healthyshopper.R.layout.layout_inline_update_message,
                com.taltelin.mobile.healthyshopper.R.layout.layout_dietary_tags});
        // Only the nutrition container needs an id mapping; the other slots are found by their
        // layout tags or as includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.nutrition_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutProductDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-element array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per include, which onFieldChange numbers as 0
        // dietaryTags, 1 productDetail and 2 nutritionUpdate. The casts follow the parent's
        // parameter order.
        super(bindingComponent, root, 3
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding) bindings[3]
            , (com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding) bindings[2]
            );
        // Each include is registered with this binding as its container, so its bind passes run
        // through this one.
        setContainedBinding(this.dietaryTags);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both the inner layout and the root lose the tags that mapBindings read.
        this.mboundView1.setTag(null);
        this.nestedScrollView.setTag(null);
        setContainedBinding(this.nutritionUpdate);
        setContainedBinding(this.productDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies above the three include bits 0x1, 0x2 and 0x4, so it marks a full
                // invalidation.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated as well, so its own bindings run again on the next pass.
        productDetail.invalidateAll();
        nutritionUpdate.invalidateAll();
        dietaryTags.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After its own flags, each include is checked in turn, and the first one with pending
        // work ends the check with true.
        if (productDetail.hasPendingBindings()) {
            return true;
        }
        if (nutritionUpdate.hasPendingBindings()) {
            return true;
        }
        if (dietaryTags.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three includes get the same owner as this binding.
        productDetail.setLifecycleOwner(lifecycleOwner);
        nutritionUpdate.setLifecycleOwner(lifecycleOwner);
        dietaryTags.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id to the handler that sets the matching dirty bit. Unknown
        // ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDietaryTags((com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBinding) object, fieldId);
            case 1 :
                return onChangeProductDetail((com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding) object, fieldId);
            case 2 :
                return onChangeNutritionUpdate((com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDietaryTags(com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBinding DietaryTags, int fieldId) {
        // With field id 0 the dietary-tags bit is set. For example, flags of 0x4 left by a
        // nutrition update become 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetail(com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding ProductDetail, int fieldId) {
        // Field id 0 on the detail inset sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNutritionUpdate(com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding NutritionUpdate, int fieldId) {
        // Field id 0 on the inline update message sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so changes made during their passes are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The includes are bound in the same order they are invalidated.
        executeBindingsOn(productDetail);
        executeBindingsOn(nutritionUpdate);
        executeBindingsOn(dietaryTags);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing; no variables are read during binding.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dietaryTags
        flag 1 (0x2L): productDetail
        flag 2 (0x4L): nutritionUpdate
    flag mapping end*/
}
