/*
 * Gives typed access to the app bar, toolbar, content frame and coordinator root of the
 * activity_preference_management layout. The inflate and bind overloads choose a binding
 * component, falling back to DataBindingUtil.getDefaultComponent(), and pass it to ViewDataBinding
 * along with this layout's resource id. The protected constructor then keeps each view in a public
 * final field for callers to read.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.healthyshopper.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityPreferenceManagementBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  // The root view of the layout; the subclass fills it from slot 0 of its bindings array.
  @NonNull
  public final CoordinatorLayout homeCoordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  // Assigns each view exactly once; the fields are final, so a binding can't be re-pointed at a
  // new tree and a fresh one must be made instead.
  protected ActivityPreferenceManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout content,
      CoordinatorLayout homeCoordinatorLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    this.homeCoordinatorLayout = homeCoordinatorLayout;
    this.toolbar = toolbar;
  }

  // Forwards to the four-argument overload with the default component, which is null if none was
  // set through DataBindingUtil.
  @NonNull
  public static ActivityPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPreferenceManagementBinding>inflateInternal(inflater, R.layout.activity_preference_management, root, attachToRoot, bindingComponent);
  }

  // Inflates with no parent and without attaching, via the two-argument overload.
  @NonNull
  public static ActivityPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityPreferenceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPreferenceManagementBinding>inflateInternal(inflater, R.layout.activity_preference_management, null, false, bindingComponent);
  }

  // Attaches to a view tree that was already inflated from activity_preference_management rather
  // than building a new one.
  @NonNull
  public static ActivityPreferenceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPreferenceManagementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPreferenceManagementBinding)bind(bindingComponent, view, R.layout.activity_preference_management);
  }
}
