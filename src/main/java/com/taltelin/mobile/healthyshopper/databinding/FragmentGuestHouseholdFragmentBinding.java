package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentGuestHouseholdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final VideoView dashboardVideo;

  @NonNull
  public final LayoutSignInBinding signInContainer;

  protected FragmentGuestHouseholdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView dashboardVideo, LayoutSignInBinding signInContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardVideo = dashboardVideo;
    this.signInContainer = signInContainer;
  }

  @NonNull
  public static FragmentGuestHouseholdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestHouseholdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuestHouseholdFragmentBinding>inflateInternal(inflater, R.layout.fragment_guest_household_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuestHouseholdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestHouseholdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuestHouseholdFragmentBinding>inflateInternal(inflater, R.layout.fragment_guest_household_fragment, null, false, component);
  }

  public static FragmentGuestHouseholdFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuestHouseholdFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuestHouseholdFragmentBinding)bind(component, view, R.layout.fragment_guest_household_fragment);
  }
}
