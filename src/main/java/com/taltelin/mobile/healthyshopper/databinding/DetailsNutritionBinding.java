/*
 * Base class for the details_nutrition layout binding, holding forty final view references handed
 * in once through the protected constructor, plus static factories that inflate or bind
 * R.layout.details_nutrition. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() into the deprecated overloads, which call the library's
 * inflateInternal or bind. A subclass locates the views and must supply them in exactly the
 * constructor's parameter order, since the fields are assigned straight from those arguments.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class DetailsNutritionBinding extends ViewDataBinding {
  /**
   * Of the forty fields, fourteen are LinearLayouts named with a Container suffix and twenty-six
   * are TextViews. Each container shares a name with one or two text views, e.g. sodiumContainer
   * with sodium and sodiumPercent. The calcium, iron, vitaminc and vitamind containers have only a
   * Percent view, while protein, sugar and transFat have no Percent view. Separate fields let
   * callers reach a container apart from the text views sharing its name.
   */
  @NonNull
  public final LinearLayout calciumContainer;

  @NonNull
  public final TextView calciumPercent;

  /**
   * calories, caloriesFat, ingredients, servingNumber and servingSize stand alone, with no
   * Container field of the same name.
   */
  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView caloriesFat;

  @NonNull
  public final TextView carbohydrate;

  @NonNull
  public final TextView carbohydratePercent;

  /**
   * This container's prefix differs from its text views, which are named carbohydrate and
   * carbohydratePercent, so a search by the prefix alone misses them.
   */
  @NonNull
  public final LinearLayout carbsContainer;

  @NonNull
  public final TextView cholesterol;

  @NonNull
  public final LinearLayout cholesterolContainer;

  @NonNull
  public final TextView cholesterolPercent;

  @NonNull
  public final TextView fiber;

  @NonNull
  public final LinearLayout fiberContainer;

  @NonNull
  public final TextView fiberPercent;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final LinearLayout ironContainer;

  @NonNull
  public final TextView ironPercent;

  @NonNull
  public final TextView potassium;

  @NonNull
  public final LinearLayout potassiumContainer;

  @NonNull
  public final TextView potassiumPercent;

  @NonNull
  public final TextView protein;

  @NonNull
  public final LinearLayout proteinContainer;

  /**
   * The same prefix mismatch applies here: the matching text views are saturatedFat and
   * saturatedFatPercent.
   */
  @NonNull
  public final LinearLayout satFatContainer;

  @NonNull
  public final TextView saturatedFat;

  @NonNull
  public final TextView saturatedFatPercent;

  @NonNull
  public final TextView servingNumber;

  @NonNull
  public final TextView servingSize;

  @NonNull
  public final TextView sodium;

  @NonNull
  public final LinearLayout sodiumContainer;

  @NonNull
  public final TextView sodiumPercent;

  @NonNull
  public final TextView sugar;

  @NonNull
  public final LinearLayout sugarContainer;

  @NonNull
  public final TextView totalFat;

  @NonNull
  public final LinearLayout totalFatContainer;

  @NonNull
  public final TextView totalFatPercent;

  @NonNull
  public final TextView transFat;

  @NonNull
  public final LinearLayout transFatContainer;

  @NonNull
  public final LinearLayout vitamincContainer;

  @NonNull
  public final TextView vitamincPercent;

  @NonNull
  public final LinearLayout vitamindContainer;

  @NonNull
  public final TextView vitamindPercent;

  /**
   * All forty parameters are in alphabetical order and assigned in that order. Long runs of
   * same-typed TextViews can be swapped by a caller without any compile error, so a subclass must
   * pass its views in exactly this sequence or text lands in the wrong view.
   */
  protected DetailsNutritionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calciumContainer, TextView calciumPercent, TextView calories,
      TextView caloriesFat, TextView carbohydrate, TextView carbohydratePercent,
      LinearLayout carbsContainer, TextView cholesterol, LinearLayout cholesterolContainer,
      TextView cholesterolPercent, TextView fiber, LinearLayout fiberContainer,
      TextView fiberPercent, TextView ingredients, LinearLayout ironContainer, TextView ironPercent,
      TextView potassium, LinearLayout potassiumContainer, TextView potassiumPercent,
      TextView protein, LinearLayout proteinContainer, LinearLayout satFatContainer,
      TextView saturatedFat, TextView saturatedFatPercent, TextView servingNumber,
      TextView servingSize, TextView sodium, LinearLayout sodiumContainer, TextView sodiumPercent,
      TextView sugar, LinearLayout sugarContainer, TextView totalFat, LinearLayout totalFatContainer,
      TextView totalFatPercent, TextView transFat, LinearLayout transFatContainer,
      LinearLayout vitamincContainer, TextView vitamincPercent, LinearLayout vitamindContainer,
      TextView vitamindPercent) {
    // _localFieldCount is forwarded to the parent to size its table of observed fields; this class
    // observes nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.calciumContainer = calciumContainer;
    this.calciumPercent = calciumPercent;
    this.calories = calories;
    this.caloriesFat = caloriesFat;
    this.carbohydrate = carbohydrate;
    this.carbohydratePercent = carbohydratePercent;
    this.carbsContainer = carbsContainer;
    this.cholesterol = cholesterol;
    this.cholesterolContainer = cholesterolContainer;
    this.cholesterolPercent = cholesterolPercent;
    this.fiber = fiber;
    this.fiberContainer = fiberContainer;
    this.fiberPercent = fiberPercent;
    this.ingredients = ingredients;
    this.ironContainer = ironContainer;
    this.ironPercent = ironPercent;
    this.potassium = potassium;
    this.potassiumContainer = potassiumContainer;
    this.potassiumPercent = potassiumPercent;
    this.protein = protein;
    this.proteinContainer = proteinContainer;
    this.satFatContainer = satFatContainer;
    this.saturatedFat = saturatedFat;
    this.saturatedFatPercent = saturatedFatPercent;
    this.servingNumber = servingNumber;
    this.servingSize = servingSize;
    this.sodium = sodium;
    this.sodiumContainer = sodiumContainer;
    this.sodiumPercent = sodiumPercent;
    this.sugar = sugar;
    this.sugarContainer = sugarContainer;
    this.totalFat = totalFat;
    this.totalFatContainer = totalFatContainer;
    this.totalFatPercent = totalFatPercent;
    this.transFat = transFat;
    this.transFatContainer = transFatContainer;
    this.vitamincContainer = vitamincContainer;
    this.vitamincPercent = vitamincPercent;
    this.vitamindContainer = vitamindContainer;
    this.vitamindPercent = vitamindPercent;
  }

  @NonNull
  public static DetailsNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a parent and attachToRoot true, the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here or in the detached variant below, always with the
    // details_nutrition layout id.
    return ViewDataBinding.<DetailsNutritionBinding>inflateInternal(inflater, R.layout.details_nutrition, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DetailsNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the root receives no layout parameters from a
    // parent.
    return ViewDataBinding.<DetailsNutritionBinding>inflateInternal(inflater, R.layout.details_nutrition, null, false, bindingComponent);
  }

  @NonNull
  public static DetailsNutritionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsNutritionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view; the cast holds only if that view was inflated from
    // details_nutrition.
    return (DetailsNutritionBinding)bind(bindingComponent, view, R.layout.details_nutrition);
  }
}
