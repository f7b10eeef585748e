/*
 * Gives typed access to the delete icon and the text of the selected-tag layout, and builds
 * instances by inflating that layout or by attaching to an inflated view. The overloads without a
 * component pass DataBindingUtil's default component. Those that take one give the layout id to
 * ViewDataBinding, which creates the concrete subclass. The constructor stores the two views the
 * subclass resolved.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutSelectedTagBinding extends ViewDataBinding {
  /**
   * Image view for removing the tag; any click handling is set by callers, since the binding only
   * exposes the view.
   */
  @NonNull
  public final ImageView deleteTag;

  @NonNull
  public final TextView tagText;

  /**
   * The subclass passes the delete icon and the text view it found, plus the observable field
   * count for ViewDataBinding.
   */
  protected LayoutSelectedTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteTag, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTag = deleteTag;
    this.tagText = tagText;
  }

  @NonNull
  public static LayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tag view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding with this layout id, which returns the concrete
    // subclass.
    return ViewDataBinding.<LayoutSelectedTagBinding>inflateInternal(inflater, R.layout.layout_selected_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a standalone tag view with no parent and no attach.
    return ViewDataBinding.<LayoutSelectedTagBinding>inflateInternal(inflater, R.layout.layout_selected_tag, null, false, component);
  }

  public static LayoutSelectedTagBinding bind(@NonNull View view) {
    // Uses the default component to attach to an existing tag view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectedTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against this layout id and casts the result to this type.
    return (LayoutSelectedTagBinding)bind(component, view, R.layout.layout_selected_tag);
  }
}
