package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutAlternateBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView alternateList;

  @NonNull
  public final android.widget.TextView alternateTitle;

  protected LayoutAlternateBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView alternateList,
      android.widget.TextView alternateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternateList = alternateList;
    this.alternateTitle = alternateTitle;
  }

  @NonNull
  public static LayoutAlternateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlternateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAlternateBottomSheetBinding>inflateInternal(inflater, R.layout.layout_alternate_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlternateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlternateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAlternateBottomSheetBinding>inflateInternal(inflater, R.layout.layout_alternate_bottom_sheet, null, false, component);
  }

  public static LayoutAlternateBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlternateBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAlternateBottomSheetBinding)bind(component, view, R.layout.layout_alternate_bottom_sheet);
  }
}
