package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ItemTripInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAllUpc;

  @NonNull
  public final LinearLayout addDeleteButtonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView omitAllUpc;

  @NonNull
  public final View tripDivider;

  @NonNull
  public final TextView tripStoreLocation;

  @NonNull
  public final TextView tripTimestamp;

  protected ItemTripInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addAllUpc, LinearLayout addDeleteButtonContainer, View divider,
      ImageView omitAllUpc, View tripDivider, TextView tripStoreLocation, TextView tripTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAllUpc = addAllUpc;
    this.addDeleteButtonContainer = addDeleteButtonContainer;
    this.divider = divider;
    this.omitAllUpc = omitAllUpc;
    this.tripDivider = tripDivider;
    this.tripStoreLocation = tripStoreLocation;
    this.tripTimestamp = tripTimestamp;
  }

  @NonNull
  public static ItemTripInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTripInformationBinding>inflateInternal(inflater, R.layout.item_trip_information, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTripInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTripInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTripInformationBinding>inflateInternal(inflater, R.layout.item_trip_information, null, false, component);
  }

  public static ItemTripInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTripInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTripInformationBinding)bind(component, view, R.layout.item_trip_information);
  }
}
