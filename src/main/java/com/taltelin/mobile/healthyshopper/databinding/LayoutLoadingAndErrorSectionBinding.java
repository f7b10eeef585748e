package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutLoadingAndErrorSectionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutInternetConnectionErrorBinding internetConnectionError;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout loadingPromptIndicators;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView searchImage;

  protected LayoutLoadingAndErrorSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutInternetConnectionErrorBinding internetConnectionError, TextView labelText,
      LinearLayout loadingPromptIndicators, ProgressBar progressBar, ImageView searchImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.internetConnectionError = internetConnectionError;
    this.labelText = labelText;
    this.loadingPromptIndicators = loadingPromptIndicators;
    this.progressBar = progressBar;
    this.searchImage = searchImage;
  }

  @NonNull
  public static LayoutLoadingAndErrorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingAndErrorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingAndErrorSectionBinding>inflateInternal(inflater, R.layout.layout_loading_and_error_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingAndErrorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingAndErrorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingAndErrorSectionBinding>inflateInternal(inflater, R.layout.layout_loading_and_error_section, null, false, component);
  }

  public static LayoutLoadingAndErrorSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingAndErrorSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoadingAndErrorSectionBinding)bind(component, view, R.layout.layout_loading_and_error_section);
  }
}
