package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.viewmodel.UserFeedback;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button callRepButton;

  @NonNull
  public final TextInputEditText customerEmail;

  @NonNull
  public final TextInputLayout customerEmailLayout;

  @NonNull
  public final TextInputEditText customerFeedback;

  @NonNull
  public final TextInputLayout customerFeedbackLayout;

  @NonNull
  public final EditText customerPhone;

  @NonNull
  public final CoordinatorLayout feedbackCoordinatorLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected UserFeedback mViewmodel;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button callRepButton, TextInputEditText customerEmail, TextInputLayout customerEmailLayout,
      TextInputEditText customerFeedback, TextInputLayout customerFeedbackLayout,
      EditText customerPhone, CoordinatorLayout feedbackCoordinatorLayout, Button submitButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callRepButton = callRepButton;
    this.customerEmail = customerEmail;
    this.customerEmailLayout = customerEmailLayout;
    this.customerFeedback = customerFeedback;
    this.customerFeedbackLayout = customerFeedbackLayout;
    this.customerPhone = customerPhone;
    this.feedbackCoordinatorLayout = feedbackCoordinatorLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewmodel(@Nullable UserFeedback viewmodel);

  @Nullable
  public UserFeedback getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
