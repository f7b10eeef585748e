package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentPreferenceManagementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView preferenceList;

  protected FragmentPreferenceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView preferenceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferenceList = preferenceList;
  }

  @NonNull
  public static FragmentPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreferenceManagementBinding>inflateInternal(inflater, R.layout.fragment_preference_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreferenceManagementBinding>inflateInternal(inflater, R.layout.fragment_preference_management, null, false, component);
  }

  public static FragmentPreferenceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreferenceManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreferenceManagementBinding)bind(component, view, R.layout.fragment_preference_management);
  }
}
