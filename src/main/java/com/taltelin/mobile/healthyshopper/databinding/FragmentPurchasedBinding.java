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

public abstract class FragmentPurchasedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeFragmentEmptyContainer;

  @NonNull
  public final SwipeRefreshLayout homeFragmentPullToRefreshEmpty;

  @NonNull
  public final RecyclerView homeFragmentRecycler;

  @NonNull
  public final LayoutSignInBinding signInContainer;

  protected FragmentPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeFragmentEmptyContainer, SwipeRefreshLayout homeFragmentPullToRefreshEmpty,
      RecyclerView homeFragmentRecycler, LayoutSignInBinding signInContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeFragmentEmptyContainer = homeFragmentEmptyContainer;
    this.homeFragmentPullToRefreshEmpty = homeFragmentPullToRefreshEmpty;
    this.homeFragmentRecycler = homeFragmentRecycler;
    this.signInContainer = signInContainer;
  }

  @NonNull
  public static FragmentPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasedBinding>inflateInternal(inflater, R.layout.fragment_purchased, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasedBinding>inflateInternal(inflater, R.layout.fragment_purchased, null, false, component);
  }

  public static FragmentPurchasedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPurchasedBinding)bind(component, view, R.layout.fragment_purchased);
  }
}
