package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ActivityDiscoverHelpBinding extends ViewDataBinding {
  @NonNull
  public final ItemProductCellBinding itemProduct;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityDiscoverHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemProductCellBinding itemProduct, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemProduct = itemProduct;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDiscoverHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverHelpBinding>inflateInternal(inflater, R.layout.activity_discover_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiscoverHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverHelpBinding>inflateInternal(inflater, R.layout.activity_discover_help, null, false, component);
  }

  public static ActivityDiscoverHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscoverHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDiscoverHelpBinding)bind(component, view, R.layout.activity_discover_help);
  }
}
