package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutDietaryTagComparisonScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tagsProduct1;

  @NonNull
  public final LinearLayout tagsProduct2;

  protected LayoutDietaryTagComparisonScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tagsProduct1, LinearLayout tagsProduct2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsProduct1 = tagsProduct1;
    this.tagsProduct2 = tagsProduct2;
  }

  @NonNull
  public static LayoutDietaryTagComparisonScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDietaryTagComparisonScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDietaryTagComparisonScreenBinding>inflateInternal(inflater, R.layout.layout_dietary_tag_comparison_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDietaryTagComparisonScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDietaryTagComparisonScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDietaryTagComparisonScreenBinding>inflateInternal(inflater, R.layout.layout_dietary_tag_comparison_screen, null, false, component);
  }

  public static LayoutDietaryTagComparisonScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDietaryTagComparisonScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDietaryTagComparisonScreenBinding)bind(component, view, R.layout.layout_dietary_tag_comparison_screen);
  }
}
