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

public abstract class ActivityFullScreenMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button gotItButton;

  @NonNull
  public final TextView labelDoNotSellMyInfo;

  @NonNull
  public final TextView labelViewPolicy;

  protected ActivityFullScreenMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gotItButton, TextView labelDoNotSellMyInfo, TextView labelViewPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotItButton = gotItButton;
    this.labelDoNotSellMyInfo = labelDoNotSellMyInfo;
    this.labelViewPolicy = labelViewPolicy;
  }

  @NonNull
  public static ActivityFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenMessageBinding>inflateInternal(inflater, R.layout.activity_full_screen_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenMessageBinding>inflateInternal(inflater, R.layout.activity_full_screen_message, null, false, component);
  }

  public static ActivityFullScreenMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullScreenMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFullScreenMessageBinding)bind(component, view, R.layout.activity_full_screen_message);
  }
}
