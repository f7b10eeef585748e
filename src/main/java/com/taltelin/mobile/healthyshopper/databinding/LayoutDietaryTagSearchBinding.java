package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutDietaryTagSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tagText;

  protected LayoutDietaryTagSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView tagImage, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tagImage = tagImage;
    this.tagText = tagText;
  }

  @NonNull
  public static LayoutDietaryTagSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDietaryTagSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDietaryTagSearchBinding>inflateInternal(inflater, R.layout.layout_dietary_tag_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDietaryTagSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDietaryTagSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDietaryTagSearchBinding>inflateInternal(inflater, R.layout.layout_dietary_tag_search, null, false, component);
  }

  public static LayoutDietaryTagSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDietaryTagSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDietaryTagSearchBinding)bind(component, view, R.layout.layout_dietary_tag_search);
  }
}
