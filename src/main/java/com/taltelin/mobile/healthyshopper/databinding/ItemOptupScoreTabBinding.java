package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemOptupScoreTabBinding extends ViewDataBinding {
  @NonNull
  public final LayoutOptupScoreBinding optupScore;

  @NonNull
  public final LayoutOptupScoreTrendingBinding optupScoreTrend;

  @NonNull
  public final ViewPager tabPager;

  @NonNull
  public final TabLayout tabs;

  protected ItemOptupScoreTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutOptupScoreBinding optupScore, LayoutOptupScoreTrendingBinding optupScoreTrend,
      ViewPager tabPager, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optupScore = optupScore;
    this.optupScoreTrend = optupScoreTrend;
    this.tabPager = tabPager;
    this.tabs = tabs;
  }

  @NonNull
  public static ItemOptupScoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptupScoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOptupScoreTabBinding>inflateInternal(inflater, R.layout.item_optup_score_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptupScoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptupScoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOptupScoreTabBinding>inflateInternal(inflater, R.layout.item_optup_score_tab, null, false, component);
  }

  public static ItemOptupScoreTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptupScoreTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptupScoreTabBinding)bind(component, view, R.layout.item_optup_score_tab);
  }
}
