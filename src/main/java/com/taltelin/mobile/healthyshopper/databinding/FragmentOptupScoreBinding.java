package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentOptupScoreBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout householdPullToRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentOptupScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout householdPullToRefresh, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.householdPullToRefresh = householdPullToRefresh;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptupScoreBinding>inflateInternal(inflater, R.layout.fragment_optup_score, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptupScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptupScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptupScoreBinding>inflateInternal(inflater, R.layout.fragment_optup_score, null, false, component);
  }

  public static FragmentOptupScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptupScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOptupScoreBinding)bind(component, view, R.layout.fragment_optup_score);
  }
}
