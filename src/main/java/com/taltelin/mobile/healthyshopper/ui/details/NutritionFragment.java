/*
 * Shows one product's nutrition label. The product is passed in through newInstance's arguments
 * and read back in onViewCreated, which prefers saved instance state over the arguments. It is
 * then wrapped in a NutritionLabelInfo, and updateViews copies each formatted string into the
 * data-bound views.
 */
package com.taltelin.mobile.healthyshopper.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.databinding.DetailsNutritionBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;

/**
 * This class holds a fragment with the nutrition label view in it
 */
public class NutritionFragment extends BaseFragment {

    /**
     * The same key is used for the arguments bundle and the saved-state bundle, so either source
     * is read with one lookup.
     */
    private static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
    /**
     * Stores the product in the arguments. A fragment built with the plain constructor has no
     * arguments, so onViewCreated would find nothing on first creation.
     */
    public static NutritionFragment newInstance(Product product) {
        NutritionFragment frag = new NutritionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PRODUCT, product);
        frag.setArguments(bundle);

        return frag;
    }

    private DetailsNutritionBinding mBinding;

    private Product mProduct;
    private NutritionLabelInfo mNutrition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so that updateViews, which runs later from onViewCreated, can reach
        // the views.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.details_nutrition, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the saved state holds the product written by onSaveInstanceState.
        // Otherwise this is the first creation and the product comes from newInstance's arguments.
        if (savedInstanceState != null) {
            mProduct = savedInstanceState.getParcelable(EXTRA_PRODUCT);
        } else {
            mProduct = getArguments().getParcelable(EXTRA_PRODUCT);

        }

        // Rebuilt from whichever product was restored; only the product itself is saved across
        // recreation.
        mNutrition = new NutritionLabelInfo(mProduct);
        updateViews();
    }

    private void updateViews(){
        // Serving lines and calories from fat go through format strings that take the value as an
        // argument. The other fields receive the already formatted text directly.
        mBinding.servingNumber.setText(getString(R.string.detail_nutrition_serving_number, mNutrition.getServingsPerContainer()));
        mBinding.servingSize.setText(getString(R.string.detail_nutrition_serving_size, mNutrition.getServingSize()));
        mBinding.calories.setText(mNutrition.getCalories());
        mBinding.caloriesFat.setText(getString(R.string.detail_nutrition_calories_fat, mNutrition.getCaloriesFromFat()));
        mBinding.totalFat.setText(mNutrition.getTotalFatDisplay());
        mBinding.totalFatPercent.setText(mNutrition.getTotalFatPercent());
        mBinding.saturatedFat.setText(mNutrition.getSaturatedFatDisplay());
        mBinding.saturatedFatPercent.setText(mNutrition.getSaturatedFatPercent());
        mBinding.transFat.setText(mNutrition.getTransFatDisplay());
        mBinding.cholesterol.setText(mNutrition.getCholesterolDisplay());
        mBinding.cholesterolPercent.setText(mNutrition.getCholesterolPercent());
        mBinding.sodium.setText(mNutrition.getSodiumDisplay());
        mBinding.sodiumPercent.setText(mNutrition.getSodiumPercent());
        mBinding.potassium.setText(mNutrition.getPotassiumDisplay());
        mBinding.potassiumPercent.setText(mNutrition.getPotassiumPercent());
        mBinding.carbohydrate.setText(mNutrition.getTotalCarbohydrateDisplay());
        mBinding.carbohydratePercent.setText(mNutrition.getTotalCarbohydratePercent());
        mBinding.fiber.setText(mNutrition.getDietaryFiberDisplay());
        mBinding.fiberPercent.setText(mNutrition.getDietaryFiberPercent());
        mBinding.sugar.setText(mNutrition.getSugarDisplay());
        mBinding.protein.setText(mNutrition.getProteinDisplay());
        mBinding.vitamincPercent.setText(mNutrition.getVitaminCPercent());
        mBinding.calciumPercent.setText(mNutrition.getCalciumPercent());
        mBinding.ironPercent.setText(mNutrition.getIronPercent());
        mBinding.vitamindPercent.setText(mNutrition.getVitaminDPercent());
        mBinding.ingredients.setText(mNutrition.getIngredientsDisplay());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onViewCreated checks first, so a recreated fragment does not
        // depend on its arguments.
        outState.putParcelable(EXTRA_PRODUCT, mProduct);
    }
}
