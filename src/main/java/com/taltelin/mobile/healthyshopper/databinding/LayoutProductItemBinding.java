/*
 * Holds typed references to the thirteen views of the product item row, plus static factories for
 * it. Besides platform widgets it exposes KdsTags and KdsStepper components. Every inflate and
 * bind overload ends in inflateInternal or bind with R.layout.layout_product_item, using
 * DataBindingUtil.getDefaultComponent() when no component is passed, and the result is cast to
 * this type.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.design.components.KdsStepper;
import com.taltelin.design.components.KdsTags;
import com.taltelin.mobile.healthyshopper.R;

/**
 * Abstract so that only the concrete subclass, which knows the slot layout, can build an instance.
 */
public abstract class LayoutProductItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView homeRowPrice;
    @NonNull
    public final FrameLayout homeRowProductContainer;
    @NonNull
    public final TextView homeRowProductDescription;
    @NonNull
    public final ImageView homeRowProductImage;
    @NonNull
    public final TextView homeRowProductQuantity;
    @NonNull
    public final TextView homeRowScoreText;
    @NonNull
    public final KdsTags omitUpcCountTag;
    /**
     * This is the row's root view, taken from slot 0 by the subclass.
     */
    @NonNull
    public final LinearLayout productContainer;
    @NonNull
    public final FrameLayout scoreContainer;
    @NonNull
    public final View scoreCutLine;
    @NonNull
    public final KdsStepper stepper;
    @NonNull
    public final RelativeLayout swipeable;
    /**
     * Parameters run in alphabetical order of field name, from divider to swipeable, and the
     * subclass's casts must match that order exactly.
     */
    protected LayoutProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider
        , TextView homeRowPrice
        , FrameLayout homeRowProductContainer
        , TextView homeRowProductDescription
        , ImageView homeRowProductImage
        , TextView homeRowProductQuantity
        , TextView homeRowScoreText
        , KdsTags omitUpcCountTag
        , LinearLayout productContainer
        , FrameLayout scoreContainer
        , View scoreCutLine
        , KdsStepper stepper
        , RelativeLayout swipeable
        ) {
        // The local field count is passed up unchanged, so the base tracks that many observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.homeRowPrice = homeRowPrice;
        this.homeRowProductContainer = homeRowProductContainer;
        this.homeRowProductDescription = homeRowProductDescription;
        this.homeRowProductImage = homeRowProductImage;
        this.homeRowProductQuantity = homeRowProductQuantity;
        this.homeRowScoreText = homeRowScoreText;
        this.omitUpcCountTag = omitUpcCountTag;
        this.productContainer = productContainer;
        this.scoreContainer = scoreContainer;
        this.scoreCutLine = scoreCutLine;
        this.stepper = stepper;
        this.swipeable = swipeable;
    }


    /**
     * With attachToRoot true the row is added to root. If root is null, nothing is attached.
     */
    @NonNull
    public static LayoutProductItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_product_item and returns the binding attached to it, typed as this
        // class.
        return ViewDataBinding.<LayoutProductItemBinding>inflateInternal(inflater, R.layout.layout_product_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutProductItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, as is usual when a list adapter adds the row itself.
        return ViewDataBinding.<LayoutProductItemBinding>inflateInternal(inflater, R.layout.layout_product_item, null, false, component);
    }
    @NonNull
    public static LayoutProductItemBinding bind(@NonNull android.view.View view) {
        // Wraps an already-inflated row using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only if the view came from layout_product_item.
        return (LayoutProductItemBinding)bind(component, view, R.layout.layout_product_item);
    }
}
