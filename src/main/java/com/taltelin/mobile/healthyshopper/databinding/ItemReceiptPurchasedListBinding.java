package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemReceiptPurchasedListBinding extends ViewDataBinding {
  @NonNull
  public final ItemProductListBinding productContainer;

  @NonNull
  public final ItemTripInformationBinding receiptContainer;

  protected ItemReceiptPurchasedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemProductListBinding productContainer, ItemTripInformationBinding receiptContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productContainer = productContainer;
    this.receiptContainer = receiptContainer;
  }

  @NonNull
  public static ItemReceiptPurchasedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiptPurchasedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceiptPurchasedListBinding>inflateInternal(inflater, R.layout.item_receipt_purchased_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReceiptPurchasedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiptPurchasedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReceiptPurchasedListBinding>inflateInternal(inflater, R.layout.item_receipt_purchased_list, null, false, component);
  }

  public static ItemReceiptPurchasedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceiptPurchasedListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReceiptPurchasedListBinding)bind(component, view, R.layout.item_receipt_purchased_list);
  }
}
