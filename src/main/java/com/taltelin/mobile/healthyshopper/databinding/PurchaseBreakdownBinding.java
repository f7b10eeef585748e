/*
 * Holds typed references to the six views of the purchase_breakdown layout: a RelativeLayout
 * container, three TextViews for the maintain, minimize and moderate values, a TricolorCircle and
 * a title TextView. The static factories either inflate that layout or attach to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.purchase_breakdown, and every bind overload ends in ViewDataBinding.bind with the same
 * id. The concrete subclass the library builds locates the views and fills the final fields
 * through the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.components.TricolorCircle;
import com.taltelin.mobile.healthyshopper.R;

/**
 * Abstract with a protected constructor, so app code obtains instances only through inflate or
 * bind.
 */
public abstract class PurchaseBreakdownBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout breakdownContainer;

  @NonNull
  public final TextView maintainPct;

  @NonNull
  public final TextView minimizePct;

  @NonNull
  public final TextView moderatePct;

  /**
   * A TricolorCircle; the three TextViews above are separate views, and nothing in this class
   * links their text to the circle.
   */
  @NonNull
  public final TricolorCircle purchaseBreakdownGraph;

  @NonNull
  public final TextView purchaseBreakdownTitle;

  /**
   * Stores the views the subclass has located; _localFieldCount is how many observable local
   * fields the base class should track.
   */
  protected PurchaseBreakdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout breakdownContainer, TextView maintainPct, TextView minimizePct,
      TextView moderatePct, TricolorCircle purchaseBreakdownGraph, TextView purchaseBreakdownTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakdownContainer = breakdownContainer;
    this.maintainPct = maintainPct;
    this.minimizePct = minimizePct;
    this.moderatePct = moderatePct;
    this.purchaseBreakdownGraph = purchaseBreakdownGraph;
    this.purchaseBreakdownTitle = purchaseBreakdownTitle;
  }

  @NonNull
  public static PurchaseBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_breakdown, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PurchaseBreakdownBinding>inflateInternal(inflater, R.layout.purchase_breakdown, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.purchase_breakdown, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PurchaseBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchaseBreakdownBinding>inflateInternal(inflater, R.layout.purchase_breakdown, null, false, component);
  }

  public static PurchaseBreakdownBinding bind(@NonNull View view) {
    // Requires a view inflated from R.layout.purchase_breakdown, because the overload below looks
    // the binding up by that id and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PurchaseBreakdownBinding bind(@NonNull View view, @Nullable Object component) {
    return (PurchaseBreakdownBinding)bind(component, view, R.layout.purchase_breakdown);
  }
}
