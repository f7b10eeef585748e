package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemComparisonNutritionFactBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView valueProduct1;

  @NonNull
  public final TextView valueProduct2;

  protected ItemComparisonNutritionFactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView valueProduct1, TextView valueProduct2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.valueProduct1 = valueProduct1;
    this.valueProduct2 = valueProduct2;
  }

  @NonNull
  public static ItemComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComparisonNutritionFactBinding>inflateInternal(inflater, R.layout.item_comparison_nutrition_fact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComparisonNutritionFactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemComparisonNutritionFactBinding>inflateInternal(inflater, R.layout.item_comparison_nutrition_fact, null, false, component);
  }

  public static ItemComparisonNutritionFactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComparisonNutritionFactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComparisonNutritionFactBinding)bind(component, view, R.layout.item_comparison_nutrition_fact);
  }
}
