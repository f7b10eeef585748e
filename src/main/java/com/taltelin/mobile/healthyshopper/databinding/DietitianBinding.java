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

public abstract class DietitianBinding extends ViewDataBinding {
  @NonNull
  public final TextView littleClinicLink;

  @NonNull
  public final TextView wywLink;

  protected DietitianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView littleClinicLink, TextView wywLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.littleClinicLink = littleClinicLink;
    this.wywLink = wywLink;
  }

  @NonNull
  public static DietitianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DietitianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DietitianBinding>inflateInternal(inflater, R.layout.dietitian, root, attachToRoot, component);
  }

  @NonNull
  public static DietitianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DietitianBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DietitianBinding>inflateInternal(inflater, R.layout.dietitian, null, false, component);
  }

  public static DietitianBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DietitianBinding bind(@NonNull View view, @Nullable Object component) {
    return (DietitianBinding)bind(component, view, R.layout.dietitian);
  }
}
