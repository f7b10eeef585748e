/*
 * Concrete binding for the search screen layout. The static block records which slots of a
 * 15-entry view array hold included layouts and which hold views found by id. The public
 * constructor has mapBindings fill that array from the inflated root, and the private constructor
 * hands the entries to the parent and adopts the three included bindings as observed local fields.
 * Invalidation, pending checks and the lifecycle owner are each forwarded to those children, and a
 * bit mask records which child reported a change. The layout has no variables or expressions, so
 * executeBindings only clears the mask and rebinds the children.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen is the size of the bindings array and matches the count passed to mapBindings.
        // Slot 0 holds the root FrameLayout and slot 1 the LinearLayout, slots 2 to 4 hold the
        // included layouts, and slots 5 to 14 hold the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include at slot 4 sits inside the view at slot 0, while the next call places two
        // includes, at slots 2 and 3, inside the view at slot 1. Names, slots and layout ids must
        // stay aligned by position across the three arrays.
        sIncludes.setIncludes(0, new String[] {"layout_tooltip"}, new int[] {4}, new int[] {R.layout.layout_tooltip});
        sIncludes.setIncludes(1, new String[] {"layout_shop_by_diet", "layout_loading_and_error_section"},
            new int[] {2, 3}, new int[] {R.layout.layout_shop_by_diet, R.layout.layout_loading_and_error_section});
        // Maps each resource id to its slot; the private constructor reads the same slots, so a
        // renumbering here must be mirrored in its casts, e.g. the toolbar id at 7 arrives as
        // bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_coordinator_layout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.search_toolbar, 7);
        sViewsWithIds.put(R.id.search_status_container, 8);
        sViewsWithIds.put(R.id.search_status, 9);
        sViewsWithIds.put(R.id.store_location, 10);
        sViewsWithIds.put(R.id.selected_diet_tag_list, 11);
        sViewsWithIds.put(R.id.search_swipe_to_refresh, 12);
        sViewsWithIds.put(R.id.search_recycler_view, 13);
        sViewsWithIds.put(R.id.see_more_results, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the filled array, which goes straight to the private
        // constructor because Java allows no statements before this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, one per included binding, matching the
        // three ids handled in onFieldChange. Casts follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutLoadingAndErrorSectionBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.Button) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutShopByDietBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutTooltipBinding) bindings[4]
            );
        // Registering an included binding as contained lets this binding track it as a local
        // field, so its changes reach onFieldChange.
        setContainedBinding(this.loadingAndError);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The two container views are held only in private fields here, and their tags are reset
        // to null once they have been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.shopByDiet);
        setContainedBinding(this.tooltipContainer);
        // Associates this binding with root so later lookups from the root view can find it.
        setRootTag(root);
        // Replaces the all-ones initial mask with a single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any child bits set earlier; bit 0x8 alone is enough
        // to make hasPendingBindings return true.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        shopByDiet.invalidateAll();
        loadingAndError.invalidateAll();
        tooltipContainer.invalidateAll();
        // requestRebind schedules executeBindings, so invalidateAll by itself changes no view
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first, under the same lock the writers use, then asks each child
            // in turn; the first one with work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shopByDiet.hasPendingBindings()) {
            return true;
        }
        if (loadingAndError.hasPendingBindings()) {
            return true;
        }
        if (tooltipContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so observers inside the included layouts use the owner
        // of this binding.
        super.setLifecycleOwner(lifecycleOwner);
        shopByDiet.setLifecycleOwner(lifecycleOwner);
        loadingAndError.setLifecycleOwner(lifecycleOwner);
        tooltipContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration slots: 0 for loadingAndError, 1 for tooltipContainer
        // and 2 for shopByDiet, which is also the order of the dirty bits 0x1, 0x2 and 0x4. Any
        // other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingAndError((com.taltelin.mobile.healthyshopper.databinding.LayoutLoadingAndErrorSectionBinding) object, fieldId);
            case 1 :
                return onChangeTooltipContainer((com.taltelin.mobile.healthyshopper.databinding.LayoutTooltipBinding) object, fieldId);
            case 2 :
                return onChangeShopByDiet((com.taltelin.mobile.healthyshopper.databinding.LayoutShopByDietBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeLoadingAndError(com.taltelin.mobile.healthyshopper.databinding.LayoutLoadingAndErrorSectionBinding LoadingAndError, int fieldId) {
        // Only a whole-binding change sets bit 0x1, so a mask of 0x8 becomes 0x9; other field ids
        // return false and the change counts as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTooltipContainer(com.taltelin.mobile.healthyshopper.databinding.LayoutTooltipBinding TooltipContainer, int fieldId) {
        // Follows the same rule for the tooltip include, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShopByDiet(com.taltelin.mobile.healthyshopper.databinding.LayoutShopByDietBinding ShopByDiet, int fieldId) {
        // Follows the same rule for the diet include, setting bit 0x4; after all three report, the
        // mask is 0x7 plus any 0x8 left by invalidateAll.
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
            // The mask is cleared before the children run, so a change reported while they bind
            // leaves a fresh bit for hasPendingBindings to see.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only rebinds the three includes, in the order
        // diet, loading and error, tooltip.
        executeBindingsOn(shopByDiet);
        executeBindingsOn(loadingAndError);
        executeBindingsOn(tooltipContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingAndError
        flag 1 (0x2L): tooltipContainer
        flag 2 (0x4L): shopByDiet
        flag 3 (0x8L): null
    flag mapping end*/
}
