/*
 * Exposes the product detail content layout: a scroll view root, a nutrition container and three
 * nested bindings for included layouts (the detail inset, an inline update message and dietary
 * tags). Static inflate and bind overloads route to inflateInternal or bind with
 * R.layout.layout_product_detail_content. When no component is given, they fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

public abstract class LayoutProductDetailContentBinding extends ViewDataBinding {
    /**
     * Included layouts are exposed as whole bindings, so callers reach their views through these
     * objects' own fields.
     */
    @NonNull
    public final com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBinding dietaryTags;
    /**
     * This is the layout root, taken from slot 0 by the subclass.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.FrameLayout nutritionContainer;
    @NonNull
    public final com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding nutritionUpdate;
    @NonNull
    public final com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding productDetail;
    /**
     * The three included bindings arrive already built by the subclass, and this constructor only
     * stores them alongside the plain views.
     */
    protected LayoutProductDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagsBinding dietaryTags
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.FrameLayout nutritionContainer
        , com.taltelin.mobile.healthyshopper.databinding.LayoutInlineUpdateMessageBinding nutritionUpdate
        , com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding productDetail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dietaryTags = dietaryTags;
        this.nestedScrollView = nestedScrollView;
        this.nutritionContainer = nutritionContainer;
        this.nutritionUpdate = nutritionUpdate;
        this.productDetail = productDetail;
    }


    @NonNull
    public static LayoutProductDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so that all inflation goes through a single
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding attached to it, which is
        // typed here as this class.
        return ViewDataBinding.<LayoutProductDetailContentBinding>inflateInternal(inflater, R.layout.layout_product_detail_content, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutProductDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDetailContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached; the caller must add the root view itself.
        return ViewDataBinding.<LayoutProductDetailContentBinding>inflateInternal(inflater, R.layout.layout_product_detail_content, null, false, component);
    }
    @NonNull
    public static LayoutProductDetailContentBinding bind(@NonNull android.view.View view) {
        // Attaches to an existing view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDetailContentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only if the view came from layout_product_detail_content.
        return (LayoutProductDetailContentBinding)bind(component, view, R.layout.layout_product_detail_content);
    }
}
