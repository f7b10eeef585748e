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

public abstract class LayoutFeatureMovingMessageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final Button dissmiss;

  @NonNull
  public final Button moveToBanner;

  @NonNull
  public final TextView title;

  protected LayoutFeatureMovingMessageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, Button dissmiss, Button moveToBanner, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dissmiss = dissmiss;
    this.moveToBanner = moveToBanner;
    this.title = title;
  }

  @NonNull
  public static LayoutFeatureMovingMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeatureMovingMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFeatureMovingMessageBottomSheetBinding>inflateInternal(inflater, R.layout.layout_feature_moving_message_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeatureMovingMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeatureMovingMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFeatureMovingMessageBottomSheetBinding>inflateInternal(inflater, R.layout.layout_feature_moving_message_bottom_sheet, null, false, component);
  }

  public static LayoutFeatureMovingMessageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeatureMovingMessageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFeatureMovingMessageBottomSheetBinding)bind(component, view, R.layout.layout_feature_moving_message_bottom_sheet);
  }
}
