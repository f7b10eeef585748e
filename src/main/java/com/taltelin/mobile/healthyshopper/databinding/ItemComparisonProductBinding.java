package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemComparisonProductBinding extends ViewDataBinding {
  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final Button saveToFav;

  @NonNull
  public final TextView score;

  protected ItemComparisonProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addToCartButton, TextView price, TextView productDescription, ImageView productImage,
      Button saveToFav, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartButton = addToCartButton;
    this.price = price;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.saveToFav = saveToFav;
    this.score = score;
  }

  @NonNull
  public static ItemComparisonProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComparisonProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComparisonProductBinding>inflateInternal(inflater, R.layout.item_comparison_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComparisonProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComparisonProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemComparisonProductBinding>inflateInternal(inflater, R.layout.item_comparison_product, null, false, component);
  }

  public static ItemComparisonProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComparisonProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComparisonProductBinding)bind(component, view, R.layout.item_comparison_product);
  }
}
