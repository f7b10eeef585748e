package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FaqsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView faqContent;

  @NonNull
  public final android.widget.TextView faqTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected FaqsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView faqContent,
      android.widget.TextView faqTitle,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqContent = faqContent;
    this.faqTitle = faqTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaqsBinding>inflateInternal(inflater, R.layout.faqs, root, attachToRoot, component);
  }

  @NonNull
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FaqsBinding>inflateInternal(inflater, R.layout.faqs, null, false, component);
  }

  public static FaqsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FaqsBinding)bind(component, view, R.layout.faqs);
  }
}
