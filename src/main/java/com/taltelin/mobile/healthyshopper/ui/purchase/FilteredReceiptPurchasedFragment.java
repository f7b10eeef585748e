/*
 * Shows the receipt purchases for an optional product filter, loaded through a
 * ReceiptPurchasesViewModel built with that filter. On every resume or pull-to-refresh it updates
 * the profile, and after a successful login it asks the view model to fetch receipt purchases. The
 * view model's LiveData then drive the list, the empty container and the refresh spinner through
 * updateViews. Swiping a row adds that product to the cart, and a successful add shows a snackbar
 * whose Undo removes the products again. Tapping a row opens product details and posts an
 * analytics event. The binding is inflated in onCreateView before onActivityCreated wires up the
 * views and observers; the preference bus registration made there is undone in onDestroyView.
 */
package com.taltelin.mobile.healthyshopper.ui.purchase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.components.RecyclerItemClickListener;
import com.taltelin.mobile.components.SwipeRecyclerViewHelper;
import com.taltelin.mobile.components.svg.SwipeListener;
import com.taltelin.mobile.healthyshopper.HealthyShopperViewModelFactory;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductDetailPageViewEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ReceiptPurchasesViewModel;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.databinding.FragmentPurchasedBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.purchase.adapter.PurchasedAdapter;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.healthyshopper.util.FaqUtils;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The main fragment for purchase.
 */
public class FilteredReceiptPurchasedFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "FilteredReceiptPurchasedFragment";

    /**
     * Set in onCreateView; every other method reads its views, so none of them may run before the
     * view is inflated.
     */
    private FragmentPurchasedBinding binding;
    private PurchasedAdapter adapter;

    private ReceiptPurchasesViewModel receiptPurchasesViewModel;

    /**
     * Mirrors the view model's loading state so the data observer can hold back the empty view
     * while a fetch is still running.
     */
    private boolean isLoading;
    /**
     * Last list delivered by the data observer; null until the first emission, and read by the
     * loading observer to decide whether to show the empty view.
     */
    private List<ReceiptWithPurchases> receiptWithPurchases;

    /**
     * Returns a new instance of the fragment for the given product filter and score type.
     */
    public static FilteredReceiptPurchasedFragment newInstance(String productFilter, String scoreType) {
        FilteredReceiptPurchasedFragment fragment = new FilteredReceiptPurchasedFragment();

        // These keys must match the ones read back in getProductFilter and setUpView.
        Bundle args = new Bundle();
        args.putString("productFilter", productFilter);
        args.putString("score_type", scoreType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Enables the options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the help item never appears.
        setHasOptionsMenu(true);
    }

    /**
     * Subscribe the UI components to viewModel
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory receives the product filter, so the view model loads purchases for that
        // filter; the provider scopes the instance to this fragment.
        receiptPurchasesViewModel = ViewModelProviders.of(this,new HealthyShopperViewModelFactory(getActivity().getApplication(), getProductFilter())).get(ReceiptPurchasesViewModel.class);

        // Must run before the observers below, because they call adapter.setProducts on the
        // adapter created there.
        setUpView();

        // The spinner shows at once and stays until the loading observer or a data emission turns
        // it off.
        binding.homeFragmentPullToRefreshEmpty.setRefreshing(true);

        receiptPurchasesViewModel.getReceiptWithPurchases().observe(getViewLifecycleOwner(), receiptWithPurchases -> {

            this.receiptWithPurchases = receiptWithPurchases;

            // A non-empty list replaces the adapter contents. An empty list during a fetch keeps
            // the spinner and the list visible. An empty list after loading shows the empty
            // container, that is updateViews(false, true).
            if (receiptWithPurchases.size() != 0) {
                adapter.setProducts(receiptWithPurchases);
                updateViews(false, false);
            } else if (isLoading) {
                // don't show the emptyView while loading
                updateViews(true, false);
            } else {
                updateViews(false, true);
            }
        });

        receiptPurchasesViewModel.getError().observe(getViewLifecycleOwner(), errorMessage -> {
            // Every error is posted as an analytics event, but the snackbar appears only when the
            // fragment is visible and the error asks for it.
            new ErrorEvent("Purchased", errorMessage.getMessage(), errorMessage.getErrorMessageForAdobe()).post();
            if (isVisible() && errorMessage.showSnackBar()) {
                Snackbar.make(binding.homeFragmentPullToRefreshEmpty, errorMessage.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });

        receiptPurchasesViewModel.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {

            // An unauthorized response from the purchases source ends the session through the
            // landing activity, when one is attached.
            if (isUnAuthorized && landingActivity!=null) {
                landingActivity.finishWithLogout(binding.homeFragmentPullToRefreshEmpty);
            }
        });

        receiptPurchasesViewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
            isLoading = loading;
            binding.homeFragmentPullToRefreshEmpty.setRefreshing(loading);

            // Covers the case where loading ends but no list ever arrived, null or empty; the data
            // observer alone would not show the empty view then.
            if (!isLoading && (receiptWithPurchases == null || receiptWithPurchases.isEmpty())) {
                // if no data show the emptyView
                adapter.setProducts(receiptWithPurchases);
                updateViews(false, true);
            }
        });

        // Observers on the view model's cart repository. Cart errors always show a snackbar,
        // unlike purchase errors, and an unauthorized cart call logs out the same way.
        receiptPurchasesViewModel.cartRepository.getErrorMsg().observe(getViewLifecycleOwner(), errorMessage -> Snackbar
                .make(binding.homeFragmentPullToRefreshEmpty, errorMessage.getMessage(), Snackbar.LENGTH_LONG)
                .show());

        receiptPurchasesViewModel.cartRepository.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
            if (isUnAuthorized && landingActivity!=null) {
                landingActivity.finishWithLogout(binding.homeFragmentPullToRefreshEmpty);
            }
        });

        // Cart loading drives the same spinner as purchase loading, so whichever reports last
        // decides its state.
        receiptPurchasesViewModel.cartRepository.isLoading().observe(getViewLifecycleOwner(), loading -> binding.homeFragmentPullToRefreshEmpty.setRefreshing(loading));

        // A successful add-to-cart, triggered by a swipe, shows the snackbar with Undo.
        receiptPurchasesViewModel.cartRepository.getOnSuccess().observe(getViewLifecycleOwner(),products -> showSnackBar(receiptPurchasesViewModel.user, products));

        // Lets subscribe receive PreferenceFlagUpdatedEvent; paired with the unregister in
        // onDestroyView.
        PreferenceBus.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops bus events from reaching the adapter once the view is gone.
        PreferenceBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads the data as a non-manual refresh.
        updateProfileAndReceipt(false);
    }

    /**
     * Refreshes the profile and, once logged in, fetches the receipt purchases.
     */
    private void updateProfileAndReceipt(boolean isManualRefresh) {
        // Shows the spinner and the list, not the empty view, while the profile update runs.
        updateViews(true, false);

        ProfileRepository profileRepository = new ProfileRepository(getContext());
        profileRepository.isUnAuthorized().observe(this, isUnAuthorized -> {
            if(isUnAuthorized) {
                landingActivity.finishWithLogout(null);
            }
        });
        // The fetch waits until the profile update reports a successful login. The context check
        // skips it if the fragment is already detached. isManualRefresh is passed through to tell
        // a pull-to-refresh from a resume.
        profileRepository.isSuccessfulLogin().observe(this, isSuccessful -> {
            Context context = getContext();
            if (isSuccessful && context!=null) {
                receiptPurchasesViewModel.fetchReceiptPurchases(isManualRefresh);
            }
        });


        profileRepository.updateProfile();
    }

    /**
     * Initializes the list, refresh layout, click and swipe handling.
     */
    private void setUpView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to HOUSEHOLD_SCORE when no score type was passed; the adapter uses it for
            // the rows.
            String scoreType = arguments.getString("score_type", "HOUSEHOLD_SCORE");
            adapter = new PurchasedAdapter(getActivity(), scoreType);
            binding.homeFragmentRecycler.setAdapter(adapter);
            binding.homeFragmentPullToRefreshEmpty.setOnRefreshListener(this);
            binding.homeFragmentPullToRefreshEmpty.setColorSchemeResources(R.color.colorAccent);
            binding.homeFragmentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.homeFragmentRecycler.setVerticalScrollBarEnabled(true);

            binding.homeFragmentRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view1, viewHolder, position) -> {
                // Only product rows react to taps. The details intent gets the zero-based
                // position, while the analytics event gets position + 1, so the first row is
                // reported as 1.
                if (viewHolder instanceof PurchasedAdapter.ProductViewHolder) {
                    Product product = ((PurchasedAdapter.ProductViewHolder) viewHolder).product;
                    startActivity(ProductDetailsActivity.buildIntent(getContext(), "purchased", "purchased", position, product.upc));
                    new ProductDetailPageViewEvent(getContext(), "purchased", "purchased", product.upc, product.cficDescription, product.mmmClass, product.healthScore, position + 1, null, product.heart, false, StringUtils.convertStringToList(product.preferencesString, ","), SharedPreferenceUtils.getSelectedPreferenceFlags(getContext())).post();
                }
            }));

            setTitle(getString(R.string.navigation_purchased));
            // Swipe-to-cart and turning off onboarding happen only if the view model already has a
            // user when the view is set up.
            User receivedUser = receiptPurchasesViewModel.user;
            if (receivedUser != null) {
                new SwipeRecyclerViewHelper(binding.homeFragmentRecycler, new SwipeListener() {
                    @Override
                    public void onSwipe(RecyclerView.ViewHolder viewHolder) {
                        // The adapter position is zero-based, so the first row is sent as 1.
                        addItemToClickList(((PurchasedAdapter.ProductViewHolder) viewHolder).product, viewHolder.getAdapterPosition() + 1);

                    }
                });

                SharedPreferenceUtils.setShouldShowOnBoarding(getContext(), false);
            }
        }
    }

    /**
     * Adds the swiped product to the cart.
     * @param product the swiped product
     * @param position its one-based position in the list
     */
    private void addItemToClickList(Product product, int position) {
        // With no user, a swipe does nothing.
        if (receiptPurchasesViewModel.user == null) {
            return;
        }
        // With a filter such as "x", the source arguments are "dashboard", "x", "x". Without one,
        // they are "purchased", "purchased", "Purchased".
        receiptPurchasesViewModel.cartRepository.addToCart(product, getProductFilter()!=null ? "dashboard" : "purchased", getProductFilter()!=null ? getProductFilter() : "purchased", getProductFilter()!=null ? getProductFilter() : "Purchased", "purchased", null, position, false, product.heart,null,null,null);
    }

    /**
     * Shows the snack bar on successful addition of products into the cart, with an undo action.
     * @param user the current user
     * @param products the products added to the cart
     */
    private void showSnackBar(User user, List<Product> products) {
        if (isVisible()) {
            // The message is filled with the banner derived from the user's card banner. Undo
            // removes the same products under the same filter or "purchased" label that the add
            // used.
            Snackbar.make(((ViewGroup) binding.homeFragmentRecycler.getParent()), String.format(getString(R.string.single_added_to_cart), Banners.getBanner(user.getCardBanner()).toString()), Snackbar.LENGTH_LONG)
                    .setAction("Undo", view -> FilteredReceiptPurchasedFragment.this.receiptPurchasesViewModel.cartRepository.removeFromCart(products, getProductFilter()!=null ? getProductFilter() : "purchased")).show();
        }
    }

    /**
     * Registering for the event to refresh the UI.
     * @param flagUpdatedEvent the updated preference flag event
     */
    @Subscribe
    public void subscribe(PreferenceFlagUpdatedEvent flagUpdatedEvent) {
        Log.v(LOG_TAG, "PreferenceFlagUpdatedEvent fired for " + flagUpdatedEvent.getFlagName());
        // Rebinds every row, so anything the rows draw from preference flags is refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu that holds the help item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // help icon
        if (item.getItemId() == R.id.menu_help) {
            // Opens the purchases FAQs and posts a navigation event; returning true marks the item
            // as handled.
            FaqUtils.showFaqs(getContext(), getFragmentManager(), "purchases");
            new StartNavigateEvent("purchased", "Purchased", "purchased_Help", null).post();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Loading and empty view management
     *
     * @param showLoading if the loading should be shown
     * @param showEmpty   if the emptyView should be shown
     */
    private void updateViews(boolean showLoading, boolean showEmpty) {
        // Observers and profile callbacks can fire after the fragment is detached, and then
        // nothing is updated.
        if (getContext() == null) {
            return;
        }

        // The empty container and the list are never shown together; the spinner is set
        // independently of them.
        binding.homeFragmentEmptyContainer.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        binding.homeFragmentRecycler.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        binding.homeFragmentPullToRefreshEmpty.setRefreshing(showLoading);

    }

    @Override
    public void onRefresh() {
        // Same path as onResume, but flagged as a manual refresh.
        updateProfileAndReceipt(true);
    }

    /**
     * Returns the product filter passed in the arguments, or null.
     */
    private String getProductFilter() {
        Bundle arguments = getArguments();
        // Null when there are no arguments or no filter; callers then fall back to the "purchased"
        // labels.
        return arguments != null ? arguments.getString("productFilter") : null;
    }
}
