package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemProductCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout productContainer;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView score;

  protected ItemProductCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView price, RelativeLayout productContainer, TextView productDescription,
      ImageView productImage, ProgressBar progressBar, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.productContainer = productContainer;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.progressBar = progressBar;
    this.score = score;
  }

  @NonNull
  public static ItemProductCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductCellBinding>inflateInternal(inflater, R.layout.item_product_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductCellBinding>inflateInternal(inflater, R.layout.item_product_cell, null, false, component);
  }

  public static ItemProductCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProductCellBinding)bind(component, view, R.layout.item_product_cell);
  }
}
