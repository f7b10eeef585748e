/*
 * Concrete binding for the prompt message sheet. It fills four binding slots: root, switcher and
 * the two included screen bindings. It then keeps the included bindings in step with this one.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then pass on to both children. onFieldChange turns a change in either child into its
 * own dirty bit. The flags hold 0x1 for secondScreen, 0x2 for firstScreen and 0x4 for this
 * binding's own first bind.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.healthyshopper.R;

public class LayoutPromptMessageSheetBindingImpl extends LayoutPromptMessageSheetBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four slots in total; slot 1, the switcher, holds the two includes, whose bindings go into
    // slots 2 and 3 from the two layout ids in the same order.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"layout_first_time_login", "layout_info_icon_explanation"},
            new int[] {2, 3},
            new int[] {R.layout.layout_first_time_login, R.layout.layout_info_icon_explanation});
    // No extra id lookup is needed, because every slot is filled from the layout tags and the
    // includes.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutPromptMessageSheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutPromptMessageSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, so the nested bindings can be observed as fields 0 and 1; the casts follow
    // the parent's order (firstScreen, secondScreen, viewSwitcher).
    super(bindingComponent, root, 2
        , (com.taltelin.mobile.healthyshopper.databinding.LayoutFirstTimeLoginBinding) bindings[2]
        , (com.taltelin.mobile.healthyshopper.databinding.LayoutInfoIconExplanationBinding) bindings[3]
        , (android.widget.ViewSwitcher) bindings[1]
        );
    // Registers each included binding as contained in this one, so their pending work runs through
    // this binding instead of scheduling on its own.
    setContainedBinding(this.firstScreen);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.secondScreen);
    this.viewSwitcher.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the bit for this binding, then invalidates both children, so a full rebind
        // reaches the included screens too.
        mDirtyFlags = 0x4L;
    }
    firstScreen.invalidateAll();
    secondScreen.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The sheet counts as pending if it or either child still has work, so one call reports the
    // whole tree.
    if (firstScreen.hasPendingBindings()) {
        return true;
    }
    if (secondScreen.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on to both children, so any live data in the included screens is observed
    // under the same lifecycle as the sheet.
    super.setLifecycleOwner(lifecycleOwner);
    firstScreen.setLifecycleOwner(lifecycleOwner);
    secondScreen.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is secondScreen and 1 is firstScreen; any other id is not tracked and reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeSecondScreen((com.taltelin.mobile.healthyshopper.databinding.LayoutInfoIconExplanationBinding) object, fieldId);
      case 1 :
        return onChangeFirstScreen((com.taltelin.mobile.healthyshopper.databinding.LayoutFirstTimeLoginBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSecondScreen(LayoutInfoIconExplanationBinding SecondScreen, int fieldId) {
    // Only field id 0 marks the child dirty; bit 0x1 here matches the flag mapping below.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstScreen(LayoutFirstTimeLoginBinding FirstScreen, int fieldId) {
    // Same rule as for secondScreen, but it sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the children run, so a change raised while they execute sets a
        // fresh bit and is not lost.
        mDirtyFlags = 0;
    }
    executeBindingsOn(firstScreen);
    executeBindingsOn(secondScreen);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): secondScreen
      flag 1 (0x2L): firstScreen
      flag 2 (0x4L): null
    flag mapping end*/
}
