package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemProductListBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeRowPrice;

  @NonNull
  public final TextView homeRowProductDescription;

  @NonNull
  public final ImageView homeRowProductImage;

  @NonNull
  public final TextView homeRowProductQuantity;

  @NonNull
  public final TextView homeRowScoreText;

  @NonNull
  public final RelativeLayout swipeable;

  @NonNull
  public final LinearLayout tagsContainer;

  protected ItemProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeRowPrice, TextView homeRowProductDescription, ImageView homeRowProductImage,
      TextView homeRowProductQuantity, TextView homeRowScoreText, RelativeLayout swipeable,
      LinearLayout tagsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRowPrice = homeRowPrice;
    this.homeRowProductDescription = homeRowProductDescription;
    this.homeRowProductImage = homeRowProductImage;
    this.homeRowProductQuantity = homeRowProductQuantity;
    this.homeRowScoreText = homeRowScoreText;
    this.swipeable = swipeable;
    this.tagsContainer = tagsContainer;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, R.layout.item_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductListBinding>inflateInternal(inflater, R.layout.item_product_list, null, false, component);
  }

  public static ItemProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductListBinding)bind(component, view, R.layout.item_product_list);
  }
}
