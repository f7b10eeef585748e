package com.taltelin.mobile.healthyshopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public class DetailsNutritionBindingImpl extends DetailsNutritionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serving_number, 1);
        sViewsWithIds.put(R.id.serving_size, 2);
        sViewsWithIds.put(R.id.calories, 3);
        sViewsWithIds.put(R.id.calories_fat, 4);
        sViewsWithIds.put(R.id.total_fat_container, 5);
        sViewsWithIds.put(R.id.total_fat, 6);
        sViewsWithIds.put(R.id.total_fat_percent, 7);
        sViewsWithIds.put(R.id.sat_fat_container, 8);
        sViewsWithIds.put(R.id.saturated_fat, 9);
        sViewsWithIds.put(R.id.saturated_fat_percent, 10);
        sViewsWithIds.put(R.id.trans_fat_container, 11);
        sViewsWithIds.put(R.id.trans_fat, 12);
        sViewsWithIds.put(R.id.cholesterol_container, 13);
        sViewsWithIds.put(R.id.cholesterol, 14);
        sViewsWithIds.put(R.id.cholesterol_percent, 15);
        sViewsWithIds.put(R.id.sodium_container, 16);
        sViewsWithIds.put(R.id.sodium, 17);
        sViewsWithIds.put(R.id.sodium_percent, 18);
        sViewsWithIds.put(R.id.potassium_container, 19);
        sViewsWithIds.put(R.id.potassium, 20);
        sViewsWithIds.put(R.id.potassium_percent, 21);
        sViewsWithIds.put(R.id.carbs_container, 22);
        sViewsWithIds.put(R.id.carbohydrate, 23);
        sViewsWithIds.put(R.id.carbohydrate_percent, 24);
        sViewsWithIds.put(R.id.fiber_container, 25);
        sViewsWithIds.put(R.id.fiber, 26);
        sViewsWithIds.put(R.id.fiber_percent, 27);
        sViewsWithIds.put(R.id.sugar_container, 28);
        sViewsWithIds.put(R.id.sugar, 29);
        sViewsWithIds.put(R.id.protein_container, 30);
        sViewsWithIds.put(R.id.protein, 31);
        sViewsWithIds.put(R.id.vitaminc_container, 32);
        sViewsWithIds.put(R.id.vitaminc_percent, 33);
        sViewsWithIds.put(R.id.calcium_container, 34);
        sViewsWithIds.put(R.id.calcium_percent, 35);
        sViewsWithIds.put(R.id.iron_container, 36);
        sViewsWithIds.put(R.id.iron_percent, 37);
        sViewsWithIds.put(R.id.vitamind_container, 38);
        sViewsWithIds.put(R.id.vitamind_percent, 39);
        sViewsWithIds.put(R.id.ingredients, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailsNutritionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private DetailsNutritionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
