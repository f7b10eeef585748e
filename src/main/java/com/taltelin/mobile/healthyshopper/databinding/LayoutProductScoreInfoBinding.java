/*
 * Gives typed access to the three text views of the product score info layout and builds instances
 * by inflating that layout or by attaching to a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 * Those hand the layout id to ViewDataBinding, which creates the concrete subclass. The
 * constructor only stores views that the subclass has already looked up.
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

public abstract class LayoutProductScoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView sampleData;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes in views it found while walking the tree; _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected LayoutProductScoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sampleData, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sampleData = sampleData;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static LayoutProductScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductScoreInfoBinding>inflateInternal(inflater, R.layout.layout_product_score_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductScoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root has no parent layout
    // parameters.
    return ViewDataBinding.<LayoutProductScoreInfoBinding>inflateInternal(inflater, R.layout.layout_product_score_info, null, false, component);
  }

  public static LayoutProductScoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductScoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against this layout id through ViewDataBinding and casts the result to
    // this binding type.
    return (LayoutProductScoreInfoBinding)bind(component, view, R.layout.layout_product_score_info);
  }
}
