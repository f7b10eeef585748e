/*
 * Concrete binding for the scoring factor card. One tree walk fills 22 slots: the root card view
 * and 21 id-tagged children. The constructor then passes the children to the parent in
 * alphabetical parameter order. The card has no variables or observable fields. Its dirty flags
 * therefore carry one bit, which invalidateAll sets, hasPendingBindings checks and executeBindings
 * clears, and no view is updated.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.mobile.healthyshopper.R;

public class LayoutScoringFactorBindingImpl extends LayoutScoringFactorBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow layout order: the group labels and separators take 1 to 6, then each
    // factor label is followed by its bar (label_calories 7, calories 8, up to label_fvn 20, fvn
    // 21); label_added_sugar at 15 has no bar slot.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.label_scoring_factor, 1);
    sViewsWithIds.put(R.id.label_negative, 2);
    sViewsWithIds.put(R.id.label_positive, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.nutrition_fact, 5);
    sViewsWithIds.put(R.id.separator1, 6);
    sViewsWithIds.put(R.id.label_calories, 7);
    sViewsWithIds.put(R.id.calories, 8);
    sViewsWithIds.put(R.id.label_saturated_fat, 9);
    sViewsWithIds.put(R.id.saturated_fat, 10);
    sViewsWithIds.put(R.id.label_sodium, 11);
    sViewsWithIds.put(R.id.sodium, 12);
    sViewsWithIds.put(R.id.label_total_sugar, 13);
    sViewsWithIds.put(R.id.total_sugar, 14);
    sViewsWithIds.put(R.id.label_added_sugar, 15);
    sViewsWithIds.put(R.id.label_protein, 16);
    sViewsWithIds.put(R.id.protein, 17);
    sViewsWithIds.put(R.id.label_fiber, 18);
    sViewsWithIds.put(R.id.fiber, 19);
    sViewsWithIds.put(R.id.label_fvn, 20);
    sViewsWithIds.put(R.id.fvn, 21);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public LayoutScoringFactorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: the root at 0 plus the 21 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private LayoutScoringFactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are ordered by the parent's alphabetical parameters, not by slot; for example calories
    // is slot 8, fiber 19 and fvn 21, while labelScoringFactor in twelfth position is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.ProgressBar) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.Button) bindings[5]
        , (android.widget.ProgressBar) bindings[17]
        , (android.widget.ProgressBar) bindings[10]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.ProgressBar) bindings[14]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the root card's layout tag and then calling setRootTag records this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit exists; it is set under the lock because executeBindings clears the same
        // field.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // There are no variable fields, so every id gets true and the value is ignored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view is updated; the bind only clears the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
