/*
 * Shows the user's favorite products in a list, opens a product's details on tap, and moves
 * favorites to the cart or removes them, either one at a time, as a selection, or all at once.
 * FavoriteViewModel supplies the products through LiveData. When that list is empty or any product
 * lacks a description, the fragment reads the stored hearted UPCs once and asks the view model to
 * fetch those products from the server, which feeds the same observer again. Cart work goes
 * through the view model's cartRepository, whose success, error, loading and logout signals are
 * observed here. Multi-select is an ActionMode backed by the adapter's selection state, and cart
 * actions run only when a user object is stored.
 */
package com.taltelin.mobile.healthyshopper.ui.favorites;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.components.ItemClickListener;
import com.taltelin.mobile.components.SwipeRecyclerViewHelper;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.AddToCartEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductDetailPageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.RemoveFromFavoritesEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.FavoriteViewModel;
import com.taltelin.mobile.healthyshopper.databinding.FragmentFavoriteBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.favorites.adapter.FavoriteAdapter;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.taltelin.mobile.util.UIUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment class which displays Favorite products.
 */
public class FavoriteFragment extends BaseFragment implements ActionMode.Callback, View.OnClickListener,
	FavoriteAdapter.CartManager, ItemClickListener {

	/**
	 * Bundle key that records whether the adapter was in selection mode, written in
	 * onSaveInstanceState and read in onActivityCreated to restart the action mode.
	 */
	private static final String KEY_SELECTION_MODE = "selection_mode";

	private static final String LOG_TAG = FavoriteFragment.class.getSimpleName();

	private FragmentFavoriteBinding mBinding;

	private FavoriteAdapter mAdapter;

	/**
	 * Set whenever selection mode is started from the menu or restored from saved state. It is not
	 * cleared in onDestroyActionMode, so a non-null value does not prove the mode is still
	 * showing.
	 */
	@Nullable
	private ActionMode mActionMode;

	/**
	 * Options menu captured in onCreateOptionsMenu; it stays null until then, which is why
	 * setGroupMenuOptionsVisible checks it.
	 */
	@Nullable
	private Menu menu;

	@Nullable
	private FavoriteViewModel favoriteViewModel;

	/**
	 * Last list delivered by the favorites observer. It starts empty, and its size is the
	 * reference for the "all" decisions in analytics and select-all.
	 */
	@NonNull
	private List<Product> productList = new ArrayList<>();

	/**
	 * Shows the list only when it is non-empty and every product has a description. Otherwise it
	 * falls back to the stored hearted UPCs, for example on first load with an empty cache. That
	 * observer is registered on the fragment itself, not the view lifecycle, and removes itself
	 * after one callback.
	 */
	@NonNull
	private Observer<? super List<Product>> mFavoriteProductObserver = new Observer<List<Product>>() {
		@Override
		public void onChanged(List<Product> favoriteProducts) {
			updateHeader(false);
			FavoriteFragment.this.productList = favoriteProducts;
			if (!productList.isEmpty() && !needToLoadProducts(favoriteProducts)) {
				mBinding.favoritesSwipeToRefresh.setRefreshing(false);
				setGroupMenuOptionsVisible(!productList.isEmpty());
				mAdapter.setProducts(productList);
				mAdapter.reset();
			} else {
				favoriteViewModel.getHeartUpcList()
						.observe(
								FavoriteFragment.this,
								mHeartUpcListObserver
						);
			}

		}
	};

	/**
	 * One-shot reader of the hearted UPC list. No UPCs means there is nothing to fetch, so it
	 * shows the empty-state heart, clears the adapter and hides the group actions. Otherwise the
	 * server fetch repopulates the favorites LiveData, which re-enters the observer above.
	 */
	@NonNull
	private Observer<? super List<String>> mHeartUpcListObserver = new Observer<List<String>>() {
		@Override
		public void onChanged(List<String> upcs) {
			if (upcs.isEmpty()) {
				updateHeader(true);
				mAdapter.setProducts(new ArrayList<>());
				setGroupMenuOptionsVisible(false);
			} else {
				favoriteViewModel.fetchFavoriteFromServer(upcs, false);
			}
			favoriteViewModel.getHeartUpcList().removeObserver(this);
		}
	};

	/**
	 * Mirrors view model loading into the swipe-refresh spinner, which is used only as a progress
	 * indicator because setupViews disables the pull gesture.
	 */
	@NonNull
	private Observer<? super Boolean> mLoadingObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean isLoading) {
			mBinding.favoritesSwipeToRefresh.setRefreshing(isLoading);
		}
	};

	/*
	 * Returns true if any product has no description yet and the products need to be reloaded.
	 */
	private boolean needToLoadProducts(List<Product> productList) {
		// TextUtils.isEmpty treats both null and "" as missing. The loop scans every product
		// rather than stopping at the first hit, but the result is the same.
		boolean needLoad = false;
		for (Product product : productList) {
			if (TextUtils.isEmpty(product.cficDescription)) {
				needLoad = true;
			}
		}

		return needLoad;

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setTitle(getString(R.string.navigation_favorite));

		// Scoped to this fragment, so the same view model survives configuration changes while the
		// fragment is retained by its host.
		favoriteViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);

		favoriteViewModel.getError()
				.observe(getViewLifecycleOwner(), errorMessage -> {
					// Every error is posted to analytics, but a snackbar is shown only when the
					// fragment is visible and the error asks for one.
					new ErrorEvent("Favorites", errorMessage.getUrl(), errorMessage.getErrorMessageForAdobe())
							.post();
					if (isVisible() && errorMessage.showSnackBar()) {
						Snackbar.make(mBinding.favoritesSwipeToRefresh,
								errorMessage.getMessage(),
								Snackbar.LENGTH_SHORT)
								.show();
					}
				});

		favoriteViewModel.isUnAuthorized()
				.observe(getViewLifecycleOwner(), isUnAuthorized -> {
					if (isUnAuthorized && landingActivity != null) {
						landingActivity.finishWithLogout(mBinding.favoritesSwipeToRefresh);
					}
				});

		favoriteViewModel.getFavoriteProducts().observe(getViewLifecycleOwner(), mFavoriteProductObserver);
		favoriteViewModel.isLoading().observe(getViewLifecycleOwner(), mLoadingObserver);

		favoriteViewModel.cartRepository.getErrorMsg().observe(getViewLifecycleOwner(), errorMessage -> {
			Snackbar.make(mBinding.favoritesSwipeToRefresh, errorMessage.getMessage(),
					Snackbar.LENGTH_SHORT).show();
		});

		favoriteViewModel.cartRepository.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
			if (landingActivity != null) {
				landingActivity.finishWithLogout(mBinding.favoritesSwipeToRefresh);
			}
		});

		favoriteViewModel.cartRepository.isLoading()
				.observe(getViewLifecycleOwner(), isLoading -> mBinding.favoritesSwipeToRefresh.setRefreshing(isLoading));

		favoriteViewModel.cartRepository.getOnSuccess().observe(getViewLifecycleOwner(), products ->
				showSnackBar(favoriteViewModel.user, products));

		// Runs after the observers are attached. It also stores the user on the view model, which
		// onCreateOptionsMenu, addItemToClickList and setSelectionModeVisibility read to tell
		// signed-in from signed-out behaviour.
		setupViews();

		// Restores multi-select after recreation. setupViews must already have created mAdapter,
		// because setSelectionModeVisibility uses it.
		if (savedInstanceState != null) {
			if (getActivity() != null && savedInstanceState.getBoolean(KEY_SELECTION_MODE, false)) {
				mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
				setSelectionModeVisibility(true);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		this.menu = menu;
		// A missing stored user picks the signed-out menu, which omits the cart actions. Group
		// visibility then follows whether any favorites are loaded.
		inflater.inflate(favoriteViewModel.user == null ? R.menu.menu_favorite_non_logged_in : R.menu.menu_favorite, menu);
		setGroupMenuOptionsVisible(!productList.isEmpty());
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		UIUtil.setGroupMenuIconVisibility(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.manage:
				if (getActivity() == null) {
					return true;
				}
				// Falls through to super after starting selection mode instead of returning true
				// directly.
				mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
				setSelectionModeVisibility(true);
				break;
			case R.id.remove_all_from_favorite:
				// A null position list marks a whole-list action, which the analytics helpers
				// report as "all".
				unFavoriteProducts(productList, null);
				return true;
			case R.id.send_all_to_cart:
				addItemToClickList(productList, null);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void setSelectionModeVisibility(boolean visible) {
		mAdapter.enableSelectionMode(visible);
		// The add-to-cart bar appears only while selecting and only for a signed-in user. Leaving
		// selection mode always hides it.
		mBinding.addToCartContainer.setVisibility(visible && favoriteViewModel.user != null ? View.VISIBLE : View.GONE);
		updateStatusBar(visible);
	}

	private void setupViews() {
		favoriteViewModel.user = SharedPreferenceUtils.getUserObject(getContext());
		mBinding.favoritesSwipeToRefresh.setColorSchemeResources(R.color.colorAccent);
		// The pull gesture is turned off; the widget only shows loading progress driven by the
		// observers.
		mBinding.favoritesSwipeToRefresh.setEnabled(false);

		mBinding.favoritesEmptyTextTitle.setText(R.string.favorite_no_products_text_title);
		mBinding.favoritesEmptyText.setText(R.string.favorite_no_products_text);

		mBinding.sendAllToCart.setOnClickListener(this);

		mAdapter = new FavoriteAdapter(getContext(), this, this);
		mBinding.favoritesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		mBinding.favoritesRecycler.setVerticalScrollBarEnabled(true);
		mBinding.favoritesRecycler.setAdapter(mAdapter);
		// Swipe-to-add is installed only for signed-in users. A swipe sends that row's product and
		// adapter position as a single-item cart add.
		if (favoriteViewModel.user != null) {
			new SwipeRecyclerViewHelper(mBinding.favoritesRecycler, holder ->
					addItemToClickList(((FavoriteAdapter.FavoriteViewHolder) holder).product, holder.getAdapterPosition()));
		}

		// Paired with the unregister in onDestroyView so bus events never reach a fragment without
		// a view.
		PreferenceBus.getInstance().register(this);
	}

	@Subscribe
	public void subscribe(PreferenceFlagUpdatedEvent event) {
		Log.v(LOG_TAG, "PreferenceFlagUpdatedEvent fired for " + event.getFlagName());
		// A changed preference flag can affect how every row renders, so the whole list is
		// rebound.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(View view, int position) {
		// The adapter stores the bound product on the row view under the product_detail tag; rows
		// without it are ignored.
		Product product = (Product) view.getTag(R.id.product_detail);

		if (product != null) {
			startActivity(ProductDetailsActivity.buildIntent(getContext(), "product favorites", "favorites", position, product.upc));
			// Analytics positions are 1-based, so the first row (position 0) is reported as 1.
			new ProductDetailPageViewEvent(
					getContext(),
					"product favorites",
					"favorites",
					product.upc,
					product.cficDescription,
					product.mmmClass,
					product.healthScore,
					(position + 1),
					"product favorites",
					true,
					false,
					StringUtils.convertStringToList(product.preferencesString, ","),
					SharedPreferenceUtils.getSelectedPreferenceFlags(getContext())).post();
		}
	}

	private void updateHeader(boolean displayHeart) {
		this.mBinding.heartIcon.setVisibility(displayHeart ? View.VISIBLE : View.GONE);
		this.mBinding.favoritesEmptyTextContainer.setVisibility(displayHeart ? View.VISIBLE : View.GONE);
	}

	/**
	 * Updates both the toolbar group and, when selection mode is active, the action mode's remove
	 * and select-all items, so an empty list hides actions in either mode.
	 */
	private void setGroupMenuOptionsVisible(boolean visible) {
		if (menu != null) {
			menu.setGroupVisible(R.id.favorites_group_actions, visible);
		}

		if (mActionMode != null && mActionMode.getMenu() != null) {
			mActionMode.getMenu().findItem(R.id.remove_from_favorite).setVisible(visible);
			mActionMode.getMenu().findItem(R.id.select_all).setVisible(visible);
		}
	}

	private void addItemToClickList(Product product, int eventItemIndexForClick) {
		addItemToClickList(Collections.singletonList(product), Collections.singletonList(eventItemIndexForClick));
	}

	/**
	 * Signed-out users and empty lists are silently ignored. The repository reports the outcome
	 * through the getOnSuccess, getErrorMsg and isLoading LiveData observed in onActivityCreated.
	 */
	private void addItemToClickList(List<Product> products, List<Integer> positions) {
		if (favoriteViewModel.user != null) {
			if (!products.isEmpty()) {
				favoriteViewModel.cartRepository.addToCart(products, "favorites", "product favorites"
						, "Favorites", "product favorites", getEventItemIndex(products, positions), positions, false, true,
						null, null, null, null, -1);
			}
		}
	}

	/**
	 * With 5 favorites: send-all (null positions) or 5 selected gives ADD_ALL, 3 selected gives
	 * ADD_SELECTED, and a single swipe gives ADD_SINGLE.
	 */
	private AddToCartEvent.EventItemIndex getEventItemIndex(List<Product> products, List<Integer> positions) {
		return positions == null || products.size() == productList.size()
				? AddToCartEvent.EventItemIndex.ADD_ALL
				: products.size() > 1 ? AddToCartEvent.EventItemIndex.ADD_SELECTED : AddToCartEvent.EventItemIndex.ADD_SINGLE;
	}

	/**
	 * Only reached after a cart add, which requires a user, so user is non-null here. Undo removes
	 * exactly the products that were just added.
	 */
	private void showSnackBar(User user, final List<Product> addedItems) {
		if (isVisible()) {
			Snackbar
					.make((ViewGroup) mBinding.favoritesRecycler.getParent(),
							String.format(getString(addedItems.size() > 1
									? R.string.multiple_added_to_cart : R.string.single_added_to_cart),
									Banners.getBanner(user.getCardBanner()).toString()),
							Snackbar.LENGTH_SHORT)
					.setAction("Undo", view -> favoriteViewModel.cartRepository.removeFromCart(addedItems, "product favorites"))
					.show();
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.context_menu_favorite, menu);
		mode.setTitle(getString(R.string.favorite_menu_manage_favorite));
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		menu.findItem(R.id.remove_from_favorite).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.findItem(R.id.select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The select-all state sticks once set: it is turned on when every product is selected,
		// and otherwise kept as the adapter already had it. The icon is the checked drawable while
		// neither condition holds and the unchecked drawable otherwise.
		boolean isAllSelected = mAdapter.getSelectedProductUPCs().size() == productList.size();
		mAdapter.setSelectAll(isAllSelected || mAdapter.isSelectAll());
		menu        // set the select status for the selectall icon
				.findItem(R.id.select_all)
				.setIcon(!isAllSelected && !mAdapter.isSelectAll()
						? R.drawable.ic_menu_checkbox_checked : R.drawable.ic_menu_checkbox_unchecked);

		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.remove_from_favorite:
				// Keys are adapter positions and values are the selected products. Both lists come
				// from the same map so they stay paired for analytics.
				HashMap<Integer, Product> items = mAdapter.getSelectedProductUPCs();
				if (items.size() > 0) {

					List<Product> itemsList = new ArrayList<>(items.values());
					List<Integer> positions = new ArrayList<>(items.keySet());

					this.unFavoriteProducts(itemsList, positions);
				}
				// The send button is disabled after removal even when nothing was selected.
				mBinding.sendAllToCart.setEnabled(false);
				break;
			case R.id.select_all:
				if (productList.isEmpty()) {
					item.setIcon(R.drawable.ic_menu_checkbox_unchecked);
				} else {
					// The unchecked drawable is shown when toggleSelectMode returns true, and the
					// checked one otherwise. An empty list always shows the unchecked drawable
					// without toggling.
					item.setIcon(mAdapter.toggleSelectMode()
							? R.drawable.ic_menu_checkbox_unchecked : R.drawable.ic_menu_checkbox_checked);
				}

				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Leaving selection mode disables the cart bar and hides it, which also restores the
		// normal status bar colour.
		mBinding.addToCartContainer.setEnabled(false);
		setSelectionModeVisibility(false);
	}

	@Override
	public void onClick(View v) {
		// Adds the selected items to the cart.
		HashMap<Integer, Product> selected = mAdapter.getSelectedProductUPCs();
		if (!selected.isEmpty()) {
			// Handler for the send-all-to-cart button. It sends only the current selection, with
			// positions, so analytics can tell single, selected and all apart.
			addItemToClickList(new ArrayList<>(selected.values()), new ArrayList<>(selected.keySet()));
		}
	}

	private void unFavoriteProducts(List<Product> products, List<Integer> eventItemIndex) {
		if (getActivity() != null && !products.isEmpty()) {
			// The UPCs are unhearted before the event and snackbar, and Undo re-hearts the same
			// UPCs. A removal of 4 out of 4 favorites is reported as REMOVE_ALL, 2 of 4 as
			// REMOVE_SELECTED, and 1 as REMOVE_SINGLE.
			favoriteViewModel.unHeartProducts(ProductUtils.getUPCs(products));

			@SuppressWarnings("unchecked")
			RemoveFromFavoritesEvent event = new RemoveFromFavoritesEvent(
					getContext(),
					"favorites",
					"Favorites",
					"product favorites",
					products,
					eventItemIndex,
					products.size() == productList.size()
							? RemoveFromFavoritesEvent.EventItemIndex.REMOVE_ALL
							: products.size() > 1
							? RemoveFromFavoritesEvent.EventItemIndex.REMOVE_SELECTED : RemoveFromFavoritesEvent.EventItemIndex.REMOVE_SINGLE,

					SharedPreferenceUtils.getSelectedPreferenceFlags(getContext()));

			event.post();

			Snackbar.make((ViewGroup) mBinding.favoritesRecycler.getParent(),
					getString(products.size() > 1
							? R.string.favorite_remove_multiple_products
							: R.string.favorite_remove_single_product),
					Snackbar.LENGTH_SHORT)
					.setAction("Undo", view ->
							favoriteViewModel.heartProducts(ProductUtils.getUPCs(products)))
					.show();
		}
	}

	private void updateStatusBar(boolean checkMode) {
		Activity host = getActivity();
		View v = getView();
		// The window colour can only change while the fragment is attached and has a view.
		// Otherwise the call does nothing.
		if (host != null && v != null) {
			host.getWindow().setStatusBarColor(ContextCompat.getColor(host,
					checkMode ? R.color.statusBarColor : R.color.colorPrimaryDark));
		}
	}

	/**
	 * Called by the adapter when the selection changes. Invalidating the action mode re-runs
	 * onPrepareActionMode so the select-all icon matches the new selection.
	 */
	@Override
	public void enableSendToCartButton(boolean value) {
		mBinding.sendAllToCart.setEnabled(value);
		if (mActionMode != null) {
			mActionMode.invalidate();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Saved before super so the flag is in the bundle that onActivityCreated later reads.
		outState.putBoolean(KEY_SELECTION_MODE, mAdapter.isEnableSelectionMode());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		PreferenceBus.getInstance().unregister(this);
		super.onDestroyView();
	}

}
