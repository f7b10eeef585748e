package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutInternetConnectionErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTextTitle;

  @NonNull
  public final Button retryButton;

  protected LayoutInternetConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTextTitle, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTextTitle = errorTextTitle;
    this.retryButton = retryButton;
  }

  @NonNull
  public static LayoutInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInternetConnectionErrorBinding>inflateInternal(inflater, R.layout.layout_internet_connection_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutInternetConnectionErrorBinding>inflateInternal(inflater, R.layout.layout_internet_connection_error, null, false, component);
  }

  public static LayoutInternetConnectionErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInternetConnectionErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInternetConnectionErrorBinding)bind(component, view, R.layout.layout_internet_connection_error);
  }
}
