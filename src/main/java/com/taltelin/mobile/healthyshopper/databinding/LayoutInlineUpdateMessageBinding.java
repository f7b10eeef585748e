package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutInlineUpdateMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  protected LayoutInlineUpdateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crossButton, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossButton = crossButton;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static LayoutInlineUpdateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInlineUpdateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInlineUpdateMessageBinding>inflateInternal(inflater, R.layout.layout_inline_update_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInlineUpdateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInlineUpdateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutInlineUpdateMessageBinding>inflateInternal(inflater, R.layout.layout_inline_update_message, null, false, component);
  }

  public static LayoutInlineUpdateMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInlineUpdateMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInlineUpdateMessageBinding)bind(component, view, R.layout.layout_inline_update_message);
  }
}
