package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutShopByDietBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dietaryTagsRecyclerView;

  @NonNull
  public final LayoutDietaryTagSearchBinding personalizedButton;

  protected LayoutShopByDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dietaryTagsRecyclerView, LayoutDietaryTagSearchBinding personalizedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dietaryTagsRecyclerView = dietaryTagsRecyclerView;
    this.personalizedButton = personalizedButton;
  }

  @NonNull
  public static LayoutShopByDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShopByDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShopByDietBinding>inflateInternal(inflater, R.layout.layout_shop_by_diet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShopByDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShopByDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShopByDietBinding>inflateInternal(inflater, R.layout.layout_shop_by_diet, null, false, component);
  }

  public static LayoutShopByDietBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShopByDietBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutShopByDietBinding)bind(component, view, R.layout.layout_shop_by_diet);
  }
}
