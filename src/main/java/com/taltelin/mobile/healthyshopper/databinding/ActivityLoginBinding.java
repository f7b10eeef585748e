/*
 * Gives typed access to the views of the activity_login layout. The static inflate and bind
 * methods create or attach a binding through ViewDataBinding. A subclass constructor then hands
 * each view to the protected constructor, which stores it in a public final field. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, so every path ends in inflateInternal or the base bind.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.taltelin.mobile.healthyshopper.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityLoginBinding extends ViewDataBinding {
  // Each view field is final and set once in the constructor, so a field keeps pointing at the
  // same view for as long as the binding lives.
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final TextView bannerWebsite;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView labelDontHaveAccount;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText loginEmail;

  @NonNull
  public final Button loginForgotPasswordButton;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final Toolbar toolbar;

  // Passes the component, root and local field count to ViewDataBinding, then stores the views in
  // the order given. Several parameters share a type (two Buttons, two TextInputEditTexts, three
  // TextViews), so a caller that swaps two of them still compiles but wires a field to the wrong
  // view.
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView bannerLogo, TextView bannerWebsite,
      CoordinatorLayout coordinatorLayout, TextView labelDontHaveAccount, Button loginButton,
      TextInputEditText loginEmail, Button loginForgotPasswordButton, LinearLayout loginForm,
      TextInputEditText loginPassword, ProgressBar loginProgress, TextView loginPrompt,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bannerLogo = bannerLogo;
    this.bannerWebsite = bannerWebsite;
    this.coordinatorLayout = coordinatorLayout;
    this.labelDontHaveAccount = labelDontHaveAccount;
    this.loginButton = loginButton;
    this.loginEmail = loginEmail;
    this.loginForgotPasswordButton = loginForgotPasswordButton;
    this.loginForm = loginForm;
    this.loginPassword = loginPassword;
    this.loginProgress = loginProgress;
    this.loginPrompt = loginPrompt;
    this.toolbar = toolbar;
  }

  // With attachToRoot true the inflated tree is added to root; with false, root only supplies
  // layout parameters, and a null root gives neither.
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  // Same result as the three-argument form with a null root and attachToRoot false.
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  // Wraps a view tree already inflated from activity_login instead of inflating a new one.
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
