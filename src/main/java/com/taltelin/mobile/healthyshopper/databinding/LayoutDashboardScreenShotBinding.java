package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutDashboardScreenShotBinding extends ViewDataBinding {
  @NonNull
  public final TextView screenshotGoal;

  @NonNull
  public final TextView screenshotScore;

  protected LayoutDashboardScreenShotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView screenshotGoal, TextView screenshotScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenshotGoal = screenshotGoal;
    this.screenshotScore = screenshotScore;
  }

  @NonNull
  public static LayoutDashboardScreenShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardScreenShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDashboardScreenShotBinding>inflateInternal(inflater, R.layout.layout_dashboard_screen_shot, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDashboardScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardScreenShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDashboardScreenShotBinding>inflateInternal(inflater, R.layout.layout_dashboard_screen_shot, null, false, component);
  }

  public static LayoutDashboardScreenShotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDashboardScreenShotBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDashboardScreenShotBinding)bind(component, view, R.layout.layout_dashboard_screen_shot);
  }
}
