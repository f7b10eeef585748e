/*
 * Gives typed access to the product_detail layout: four views (an AppBarLayout, a LinearLayout, a
 * SwipeRefreshLayout and a Toolbar) plus two nested bindings for the layouts it includes. The
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.product_detail, and the
 * bind overloads end in ViewDataBinding.bind with that id. The library returns a concrete subclass
 * that builds the nested bindings and hands everything to the protected constructor. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.healthyshopper.R;

/**
 * Abstract with a protected constructor; app code gets an instance from inflate or bind.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding for the included layout_alternate_bottom_sheet layout rather than a View; its
   * views are reached through its own fields, and getRoot() gives its root view.
   */
  @NonNull
  public final LayoutAlternateBottomSheetBinding bottomSheet;

  /**
   * Nested binding for the included layout_product_detail_content layout, reached the same way as
   * bottomSheet.
   */
  @NonNull
  public final LayoutProductDetailContentBinding productDetailContent;

  /**
   * The subclass passes the layout's root view here.
   */
  @NonNull
  public final LinearLayout productDetailCoordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout productDetailSwipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount counts the observed local fields; a subclass passing the two nested bindings
   * as such fields passes 2.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LayoutAlternateBottomSheetBinding bottomSheet,
      LayoutProductDetailContentBinding productDetailContent,
      LinearLayout productDetailCoordinatorLayout, SwipeRefreshLayout productDetailSwipeRefresh,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.productDetailContent = productDetailContent;
    this.productDetailCoordinatorLayout = productDetailCoordinatorLayout;
    this.productDetailSwipeRefresh = productDetailSwipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.product_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailBinding>inflateInternal(inflater, R.layout.product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to the view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.product_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductDetailBinding>inflateInternal(inflater, R.layout.product_detail, null, false, component);
  }

  public static ProductDetailBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.product_detail, since the overload below
    // looks the binding up by that id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailBinding)bind(component, view, R.layout.product_detail);
  }
}
