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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelin.mobile.healthyshopper.R;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToCartContainer;

  @NonNull
  public final TextView favoritesEmptyText;

  @NonNull
  public final LinearLayout favoritesEmptyTextContainer;

  @NonNull
  public final TextView favoritesEmptyTextTitle;

  @NonNull
  public final RecyclerView favoritesRecycler;

  @NonNull
  public final SwipeRefreshLayout favoritesSwipeToRefresh;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final Button sendAllToCart;

  protected FragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToCartContainer, TextView favoritesEmptyText,
      LinearLayout favoritesEmptyTextContainer, TextView favoritesEmptyTextTitle,
      RecyclerView favoritesRecycler, SwipeRefreshLayout favoritesSwipeToRefresh,
      ImageView heartIcon, Button sendAllToCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartContainer = addToCartContainer;
    this.favoritesEmptyText = favoritesEmptyText;
    this.favoritesEmptyTextContainer = favoritesEmptyTextContainer;
    this.favoritesEmptyTextTitle = favoritesEmptyTextTitle;
    this.favoritesRecycler = favoritesRecycler;
    this.favoritesSwipeToRefresh = favoritesSwipeToRefresh;
    this.heartIcon = heartIcon;
    this.sendAllToCart = sendAllToCart;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, null, false, component);
  }

  public static FragmentFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoriteBinding)bind(component, view, R.layout.fragment_favorite);
  }
}
