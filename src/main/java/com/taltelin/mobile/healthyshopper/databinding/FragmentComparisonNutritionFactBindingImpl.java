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

public class FragmentComparisonNutritionFactBindingImpl extends FragmentComparisonNutritionFactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"item_comparison_nutrition_fact", "item_comparison_nutrition_fact_grey_back", "item_comparison_nutrition_fact", "item_comparison_nutrition_fact_grey_back", "item_comparison_sub_nutrition_fact", "item_comparison_sub_nutrition_fact", "item_comparison_nutrition_fact", "item_comparison_nutrition_fact_grey_back", "item_comparison_nutrition_fact", "item_comparison_sub_nutrition_fact", "item_comparison_sub_nutrition_fact", "item_comparison_nutrition_fact_grey_back", "item_comparison_nutrition_fact", "item_comparison_nutrition_fact_grey_back", "item_comparison_nutrition_fact", "item_comparison_nutrition_fact_grey_back"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
            new int[] {R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back, R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back, R.layout.item_comparison_sub_nutrition_fact, R.layout.item_comparison_sub_nutrition_fact, R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back, R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_sub_nutrition_fact, R.layout.item_comparison_sub_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back, R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back, R.layout.item_comparison_nutrition_fact, R.layout.item_comparison_nutrition_fact_grey_back});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentComparisonNutritionFactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentComparisonNutritionFactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[14]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[3]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[9]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[7]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonSubNutritionFactBinding) bindings[10]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[15]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[12]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonSubNutritionFactBinding) bindings[5]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[1]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[2]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[8]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonSubNutritionFactBinding) bindings[11]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[4]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonSubNutritionFactBinding) bindings[6]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactBinding) bindings[13]
            , (com.taltelin.mobile.healthyshopper.databinding.ItemComparisonNutritionFactGreyBackBinding) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.servingSize);
        setContainedBinding(this.servings);
        setContainedBinding(this.calories);
        setContainedBinding(this.totalFat);
        setContainedBinding(this.saturatedFat);
        setContainedBinding(this.transFat);
        setContainedBinding(this.cholesterol);
        setContainedBinding(this.sodium);
        setContainedBinding(this.carbohydrate);
        setContainedBinding(this.fiber);
        setContainedBinding(this.sugar);
        setContainedBinding(this.protein);
        setContainedBinding(this.vitamincPercent);
        setContainedBinding(this.calciumPercent);
        setContainedBinding(this.ironPercent);
        setContainedBinding(this.vitamindPercent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        servingSize.invalidateAll();
        servings.invalidateAll();
        calories.invalidateAll();
        totalFat.invalidateAll();
        saturatedFat.invalidateAll();
        transFat.invalidateAll();
        cholesterol.invalidateAll();
        sodium.invalidateAll();
        carbohydrate.invalidateAll();
        fiber.invalidateAll();
        sugar.invalidateAll();
        protein.invalidateAll();
        vitamincPercent.invalidateAll();
        calciumPercent.invalidateAll();
        ironPercent.invalidateAll();
        vitamindPercent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (servingSize.hasPendingBindings()) {
            return true;
        }
        if (servings.hasPendingBindings()) {
            return true;
        }
        if (calories.hasPendingBindings()) {
            return true;
        }
        if (totalFat.hasPendingBindings()) {
            return true;
        }
        if (saturatedFat.hasPendingBindings()) {
            return true;
        }
        if (transFat.hasPendingBindings()) {
            return true;
        }
        if (cholesterol.hasPendingBindings()) {
            return true;
        }
        if (sodium.hasPendingBindings()) {
            return true;
        }
        if (carbohydrate.hasPendingBindings()) {
            return true;
        }
        if (fiber.hasPendingBindings()) {
            return true;
        }
        if (sugar.hasPendingBindings()) {
            return true;
        }
        if (protein.hasPendingBindings()) {
            return true;
        }
        if (vitamincPercent.hasPendingBindings()) {
            return true;
        }
        if (calciumPercent.hasPendingBindings()) {
            return true;
        }
        if (ironPercent.hasPendingBindings()) {
            return true;
        }
        if (vitamindPercent.hasPendingBindings()) {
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
        servingSize.setLifecycleOwner(lifecycleOwner);
        servings.setLifecycleOwner(lifecycleOwner);
        calories.setLifecycleOwner(lifecycleOwner);
        totalFat.setLifecycleOwner(lifecycleOwner);
        saturatedFat.setLifecycleOwner(lifecycleOwner);
        transFat.setLifecycleOwner(lifecycleOwner);
        cholesterol.setLifecycleOwner(lifecycleOwner);
        sodium.setLifecycleOwner(lifecycleOwner);
        carbohydrate.setLifecycleOwner(lifecycleOwner);
        fiber.setLifecycleOwner(lifecycleOwner);
        sugar.setLifecycleOwner(lifecycleOwner);
        protein.setLifecycleOwner(lifecycleOwner);
        vitamincPercent.setLifecycleOwner(lifecycleOwner);
        calciumPercent.setLifecycleOwner(lifecycleOwner);
        ironPercent.setLifecycleOwner(lifecycleOwner);
        vitamindPercent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeServingSize((ItemComparisonNutritionFactBinding) object, fieldId);
            case 1 :
                return onChangeServings((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
            case 2 :
                return onChangeCalories((ItemComparisonNutritionFactBinding) object, fieldId);
            case 3 :
                return onChangeTotalFat((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
            case 4 :
                return onChangeSaturatedFat((ItemComparisonSubNutritionFactBinding) object, fieldId);
            case 5 :
                return onChangeTransFat((ItemComparisonSubNutritionFactBinding) object, fieldId);
            case 6 :
                return onChangeCholesterol((ItemComparisonNutritionFactBinding) object, fieldId);
            case 7 :
                return onChangeSodium((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
            case 8 :
                return onChangeCarbohydrate((ItemComparisonNutritionFactBinding) object, fieldId);
            case 9 :
                return onChangeFiber((ItemComparisonSubNutritionFactBinding) object, fieldId);
            case 10 :
                return onChangeSugar((ItemComparisonSubNutritionFactBinding) object, fieldId);
            case 11 :
                return onChangeProtein((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
            case 12 :
                return onChangeVitamincPercent((ItemComparisonNutritionFactBinding) object, fieldId);
            case 13 :
                return onChangeCalciumPercent((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
            case 14 :
                return onChangeIronPercent((ItemComparisonNutritionFactBinding) object, fieldId);
            case 15 :
                return onChangeVitamindPercent((ItemComparisonNutritionFactGreyBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServingSize(ItemComparisonNutritionFactBinding ServingSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServings(ItemComparisonNutritionFactGreyBackBinding Servings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalories(ItemComparisonNutritionFactBinding Calories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalFat(ItemComparisonNutritionFactGreyBackBinding TotalFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaturatedFat(ItemComparisonSubNutritionFactBinding SaturatedFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransFat(ItemComparisonSubNutritionFactBinding TransFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCholesterol(ItemComparisonNutritionFactBinding Cholesterol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSodium(ItemComparisonNutritionFactGreyBackBinding Sodium, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarbohydrate(ItemComparisonNutritionFactBinding Carbohydrate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFiber(ItemComparisonSubNutritionFactBinding Fiber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSugar(ItemComparisonSubNutritionFactBinding Sugar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProtein(ItemComparisonNutritionFactGreyBackBinding Protein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVitamincPercent(ItemComparisonNutritionFactBinding VitamincPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalciumPercent(ItemComparisonNutritionFactGreyBackBinding CalciumPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIronPercent(ItemComparisonNutritionFactBinding IronPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVitamindPercent(ItemComparisonNutritionFactGreyBackBinding VitamindPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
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
        executeBindingsOn(servingSize);
        executeBindingsOn(servings);
        executeBindingsOn(calories);
        executeBindingsOn(totalFat);
        executeBindingsOn(saturatedFat);
        executeBindingsOn(transFat);
        executeBindingsOn(cholesterol);
        executeBindingsOn(sodium);
        executeBindingsOn(carbohydrate);
        executeBindingsOn(fiber);
        executeBindingsOn(sugar);
        executeBindingsOn(protein);
        executeBindingsOn(vitamincPercent);
        executeBindingsOn(calciumPercent);
        executeBindingsOn(ironPercent);
        executeBindingsOn(vitamindPercent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): servingSize
        flag 1 (0x2L): servings
        flag 2 (0x4L): calories
        flag 3 (0x8L): totalFat
        flag 4 (0x10L): saturatedFat
        flag 5 (0x20L): transFat
        flag 6 (0x40L): cholesterol
        flag 7 (0x80L): sodium
        flag 8 (0x100L): carbohydrate
        flag 9 (0x200L): fiber
        flag 10 (0x400L): sugar
        flag 11 (0x800L): protein
        flag 12 (0x1000L): vitamincPercent
        flag 13 (0x2000L): calciumPercent
        flag 14 (0x4000L): ironPercent
        flag 15 (0x8000L): vitamindPercent
        flag 16 (0x10000L): null
    flag mapping end*/
}
