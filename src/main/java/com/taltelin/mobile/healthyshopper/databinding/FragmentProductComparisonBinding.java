package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentProductComparisonBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDietaryTagComparisonScreenBinding dietaryTags;

  @NonNull
  public final FrameLayout nutritionFactContainer;

  @NonNull
  public final ItemComparisonProductBinding productCard1;

  @NonNull
  public final ItemComparisonProductBinding productCard2;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  protected FragmentProductComparisonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDietaryTagComparisonScreenBinding dietaryTags, FrameLayout nutritionFactContainer,
      ItemComparisonProductBinding productCard1, ItemComparisonProductBinding productCard2,
      SwipeRefreshLayout swipeToRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dietaryTags = dietaryTags;
    this.nutritionFactContainer = nutritionFactContainer;
    this.productCard1 = productCard1;
    this.productCard2 = productCard2;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public static FragmentProductComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductComparisonBinding>inflateInternal(inflater, R.layout.fragment_product_comparison, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductComparisonBinding>inflateInternal(inflater, R.layout.fragment_product_comparison, null, false, component);
  }

  public static FragmentProductComparisonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductComparisonBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductComparisonBinding)bind(component, view, R.layout.fragment_product_comparison);
  }
}
