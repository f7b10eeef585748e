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

public abstract class ItemStaticFeatureMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView pageCounter;

  @NonNull
  public final TextView title;

  protected ItemStaticFeatureMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView image, TextView pageCounter, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.pageCounter = pageCounter;
    this.title = title;
  }

  @NonNull
  public static ItemStaticFeatureMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaticFeatureMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStaticFeatureMessageBinding>inflateInternal(inflater, R.layout.item_static_feature_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStaticFeatureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStaticFeatureMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStaticFeatureMessageBinding>inflateInternal(inflater, R.layout.item_static_feature_message, null, false, component);
  }

  public static ItemStaticFeatureMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStaticFeatureMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStaticFeatureMessageBinding)bind(component, view, R.layout.item_static_feature_message);
  }
}
