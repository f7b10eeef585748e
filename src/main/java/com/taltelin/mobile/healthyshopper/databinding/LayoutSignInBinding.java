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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button createAccount;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button signIn;

  @NonNull
  public final LinearLayout signInView;

  @NonNull
  public final TextView title;

  protected LayoutSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createAccount, TextView description, ImageView icon, Button signIn,
      LinearLayout signInView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccount = createAccount;
    this.description = description;
    this.icon = icon;
    this.signIn = signIn;
    this.signInView = signInView;
    this.title = title;
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSignInBinding>inflateInternal(inflater, R.layout.layout_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSignInBinding>inflateInternal(inflater, R.layout.layout_sign_in, null, false, component);
  }

  public static LayoutSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSignInBinding)bind(component, view, R.layout.layout_sign_in);
  }
}
