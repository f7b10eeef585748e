/*
 * Base class for the splash layout binding, holding final references to six views and offering
 * static inflate and bind factories that all lead into the library's inflateInternal or bind with
 * R.layout.activity_splash. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one
 * explicitly. A subclass finds the views and supplies them through the protected constructor.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button signin;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * The view arguments arrive already found and cast by the subclass and are stored as given;
   * _localFieldCount tells the parent how many observable slots to reserve.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView description, ImageView logo, Button signin,
      TextView slogan, VideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.description = description;
    this.logo = logo;
    this.signin = signin;
    this.slogan = slogan;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when given, it supplies layout parameters, and with attachToRoot true it
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the result is detached and its root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast holds only for a view built from activity_splash.
    return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
  }
}
