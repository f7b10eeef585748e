/*
 * Gives typed access to the views of the activity_search layout. Three nested layouts appear as
 * their own binding objects (LayoutLoadingAndErrorSectionBinding, LayoutShopByDietBinding,
 * LayoutTooltipBinding) rather than as plain views. As in the other layout bindings, inflate and
 * bind resolve a binding component, defaulting to DataBindingUtil.getDefaultComponent(), and reach
 * ViewDataBinding. The protected constructor then stores each view or nested binding in a public
 * final field.
 */
package com.taltelin.mobile.healthyshopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.taltelin.mobile.healthyshopper.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  // A nested binding, so views inside that included layout are reached through this object, not
  // through fields of ActivitySearchBinding.
  @NonNull
  public final LayoutLoadingAndErrorSectionBinding loadingAndError;

  @NonNull
  public final CoordinatorLayout searchCoordinatorLayout;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchStatus;

  @NonNull
  public final CardView searchStatusContainer;

  @NonNull
  public final SwipeRefreshLayout searchSwipeToRefresh;

  @NonNull
  public final Button seeMoreResults;

  @NonNull
  public final RecyclerView selectedDietTagList;

  @NonNull
  public final LayoutShopByDietBinding shopByDiet;

  @NonNull
  public final TextView storeLocation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutTooltipBinding tooltipContainer;

  // Stores thirteen references after the base constructor. Order matters where types repeat:
  // searchRecyclerView and selectedDietTagList are both RecyclerView, and searchStatus and
  // storeLocation are both TextView, so swapped arguments compile yet bind the wrong views.
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LayoutLoadingAndErrorSectionBinding loadingAndError,
      CoordinatorLayout searchCoordinatorLayout, RecyclerView searchRecyclerView,
      TextView searchStatus, CardView searchStatusContainer, SwipeRefreshLayout searchSwipeToRefresh,
      Button seeMoreResults, RecyclerView selectedDietTagList, LayoutShopByDietBinding shopByDiet,
      TextView storeLocation, Toolbar toolbar, LayoutTooltipBinding tooltipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.loadingAndError = loadingAndError;
    this.searchCoordinatorLayout = searchCoordinatorLayout;
    this.searchRecyclerView = searchRecyclerView;
    this.searchStatus = searchStatus;
    this.searchStatusContainer = searchStatusContainer;
    this.searchSwipeToRefresh = searchSwipeToRefresh;
    this.seeMoreResults = seeMoreResults;
    this.selectedDietTagList = selectedDietTagList;
    this.shopByDiet = shopByDiet;
    this.storeLocation = storeLocation;
    this.toolbar = toolbar;
    this.tooltipContainer = tooltipContainer;
  }

  // With attachToRoot true the inflated tree joins root; with false, root only lends layout
  // parameters, and a null root gives neither.
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
  }

  // Inflates detached, with no parent view.
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, bindingComponent);
  }

  // For an activity_search tree that already exists; nothing is inflated.
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @param bindingComponent The DataBindingComponent
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast narrows the base bind's ViewDataBinding result to this layout's type.
    return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
  }
}
