package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemProductSelectionListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView homeRowPrice;

  @NonNull
  public final TextView homeRowProductDescription;

  @NonNull
  public final ImageView homeRowProductImage;

  @NonNull
  public final TextView homeRowScoreText;

  @NonNull
  public final LinearLayout tagsContainer;

  protected ItemProductSelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView homeRowPrice, TextView homeRowProductDescription,
      ImageView homeRowProductImage, TextView homeRowScoreText, LinearLayout tagsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.homeRowPrice = homeRowPrice;
    this.homeRowProductDescription = homeRowProductDescription;
    this.homeRowProductImage = homeRowProductImage;
    this.homeRowScoreText = homeRowScoreText;
    this.tagsContainer = tagsContainer;
  }

  @NonNull
  public static ItemProductSelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSelectionListBinding>inflateInternal(inflater, R.layout.item_product_selection_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSelectionListBinding>inflateInternal(inflater, R.layout.item_product_selection_list, null, false, component);
  }

  public static ItemProductSelectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSelectionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductSelectionListBinding)bind(component, view, R.layout.item_product_selection_list);
  }
}
