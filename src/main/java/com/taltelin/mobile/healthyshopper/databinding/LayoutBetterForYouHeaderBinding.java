package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutBetterForYouHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ItemProductSelectionListBinding product;

  protected LayoutBetterForYouHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemProductSelectionListBinding product) {
    super(_bindingComponent, _root, _localFieldCount);
    this.product = product;
  }

  @NonNull
  public static LayoutBetterForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBetterForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBetterForYouHeaderBinding>inflateInternal(inflater, R.layout.layout_better_for_you_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBetterForYouHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBetterForYouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBetterForYouHeaderBinding>inflateInternal(inflater, R.layout.layout_better_for_you_header, null, false, component);
  }

  public static LayoutBetterForYouHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBetterForYouHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBetterForYouHeaderBinding)bind(component, view, R.layout.layout_better_for_you_header);
  }
}
