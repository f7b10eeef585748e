/*
 * Gives typed access to the title, subtitle and sample-data text views of the purchases breakdown
 * info layout. It is created by inflating that layout or by attaching to an inflated view. The
 * overloads without a component fill in DataBindingUtil's default component. All paths end in
 * ViewDataBinding using this layout id, which returns the concrete subclass. The constructor just
 * stores the views the subclass resolved.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutPurchasesBreakdownInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView sampleData;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The subclass supplies the three text views already found in the tree, and the count of
   * observable fields to track, which is 0.
   */
  protected LayoutPurchasesBreakdownInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sampleData, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sampleData = sampleData;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static LayoutPurchasesBreakdownInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when false root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPurchasesBreakdownInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPurchasesBreakdownInfoBinding>inflateInternal(inflater, R.layout.layout_purchases_breakdown_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPurchasesBreakdownInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPurchasesBreakdownInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout standalone, with no parent and no attach.
    return ViewDataBinding.<LayoutPurchasesBreakdownInfoBinding>inflateInternal(inflater, R.layout.layout_purchases_breakdown_info, null, false, component);
  }

  public static LayoutPurchasesBreakdownInfoBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPurchasesBreakdownInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the view up against this layout id and casts the result to this binding type.
    return (LayoutPurchasesBreakdownInfoBinding)bind(component, view, R.layout.layout_purchases_breakdown_info);
  }
}
