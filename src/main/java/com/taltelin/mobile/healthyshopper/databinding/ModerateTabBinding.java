/*
 * Holds typed references to the five views of the moderate_tab layout (a TargetCircle, three
 * TextViews and a Button) plus static factories that create a binding for it. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.moderate_tab, and each bind
 * overload reaches ViewDataBinding.bind with the same id. The concrete subclass that the library
 * builds finds the views and passes them to the protected constructor, which fills the final
 * fields. Overloads lacking a component substitute DataBindingUtil.getDefaultComponent().
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.components.TargetCircle;
import com.taltelin.mobile.healthyshopper.R;

/**
 * Abstract with a protected constructor, so it is never constructed directly; callers go through
 * inflate or bind.
 */
public abstract class ModerateTabBinding extends ViewDataBinding {
  @NonNull
  public final TargetCircle moderateCircle;

  @NonNull
  public final TextView moderateTargetText;

  @NonNull
  public final TextView purchaseModerateTitle;

  @NonNull
  public final TextView purchaseModerateTitleValues;

  @NonNull
  public final Button viewItemsButton;

  /**
   * Takes views the subclass has already located; _localFieldCount is how many observable local
   * fields the base class tracks.
   */
  protected ModerateTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TargetCircle moderateCircle, TextView moderateTargetText, TextView purchaseModerateTitle,
      TextView purchaseModerateTitleValues, Button viewItemsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moderateCircle = moderateCircle;
    this.moderateTargetText = moderateTargetText;
    this.purchaseModerateTitle = purchaseModerateTitle;
    this.purchaseModerateTitleValues = purchaseModerateTitleValues;
    this.viewItemsButton = viewItemsButton;
  }

  @NonNull
  public static ModerateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root, if any, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.moderate_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModerateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModerateTabBinding>inflateInternal(inflater, R.layout.moderate_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ModerateTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.moderate_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModerateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModerateTabBinding>inflateInternal(inflater, R.layout.moderate_tab, null, false, component);
  }

  public static ModerateTabBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.moderate_tab, as the overload below looks up
    // the binding by that layout id before casting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModerateTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModerateTabBinding)bind(component, view, R.layout.moderate_tab);
  }
}
