/*
 * Holds typed references to the five views of the maintain_tab layout (a TargetCircle, three
 * TextViews and a Button) and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.maintain_tab, and every bind overload ends in ViewDataBinding.bind with the same
 * id. The data binding library then builds the concrete subclass, which finds the views and fills
 * the final fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract with a protected constructor, so instances come from a subclass; app code obtains one
 * through inflate or bind.
 */
public abstract class MaintainTabBinding extends ViewDataBinding {
  @NonNull
  public final TargetCircle maintainCircle;

  @NonNull
  public final TextView maintainTargetText;

  @NonNull
  public final TextView purchaseMaintainTitle;

  @NonNull
  public final TextView purchaseMaintainTitleValues;

  @NonNull
  public final Button viewItemsButton;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * local fields the binding tracks.
   */
  protected MaintainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TargetCircle maintainCircle, TextView maintainTargetText, TextView purchaseMaintainTitle,
      TextView purchaseMaintainTitleValues, Button viewItemsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maintainCircle = maintainCircle;
    this.maintainTargetText = maintainTargetText;
    this.purchaseMaintainTitle = purchaseMaintainTitle;
    this.purchaseMaintainTitleValues = purchaseMaintainTitleValues;
    this.viewItemsButton = viewItemsButton;
  }

  @NonNull
  public static MaintainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true the inflated view is
    // added to root, otherwise root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.maintain_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MaintainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MaintainTabBinding>inflateInternal(inflater, R.layout.maintain_tab, root, attachToRoot, component);
  }

  @NonNull
  public static MaintainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.maintain_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MaintainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MaintainTabBinding>inflateInternal(inflater, R.layout.maintain_tab, null, false, component);
  }

  public static MaintainTabBinding bind(@NonNull View view) {
    // The view must come from R.layout.maintain_tab, since the overload below looks the binding up
    // by that layout id and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MaintainTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (MaintainTabBinding)bind(component, view, R.layout.maintain_tab);
  }
}
