/*
 * Gives typed access to the five views of the activity_on_boarding layout. The inflate and bind
 * overloads resolve the binding component, defaulting to DataBindingUtil.getDefaultComponent(),
 * and end in ViewDataBinding.inflateInternal or the base bind. The subclass constructor then
 * stores each view in a public final field, where callers reach close, next, progress and
 * viewPager.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.taltelin.mobile.healthyshopper.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ViewPager viewPager;

  // Takes close first and next third; both are Buttons, so swapping them compiles but wires each
  // field to the other's view.
  protected ActivityOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button close, LinearLayout container, Button next, ProgressBar progress,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.container = container;
    this.next = next;
    this.progress = progress;
    this.viewPager = viewPager;
  }

  // Inflates under root so the layout gets root's layout parameters; attachToRoot decides whether
  // the inflated tree is also added to root.
  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, root, attachToRoot, bindingComponent);
  }

  // Inflates with no parent view, so the layout's root gets no parent layout parameters.
  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, null, false, bindingComponent);
  }

  // Use when the activity_on_boarding tree already exists; no new views are created, and the
  // existing ones are found and stored.
  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityOnBoardingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (ActivityOnBoardingBinding)bind(bindingComponent, view, R.layout.activity_on_boarding);
  }
}
