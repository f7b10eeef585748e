/*
 * Base class for the details_inset layout binding, with ten final view references set once through
 * the protected constructor and static factories that inflate or bind R.layout.details_inset.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call the library's inflateInternal or bind. A subclass finds the views and supplies them
 * in the constructor's parameter order.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.mobile.healthyshopper.R;

/**
 * The fields are public and final, so callers reach the views directly and the references never
 * change after construction; the root CardView has no field here.
 */
public abstract class DetailsInsetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final CardView addToCart;

  @NonNull
  public final Button addToCartBtn;

  @NonNull
  public final CardView addToFavoriteParent;

  @NonNull
  public final Button addToFavorites;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productPriceAndSize;

  @NonNull
  public final TextView productScore;

  @NonNull
  public final LinearLayout titlePriceContainer;

  /**
   * Parameters follow alphabetical name order, not position in the layout. A subclass must pass
   * each view in this order, since same-typed neighbours such as the two CardViews or the two
   * Buttons would be swapped without a compile error.
   */
  protected DetailsInsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, CardView addToCart, Button addToCartBtn,
      CardView addToFavoriteParent, Button addToFavorites, TextView productDescription,
      ImageView productImage, TextView productPriceAndSize, TextView productScore,
      LinearLayout titlePriceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.addToCart = addToCart;
    this.addToCartBtn = addToCartBtn;
    this.addToFavoriteParent = addToFavoriteParent;
    this.addToFavorites = addToFavorites;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productPriceAndSize = productPriceAndSize;
    this.productScore = productScore;
    this.titlePriceContainer = titlePriceContainer;
  }

  @NonNull
  public static DetailsInsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a parent and attachToRoot true, the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsInsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DetailsInsetBinding>inflateInternal(inflater, R.layout.details_inset, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DetailsInsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsInsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<DetailsInsetBinding>inflateInternal(inflater, R.layout.details_inset, null, false, bindingComponent);
  }

  @NonNull
  public static DetailsInsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsInsetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from details_inset.
    return (DetailsInsetBinding)bind(bindingComponent, view, R.layout.details_inset);
  }
}
