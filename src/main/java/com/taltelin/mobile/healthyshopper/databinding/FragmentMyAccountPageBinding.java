package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentMyAccountPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView alternateId;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final Button changeStore;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final LinearLayout loginInformation;

  @NonNull
  public final TextView message;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView plusCardProgramName;

  @NonNull
  public final LinearLayout shopperInformation;

  @NonNull
  public final LayoutSignInBinding signInContainer;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView visitWebsite;

  protected FragmentMyAccountPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alternateId, ImageView bannerImage, TextView cardNumber, Button changeStore,
      TextView emailAddress, LinearLayout loginInformation, TextView message,
      SwitchCompat notificationSwitch, TextView plusCardProgramName,
      LinearLayout shopperInformation, LayoutSignInBinding signInContainer, TextView storeAddress,
      TextView visitWebsite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternateId = alternateId;
    this.bannerImage = bannerImage;
    this.cardNumber = cardNumber;
    this.changeStore = changeStore;
    this.emailAddress = emailAddress;
    this.loginInformation = loginInformation;
    this.message = message;
    this.notificationSwitch = notificationSwitch;
    this.plusCardProgramName = plusCardProgramName;
    this.shopperInformation = shopperInformation;
    this.signInContainer = signInContainer;
    this.storeAddress = storeAddress;
    this.visitWebsite = visitWebsite;
  }

  @NonNull
  public static FragmentMyAccountPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAccountPageBinding>inflateInternal(inflater, R.layout.fragment_my_account_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAccountPageBinding>inflateInternal(inflater, R.layout.fragment_my_account_page, null, false, component);
  }

  public static FragmentMyAccountPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyAccountPageBinding)bind(component, view, R.layout.fragment_my_account_page);
  }
}
