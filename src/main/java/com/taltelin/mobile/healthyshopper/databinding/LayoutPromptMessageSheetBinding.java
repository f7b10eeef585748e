/*
 * Wraps a sheet layout whose view switcher holds two included screens, and exposes each screen as
 * its own nested binding next to the switcher. The static factories inflate
 * layout_prompt_message_sheet or attach to an inflated view. They use DataBindingUtil's default
 * component unless the caller passes a component. Callers reach the screens' views through
 * firstScreen and secondScreen rather than through fields on this class. They flip between the
 * screens through viewSwitcher.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutPromptMessageSheetBinding extends ViewDataBinding {
  /**
   * Binding of the included first-time-login layout; the subclass registers it as contained, so
   * its rebinding and lifecycle owner follow this binding.
   */
  @NonNull
  public final com.taltelin.mobile.healthyshopper.databinding.LayoutFirstTimeLoginBinding firstScreen;

  /**
   * Binding of the included info-icon explanation layout, wired the same way as firstScreen.
   */
  @NonNull
  public final com.taltelin.mobile.healthyshopper.databinding.LayoutInfoIconExplanationBinding secondScreen;

  /**
   * The switcher shows one of its children at a time; the two included screens sit under it.
   */
  @NonNull
  public final android.widget.ViewSwitcher viewSwitcher;

  /**
   * Stores the nested bindings and the switcher exactly as the subclass found them; the subclass
   * passes 2 local fields, one for each nested binding.
   */
  protected LayoutPromptMessageSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutFirstTimeLoginBinding firstScreen,
      LayoutInfoIconExplanationBinding secondScreen, ViewSwitcher viewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstScreen = firstScreen;
    this.secondScreen = secondScreen;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public static LayoutPromptMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated sheet is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPromptMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPromptMessageSheetBinding>inflateInternal(inflater, R.layout.layout_prompt_message_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPromptMessageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPromptMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutPromptMessageSheetBinding>inflateInternal(inflater, R.layout.layout_prompt_message_sheet, null, false, component);
  }

  public static LayoutPromptMessageSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPromptMessageSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the view against this layout id through ViewDataBinding and casts the result to
    // this type.
    return (LayoutPromptMessageSheetBinding)bind(component, view, R.layout.layout_prompt_message_sheet);
  }
}
