package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentComparisonNutritionFactBinding extends ViewDataBinding {
  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding calciumPercent;

  @NonNull
  public final ItemComparisonNutritionFactBinding calories;

  @NonNull
  public final ItemComparisonNutritionFactBinding carbohydrate;

  @NonNull
  public final ItemComparisonNutritionFactBinding cholesterol;

  @NonNull
  public final ItemComparisonSubNutritionFactBinding fiber;

  @NonNull
  public final ItemComparisonNutritionFactBinding ironPercent;

  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding protein;

  @NonNull
  public final ItemComparisonSubNutritionFactBinding saturatedFat;

  @NonNull
  public final ItemComparisonNutritionFactBinding servingSize;

  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding servings;

  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding sodium;

  @NonNull
  public final ItemComparisonSubNutritionFactBinding sugar;

  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding totalFat;

  @NonNull
  public final ItemComparisonSubNutritionFactBinding transFat;

  @NonNull
  public final ItemComparisonNutritionFactBinding vitamincPercent;

  @NonNull
  public final ItemComparisonNutritionFactGreyBackBinding vitamindPercent;

  protected FragmentComparisonNutritionFactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemComparisonNutritionFactGreyBackBinding calciumPercent,
      ItemComparisonNutritionFactBinding calories, ItemComparisonNutritionFactBinding carbohydrate,
      ItemComparisonNutritionFactBinding cholesterol, ItemComparisonSubNutritionFactBinding fiber,
      ItemComparisonNutritionFactBinding ironPercent,
      ItemComparisonNutritionFactGreyBackBinding protein,
      ItemComparisonSubNutritionFactBinding saturatedFat,
      ItemComparisonNutritionFactBinding servingSize,
      ItemComparisonNutritionFactGreyBackBinding servings,
      ItemComparisonNutritionFactGreyBackBinding sodium,
      ItemComparisonSubNutritionFactBinding sugar,
      ItemComparisonNutritionFactGreyBackBinding totalFat,
      ItemComparisonSubNutritionFactBinding transFat,
      ItemComparisonNutritionFactBinding vitamincPercent,
      ItemComparisonNutritionFactGreyBackBinding vitamindPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calciumPercent = calciumPercent;
    this.calories = calories;
    this.carbohydrate = carbohydrate;
    this.cholesterol = cholesterol;
    this.fiber = fiber;
    this.ironPercent = ironPercent;
    this.protein = protein;
    this.saturatedFat = saturatedFat;
    this.servingSize = servingSize;
    this.servings = servings;
    this.sodium = sodium;
    this.sugar = sugar;
    this.totalFat = totalFat;
    this.transFat = transFat;
    this.vitamincPercent = vitamincPercent;
    this.vitamindPercent = vitamindPercent;
  }

  @NonNull
  public static FragmentComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComparisonNutritionFactBinding>inflateInternal(inflater, R.layout.fragment_comparison_nutrition_fact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentComparisonNutritionFactBinding>inflateInternal(inflater, R.layout.fragment_comparison_nutrition_fact, null, false, component);
  }

  public static FragmentComparisonNutritionFactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComparisonNutritionFactBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentComparisonNutritionFactBinding)bind(component, view, R.layout.fragment_comparison_nutrition_fact);
  }
}
