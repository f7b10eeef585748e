package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.taltelin.mobile.healthyshopper.BR;
import com.taltelin.mobile.healthyshopper.R;

public class FragmentProductComparisonBindingImpl extends FragmentProductComparisonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[] {"item_comparison_product", "item_comparison_product"},
            new int[] {3, 4},
            new int[] {R.layout.item_comparison_product, R.layout.item_comparison_product});
        sIncludes.setIncludes(1, new String[] {"layout_dietary_tag_comparison_screen"},
            new int[] {5},
            new int[] {R.layout.layout_dietary_tag_comparison_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nutrition_fact_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentProductComparisonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProductComparisonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagComparisonScreenBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonProductBinding) bindings[3]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonProductBinding) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.swipeToRefresh.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.productCard1);
        setContainedBinding(this.productCard2);
        setContainedBinding(this.dietaryTags);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        productCard1.invalidateAll();
        productCard2.invalidateAll();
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
        if (productCard1.hasPendingBindings()) {
            return true;
        }
        if (productCard2.hasPendingBindings()) {
            return true;
        }
        if (dietaryTags.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productCard1.setLifecycleOwner(lifecycleOwner);
        productCard2.setLifecycleOwner(lifecycleOwner);
        dietaryTags.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductCard1((ItemComparisonProductBinding) object, fieldId);
            case 1 :
                return onChangeProductCard2((ItemComparisonProductBinding) object, fieldId);
            case 2 :
                return onChangeDietaryTags((LayoutDietaryTagComparisonScreenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductCard1(ItemComparisonProductBinding ProductCard1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductCard2(ItemComparisonProductBinding ProductCard2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDietaryTags(LayoutDietaryTagComparisonScreenBinding DietaryTags, int fieldId) {
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(productCard1);
        executeBindingsOn(productCard2);
        executeBindingsOn(dietaryTags);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productCard1
        flag 1 (0x2L): productCard2
        flag 2 (0x4L): dietaryTags
        flag 3 (0x8L): null
    flag mapping end*/
}
