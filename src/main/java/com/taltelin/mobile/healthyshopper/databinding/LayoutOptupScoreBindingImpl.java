/*
 * Binds the score card layout. It places the inflated view tree into twelve slots, passes the
 * typed views to LayoutOptupScoreBinding and nests one included inline-update-message binding. It
 * binds no variables or expressions of its own, so its dirty flags track only that include and a
 * full invalidation. Invalidation, the pending check, the lifecycle owner and each bind pass are
 * all forwarded to the included binding, so the two stay in step.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutOptupScoreBindingImpl extends LayoutOptupScoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover the root at 0, the include at 1 and the ten id-mapped views at 2
        // through 11. This count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root LinearLayout in slot 0 holds one include of layout_inline_update_message, and
        // that include's binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_inline_update_message"},
            new int[] {1},
            new int[] {com.taltelin.mobile.healthyshopper.R.layout.layout_inline_update_message});
        // Maps each view id to its slot in the bindings array, so that mapBindings can place views
        // that carry no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_container, 2);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_label, 3);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_share_button, 4);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_item_count, 5);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_desc, 6);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_score, 7);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.score_card_graph, 8);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.manage_score, 9);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.view_purchases, 10);
        sViewsWithIds.put(com.taltelin.mobile.healthyshopper.R.id.separator, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutOptupScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-element array by slot, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutOptupScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the included binding. The casts
        // follow the parent constructor's parameter order, not slot order, so the Button in slot 9
        // comes second.
        super(bindingComponent, root, 1
            , (com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.taltelin.mobile.components.HorizontalScaleView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[10]
            );
        // Registers this binding as the container of the included one, so the included binding's
        // bind passes run through this one.
        setContainedBinding(this.inlineUpdateMessage);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings read, so the view is not
        // mistaken for a bound root later.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is where the static bind lookup finds it
        // again.
        setRootTag(root);
        // Schedules the first bind pass. The all-ones value of the field initializer is
        // overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above the one used for inlineUpdateMessage (0x1), so it
                // marks a full invalidation rather than a change in the include.
                mDirtyFlags = 0x2L;
        }
        inlineUpdateMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when no flags of its own are set, work still pending in the included binding counts
        // as pending here.
        if (inlineUpdateMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same owner as this one.
        inlineUpdateMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, which matches the count of 1 passed to
                // the constructor. Any other id falls through and returns false.
                return onChangeInlineUpdateMessage((com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInlineUpdateMessage(com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding InlineUpdateMessage, int fieldId) {
        // Only field id 0 of the include marks it dirty. The flags gain 0x1, so 0x0 becomes 0x1,
        // and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any work starts, so a change that
            // arrives during the pass sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the bind pass only runs the included
        // binding's pending bindings.
        executeBindingsOn(inlineUpdateMessage);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing; executeBindings reads no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inlineUpdateMessage
    flag mapping end*/
}
