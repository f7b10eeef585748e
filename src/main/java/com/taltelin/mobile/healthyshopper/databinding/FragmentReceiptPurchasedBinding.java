package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentReceiptPurchasedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshEmpty;

  @NonNull
  public final RecyclerView receiptPurchasedList;

  protected FragmentReceiptPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyContainer, SwipeRefreshLayout pullToRefreshEmpty,
      RecyclerView receiptPurchasedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.pullToRefreshEmpty = pullToRefreshEmpty;
    this.receiptPurchasedList = receiptPurchasedList;
  }

  @NonNull
  public static FragmentReceiptPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiptPurchasedBinding>inflateInternal(inflater, R.layout.fragment_receipt_purchased, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiptPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiptPurchasedBinding>inflateInternal(inflater, R.layout.fragment_receipt_purchased, null, false, component);
  }

  public static FragmentReceiptPurchasedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceiptPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReceiptPurchasedBinding)bind(component, view, R.layout.fragment_receipt_purchased);
  }
}
