/*
 * Shows the user's purchased products in a pull-to-refresh list backed by
 * ReceiptPurchasesViewModel and a ReceiptPurchasedAdapter, and lets logged-in users swipe a row to
 * add its product to the cart. Each resume or pull-to-refresh first updates the profile through a
 * new ProfileRepository. Only after a successful login does it ask the view model to fetch
 * purchases, whose LiveData then drives the list, the empty container and the spinner through
 * handleLoadingStates. The isLoading field, written by the loading observer, lets the list
 * observer tell "still loading" from "really empty". Cart errors, unauthorised responses and
 * successful adds come back through the cart repository's LiveData, and PreferenceBus events
 * redraw the rows while the view exists.
 */
package com.taltelin.mobile.healthyshopper.ui.receipts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.components.SwipeRecyclerViewHelper;
import com.taltelin.mobile.healthyshopper.HealthyShopperViewModelFactory;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductDetailPageViewEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ReceiptPurchasesViewModel;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.databinding.FragmentReceiptPurchasedBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.bottomsheet.PurchasedUpdatedBottomSheet;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.receipts.adapter.ReceiptPurchasedAdapter;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.healthyshopper.util.FaqUtils;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import util.PreferredStoreUtil;

/**
 * This fragment is displaying the My Purchased section, which has a list of
 * all purchased Health Scores.
 */
public class ReceiptPurchasedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ReceiptPurchasedAdapter.ReceiptPurchasedItemClickedListener {

    /**
     * Resolved at runtime from the concrete class's simple name; it is used only for logging.
     */
    private final String LOG_TAG = getClass().getSimpleName();
    private ReceiptPurchasesViewModel receiptPurchasesViewModel;
    private FragmentReceiptPurchasedBinding mBinding;
    private List<ReceiptWithPurchases> receiptWithPurchases;
    private ReceiptPurchasedAdapter adapter;
    /**
     * Last loading state reported by the view model. It starts false and is read by the list
     * observer to choose between the spinner and the empty state.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the help item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_receipt_purchased, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Set Title
        setTitle(getString(R.string.navigation_purchased));

        //Set RecyclerView Adapter
        adapter = new ReceiptPurchasedAdapter(getContext(), this);
        mBinding.receiptPurchasedList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.receiptPurchasedList.setAdapter(adapter);

        //Setup Refresh Layout
        mBinding.pullToRefreshEmpty.setOnRefreshListener(this);
        mBinding.pullToRefreshEmpty.setColorSchemeResources(R.color.colorAccent);

        //view model
        receiptPurchasesViewModel = ViewModelProviders.of(this,
                new HealthyShopperViewModelFactory(getActivity().getApplication(), getProductFilter()))
                .get(ReceiptPurchasesViewModel.class);

        //loading
        mBinding.pullToRefreshEmpty.setRefreshing(true);

        //Observer: Error
        receiptPurchasesViewModel.getError().observe(getViewLifecycleOwner(), errorMessage -> {
            // An analytics error event is posted for every error. The snackbar is shown only while
            // the fragment is visible and the error asks for one.
            new ErrorEvent("Purchased", errorMessage.getUrl(),errorMessage.getErrorMessageForAdobe()).post();
            if (isVisible() && errorMessage.showSnackBar()) {
                Snackbar.make(mBinding.pullToRefreshEmpty, errorMessage.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
        receiptPurchasesViewModel.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
            // Logs out only when the flag is true and the hosting landing activity is set, then
            // stops the spinner.
            if (isUnAuthorized && landingActivity != null) {
                landingActivity.finishWithLogout(mBinding.pullToRefreshEmpty);
                mBinding.pullToRefreshEmpty.setRefreshing(false);
            }
        });
        receiptPurchasesViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            this.isLoading = isLoading;
            mBinding.pullToRefreshEmpty.setRefreshing(isLoading);
            // When loading ends with no list or an empty one, the adapter gets that list and the
            // empty container is shown. This covers a list that arrived while loading was still
            // true, or one that never arrived.
            if (!this.isLoading && (this.receiptWithPurchases == null || this.receiptWithPurchases.isEmpty())) {
                adapter.setReceiptWithPurchases(this.receiptWithPurchases);
                handleLoadingStates(false, true);
            }
        });
        //Observer: List of purchases.
        receiptPurchasesViewModel.getReceiptWithPurchases().observe(getViewLifecycleOwner(), receipt -> {
            //update instance member
            this.receiptWithPurchases = receipt;
            //check size
            if (receipt.size() != 0) {
                // With a non-empty result the rows are shown and the spinner stops, whatever the
                // loading flag says.
                adapter.setReceiptWithPurchases(receipt);
                handleLoadingStates(false, false);
            } else if (isLoading) {
                // An empty result while still loading keeps the spinner running and the list area
                // visible, instead of flashing the empty container.
                handleLoadingStates(true, false);
            } else {
                // An empty result after loading has finished shows the empty container and hides
                // the list.
                handleLoadingStates(false, true);
            }
        });

        //Swipe Helper
        if (receiptPurchasesViewModel.user != null) {
            //Enable Swipe only if user is logged in
            new SwipeRecyclerViewHelper(mBinding.receiptPurchasedList,viewHolder -> {
                 ReceiptPurchasedAdapter.ReceiptPurchasedViewHolder holder = (ReceiptPurchasedAdapter.ReceiptPurchasedViewHolder) viewHolder;
                 // The adapter position is 0-based and the cart call expects 1-based, so the third
                 // row, position 2, is sent as 3.
                 int position = holder.getAdapterPosition() + 1 ;//1 indexed
                 addItemToClickList(holder.receiptWithPurchases,position);
            });
            // The onboarding flag is cleared only for a logged-in user, in the same branch that
            // turns swipe on.
            SharedPreferenceUtils.setShouldShowOnBoarding(getContext(),false);
        }
        receiptPurchasesViewModel.cartRepository.getErrorMsg().observe(getViewLifecycleOwner(), errorMessage ->
                Snackbar.make(mBinding.pullToRefreshEmpty, errorMessage.getMessage(), Snackbar.LENGTH_LONG).show());

        receiptPurchasesViewModel.cartRepository.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
            if (landingActivity != null) landingActivity.finishWithLogout(mBinding.pullToRefreshEmpty);
        });

        // Cart loading drives the same spinner as purchase loading, so either source can start or
        // stop it.
        receiptPurchasesViewModel.cartRepository.isLoading().observe(getViewLifecycleOwner(), isLoading ->
            mBinding.pullToRefreshEmpty.setRefreshing(isLoading));

        // Each successful add shows a snackbar whose Undo removes exactly the products that add
        // returned.
        receiptPurchasesViewModel.cartRepository.getOnSuccess().observe(getViewLifecycleOwner(), addedProducts ->
            showSnackBar(receiptPurchasesViewModel.user, addedProducts));
        // Registration here is paired with unregister in onDestroyView, so events reach the
        // adapter only while the view exists.
        PreferenceBus.getInstance().register(this);
        // The bottom sheet is shown on each view creation until the shared preference reports it
        // has been shown.
        if (!SharedPreferenceUtils.hasPurchasedUpdateBeenShown(getContext())) {
            PurchasedUpdatedBottomSheet fragment = new PurchasedUpdatedBottomSheet();
            fragment.show(getFragmentManager(), fragment.getTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume reloads with isReload false; only pull-to-refresh passes true.
        updateProfileAndReceipt(false);
    }

    @Override
    public void onDestroyView() {
        PreferenceBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * A new ProfileRepository is made on each call, and its observers are tied to the fragment's
     * lifecycle, not the view's. The fetch starts only from the login-success callback that
     * follows updateProfile, so purchases are never requested before the profile update reports
     * success.
     */
    private void updateProfileAndReceipt(boolean isReload){
        //show loading state
        handleLoadingStates(true,false);
        ProfileRepository profileRepository = new ProfileRepository(getContext());

        //branch based on boolean observer
        profileRepository.isUnAuthorized().observe(this, isUnauthorized -> {
            if (isUnauthorized && landingActivity != null) landingActivity.finishWithLogout(null);
        });

        profileRepository.isSuccessfulLogin().observe(this, isSuccess -> {
            Context ctx = getContext();
            // The null context check skips the fetch when the fragment is already detached by the
            // time the login result arrives.
            if (isSuccess && ctx != null) {
                receiptPurchasesViewModel.fetchReceiptPurchases(isReload);
                PreferredStoreUtil.Companion.checkForPreferredStore(getActivity(), true);
            }
        });
        profileRepository.updateProfile();
    }

    /**
     * isEmpty switches between the empty container and the list, and isLoading drives the spinner
     * independently. For example, (true, false) keeps the list visible with the spinner on.
     */
    private void handleLoadingStates(boolean isLoading, boolean isEmpty) {
        mBinding.emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mBinding.receiptPurchasedList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mBinding.pullToRefreshEmpty.setRefreshing(isLoading);
    }


    /**
     * The position goes unchanged to the details screen and plus one to analytics, so a click
     * reported at 0 is logged as 1. A present productFilter marks the source as "dashboard" and
     * names the analytics list after the filter.
     */
    @Override
    public void onPurchasedItemClicked(int position,ReceiptWithPurchases receiptWithPurchases) {
        Product product = receiptWithPurchases.product;
        String productFilter = getProductFilter();
        startActivity(ProductDetailsActivity.buildIntent(getContext(),
                "purchased",
                productFilter != null ? "dashboard" : "purchased",
                position,
                product.upc));
        new ProductDetailPageViewEvent(
                getContext(),
                productFilter != null ? productFilter + " items" : "purchased",
                productFilter != null ? "dashboard" : "purchased",
                product.upc,
                product.cficDescription,
                product.mmmClass,
                product.healthScore,
                position + 1,
                null,
                receiptWithPurchases.heart,
                false,
                StringUtils.convertStringToList(product.preferencesString, ","),
                SharedPreferenceUtils.getSelectedPreferenceFlags(getContext())
        ).post();
    }

    /**
     * Swiping is set up only for a logged-in user, but the user is checked again here before
     * adding to the cart.
     */
    private void addItemToClickList(ReceiptWithPurchases receiptWithPurchases, int position) {
        if (receiptPurchasesViewModel.user == null)
            return;

        Product product = receiptWithPurchases.product;
        receiptPurchasesViewModel.cartRepository.addToCart(product
                ,"purchased", "purchased", "Purchased",
                "purchased",null, position, false
                ,receiptWithPurchases.heart
                , null, null, null);
    }

    /**
     * user must not be null, because its card banner is read for the message. The snackbar is
     * anchored to the list's parent and is shown only while the fragment is visible.
     */
    private void showSnackBar(User user, List<Product> addedProducts) {
        if (isVisible()) {
            Snackbar.make((ViewGroup) mBinding.receiptPurchasedList.getParent(),
                    String.format(getString(R.string.single_added_to_cart),
                            Banners.getBanner(user.getCardBanner()).toString())
                    , Snackbar.LENGTH_LONG)
                    .setAction("Undo", view -> receiptPurchasesViewModel.cartRepository.removeFromCart(addedProducts,"purchased"))
                    .show();
        }
    }

    @Subscribe
    public void subscribe(PreferenceFlagUpdatedEvent event) {
        Log.v(LOG_TAG, "PreferenceFlagUpdatedEvent fired for " + event.getFlagName());
        // Redraws every row so the adapter can reflect the changed preference flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when the fragment has no arguments or no "productFilter" key, as when
     * ReceiptPurchasesActivity creates it.
     */
    private String getProductFilter() {
        final Bundle args = getArguments();
        return args != null ? args.getString("productFilter") : null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the purchases FAQ and posts a navigation event. Returning true
        // consumes the click.
        if (item.getItemId() == R.id.menu_help) {
            FaqUtils.showFaqs(getContext(), getFragmentManager(), "purchases");
            new StartNavigateEvent("purchased","Purchased","purchased_Help",null).post();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        //Hide empty container
        mBinding.emptyContainer.setVisibility(View.GONE);
        updateProfileAndReceipt(true);
    }
}
