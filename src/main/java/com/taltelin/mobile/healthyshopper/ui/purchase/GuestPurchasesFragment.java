/*
 * Shows the signed-in or guest user's purchased products as a paged, pull-to-refresh list fed by
 * LiveData from a view model built with the product filter stored in the fragment arguments.
 * onActivityCreated creates the view model, calls setUpView (which reads the view model's user),
 * registers observers and then requests page 0, so that order must hold. The observers copy
 * loading and page state into the isLoading field and the EndlessScrollListener, which calls back
 * loadNextBatch for further pages. Swiping a row adds the product to the cart, and the
 * confirmation snackbar's Undo removes it again through RemoveFromCartCallback, which reads this
 * fragment's binding and landingActivity directly.
 */
package com.taltelin.mobile.healthyshopper.ui.purchase;

import android.content.Intent;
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
import com.taltelin.mobile.healthyshopper.data.domain.CartResponse;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.GuestPurchasedProductViewModel;
import com.taltelin.mobile.healthyshopper.databinding.FragmentPurchasedBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.service.retrofit.CartService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.details.adapter.ProductAdapter;
import com.taltelin.mobile.healthyshopper.ui.login.BannerActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.healthyshopper.util.EndlessScrollListener;
import com.taltelin.mobile.healthyshopper.util.FaqUtils;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.otto.Subscribe;

public class GuestPurchasesFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        EndlessScrollListener.EndlessScrollCallback {
    /**
     * Package-private so RemoveFromCartCallback logs under the same tag.
     */
    static final String LOG_TAG = GuestPurchasesFragment.class.getSimpleName();
    /**
     * Passed to BannerActivity.buildIntent by onClick to tell which sign-in prompt button was
     * tapped.
     */
    private static final int SIGN_IN_ACTIVITY_REQUEST_CODE = 111;
    private static final int CREATE_ACCOUNT_REQUEST_CODE = 222;
    private static final String KEY_PRODUCT_FILTER = "productFilter";
    /**
     * Inflated in onCreateView; package-private because RemoveFromCartCallback reaches into it to
     * stop the spinner and anchor snackbars.
     */
    FragmentPurchasedBinding binding;
    private ProductAdapter adapter;
    private GuestPurchasedProductViewModel guestPurchasedProductViewModel;
    /**
     * Mirror of the view model's loading LiveData, read by the purchases observer to choose the
     * spinner state and whether an empty list counts as empty.
     */
    private boolean isLoading;
    /**
     * Created with this fragment as callback, so scrolling near the end calls loadNextBatch; its
     * loading flag, total pages and current page are pushed in by the observers below.
     */
    private EndlessScrollListener endlessScrollListener = new EndlessScrollListener(this);

    /**
     * Creates a new instance of the {@link GuestPurchasesFragment}.
     *
     * @param productFilter the type of products to filter
     * @return new {@link GuestPurchasesFragment}
     */
    public static GuestPurchasesFragment newInstance(String productFilter) {

        // The filter travels in the arguments Bundle, so it survives recreation, and
        // getProductFilter reads it back under the same key.
        GuestPurchasesFragment fragment = new GuestPurchasesFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PRODUCT_FILTER, productFilter);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the help item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same view model instance is returned after configuration
        // changes; the factory receives the filter so the view model can restrict what it fetches.
        guestPurchasedProductViewModel = ViewModelProviders.of(this,
                new HealthyShopperViewModelFactory(getActivity().getApplication(), getProductFilter())).get(
                GuestPurchasedProductViewModel.class);

        // Must run after the view model is assigned, because setUpView reads its user, and before
        // the observers, which use the adapter it creates.
        setUpView();
        // Spinner shows until the first purchases emission sets it from isLoading.
        binding.homeFragmentPullToRefreshEmpty.setRefreshing(true);
        guestPurchasedProductViewModel.getPurchasedProduct().observe(
                getViewLifecycleOwner(),
                purchased -> {
                    binding.homeFragmentPullToRefreshEmpty.setRefreshing(isLoading);
                    // An empty list only hides the recycler once loading has finished; for
                    // example, an empty list with isLoading true keeps the recycler visible and
                    // the spinner running.
                    if (purchased.isEmpty() && !isLoading) {
                        updateViews(true);
                    } else {
                        updateViews(false);
                        adapter.setProducts(purchased);
                    }
        });

        guestPurchasedProductViewModel.getError().observe(
                getViewLifecycleOwner(),
                errorMessage -> {
                    // Every error is posted as an analytics event, whether or not a snackbar
                    // follows.
                    new ErrorEvent("Purchased", errorMessage.getUrl(),
                            errorMessage.getErrorMessageForAdobe()).post();
                    // The spinner is only updated here when the error asks for a snackbar and the
                    // fragment is visible; otherwise it keeps its previous state.
                    if (isVisible() && errorMessage.showSnackBar()) {
                        binding.homeFragmentPullToRefreshEmpty.setRefreshing(isLoading);
                        Snackbar.make(
                                binding.homeFragmentPullToRefreshEmpty,
                                errorMessage.getMessage(),
                                Snackbar.LENGTH_SHORT
                        )
                                .show();
                    }
                });

        guestPurchasedProductViewModel.isUnAuthorized().observe(
                getViewLifecycleOwner(),
                isUnAuthorized -> {
                    // landingActivity comes from BaseFragment and is checked for null before
                    // logging out.
                    if (isUnAuthorized && landingActivity != null) {
                        landingActivity.finishWithLogout(binding.homeFragmentPullToRefreshEmpty);
                    }
                });

        guestPurchasedProductViewModel.isLoading().observe(
                getViewLifecycleOwner(),
                isLoadingSource -> {
                    isLoading = isLoadingSource;
                    // Keeps the scroll listener's loading flag in step with the fragment's, so
                    // both see the same in-flight state.
                    endlessScrollListener.setLoading(isLoadingSource);
                });

        guestPurchasedProductViewModel.getPageInfo().observe(
                getViewLifecycleOwner(),
                pageInfo -> {
                    // Page bookkeeping comes from the server's page info rather than being counted
                    // locally.
                    endlessScrollListener.setTotalPages(pageInfo.totalPages);
                    endlessScrollListener.setCurrentPage(pageInfo.pageNumber);
                });

        // Initial load of page 0 with the flag false; onRefresh passes true for the same first
        // page.
        guestPurchasedProductViewModel.fetchPurchases(
                false, 0);
        binding.homeFragmentEmptyContainer.setVisibility(View.GONE);
        // Registration lets subscribe receive PreferenceFlagUpdatedEvent; it is undone in
        // onDestroyView before the view goes away.
        PreferenceBus.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        PreferenceBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The binding created here is used by every later method, so onActivityCreated depends on
        // this having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased, container, false);
        return binding.getRoot();
    }

    /**
     * Wires the adapter, layout manager, tap and swipe handling, the sign-in prompt and the
     * endless scroll listener onto the inflated binding.
     */
    private void setUpView() {
        adapter = new ProductAdapter(getActivity());
        binding.homeFragmentRecycler.setAdapter(adapter);
        binding.homeFragmentPullToRefreshEmpty.setOnRefreshListener(this);
        binding.homeFragmentPullToRefreshEmpty.setColorSchemeResources(R.color.colorAccent);
        binding.homeFragmentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.homeFragmentRecycler.setVerticalScrollBarEnabled(true);
        binding.homeFragmentRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        getContext(),
                        (view, viewHolder, position) -> {
                            // Touches on any other holder type are ignored; only product rows open
                            // details.
                            if (viewHolder instanceof ProductAdapter.ProductViewHolder) {
                                Product product = ((ProductAdapter.ProductViewHolder) viewHolder).product;

                                // The details screen gets the list position and the product UPC,
                                // with "purchased" as its source labels.
                                startActivity(
                                        ProductDetailsActivity.buildIntent(
                                                getContext(),
                                                "purchased",
                                                "purchased",
                                                position,
                                                product.upc));

                                // Analytics position is one-based, so tapping the first row
                                // (position 0) reports 1.
                                new ProductDetailPageViewEvent(
                                        getContext(),
                                        "purchased",
                                        "purchased",
                                        product.upc,
                                        product.cficDescription,
                                        product.mmmClass,
                                        product.healthScore,
                                        position + 1,
                                        null,
                                        product.heart,
                                        false,
                                        StringUtils.convertStringToList(product.preferencesString, ","),
                                        SharedPreferenceUtils.getSelectedPreferenceFlags(getContext()))
                                        .post();
                            }

                        }));
        setTitle(getString(R.string.navigation_purchased));

        //Swiping an item to add it to the cart is only enabled for signed-in users
        if (guestPurchasedProductViewModel.user != null) {
            // The swipe handler casts the holder to ProductViewHolder and reports a one-based
            // position, e.g. adapter position 2 becomes 3.
            new SwipeRecyclerViewHelper(
                    binding.homeFragmentRecycler,
                    new SwipeListener() {
                        @Override
                        public void onSwipe(RecyclerView.ViewHolder viewHolder) {
                            //Add item to click list
                            addItemToClickList(
                                    ((ProductAdapter.ProductViewHolder) viewHolder).product,
                                    viewHolder.getAdapterPosition() + 1);
                        }
                    });

            // Onboarding is switched off as soon as a signed-in user reaches this screen.
            SharedPreferenceUtils.setShouldShowOnBoarding(
                    getContext(), false);
        }

        binding.signInContainer.description.setText(R.string.purchased_screen_login_prompt_description);
        binding.signInContainer.title.setText(R.string.purchased_screen_login_prompt_title);
        binding.signInContainer.icon.setImageResource(R.drawable.ic_logo_taltelin);
        binding.signInContainer.signIn.setOnClickListener(this);
        binding.signInContainer.createAccount.setOnClickListener(this);
        // The sign-in prompt shows only when the view model has no user.
        binding.signInContainer.signInView.setVisibility(
                guestPurchasedProductViewModel.user != null ?
                        View.GONE : View.VISIBLE);

        binding.homeFragmentRecycler.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Adds the product to the cart on the server; returns at once for guests, otherwise shows the
     * spinner and builds a new CartService for this one call.
     */
    private void addItemToClickList(Product product, int itemPosition) {
        if (guestPurchasedProductViewModel.user == null) {
            return;
        }

        binding.homeFragmentPullToRefreshEmpty.setRefreshing(true);
        CartService cartService = new CartService(HealthyShoppingRetrofit.provideMobileCartApi());

        cartService.syncBasket(
                getContext(),
                product.upc,
                CartService.CartAction.ADDITION,
                new ServiceCallback<CartResponse>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // The spinner is stopped only when a snackbar is shown; the error event is
                        // posted either way.
                        if (errorMessage.showSnackBar()) {
                            binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
                            Snackbar.make(
                                    (ViewGroup) binding.homeFragmentRecycler.getParent(),
                                    errorMessage.getMessage(),
                                    Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                        new ErrorEvent(
                                "purchased",
                                errorMessage.getUrl(),
                                errorMessage.getErrorMessageForAdobe())
                                .post();
                    }

                    @Override
                    public void onSuccess(CartResponse result) {
                        // Confirms with an Undo snackbar before stopping the spinner.
                        showSnackBar(
                                guestPurchasedProductViewModel.user,
                                product);
                        binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
                    }

                    @Override
                    public void onUnAuthorized(String errorMessage) {
                        // Clears the spinner, then logs out if the landing activity is attached.
                        binding.homeFragmentPullToRefreshEmpty.setRefreshing(false);
                        if (landingActivity != null) {
                            landingActivity.finishWithLogout((ViewGroup) binding.homeFragmentRecycler.getParent());
                        }
                    }
                });
    }

    /**
     * Shows the added-to-cart message naming the banner derived from the user's card banner; its
     * Undo issues a DELETION for the same UPC, handled by RemoveFromCartCallback. Nothing is shown
     * when the fragment is not visible.
     */
    private void showSnackBar(
            User user,
            Product product) {
        if (isVisible()) {
            Snackbar.make(
                    (ViewGroup) binding.homeFragmentRecycler.getParent(),
                    String.format(
                            getString(R.string.single_added_to_cart),
                            Banners.getBanner(user.getCardBanner()).toString()),
                    Snackbar.LENGTH_SHORT)
                    .setAction(
                            "Undo",
                            v -> {
                                // Undo restarts the spinner, which RemoveFromCartCallback clears
                                // when the deletion finishes.
                                binding.homeFragmentPullToRefreshEmpty.setRefreshing(true);
                                CartService cartService = new CartService(
                                        HealthyShoppingRetrofit.provideMobileCartApi());
                                cartService.syncBasket(
                                        getContext(),
                                        product.upc,
                                        CartService.CartAction.DELETION,
                                        new RemoveFromCartCallback(this));
                            })
                    .show();
        }
    }

    /**
     * Rebinds every visible row when a preference flag changes.
     */
    @Subscribe
    public void subscribe(PreferenceFlagUpdatedEvent event) {
        Log.v(LOG_TAG, "PreferenceFlagUpdatedEvent fired for " + event.getFlagName());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The help item opens the "purchases" FAQ and posts a navigation event, returning true so
        // the selection is consumed here.
        if (id == R.id.menu_help) {
            FaqUtils.showFaqs(getContext(),
                    getFragmentManager(),
                    "purchases");

            new StartNavigateEvent(
                    "purchased",
                    "Purchased",
                    "purchased_Help",
                    null
            ).post();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateViews(boolean isEmpty) {
        // Skips the update when the fragment is no longer attached to a context.
        if (getContext() == null) {
            return;
        }
        binding.homeFragmentRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Resets paging before the fetch so the refresh loads page 0 and the scroll listener
        // continues from there.
        endlessScrollListener.setCurrentPage(0);
        guestPurchasedProductViewModel.fetchPurchases(
                true,
                endlessScrollListener.getCurrentPage());
        // A refresh also reloads the remote configuration.
        getConfig();
    }

    /**
     * Observes configuration errors and fetches the configuration from Firebase.
     */
    private void getConfig() {
        // These observers use the fragment itself as lifecycle owner, so they stay registered
        // until the fragment is destroyed.
        guestPurchasedProductViewModel.getConfigError().observe(
                this,
                errorMessage -> {
                    Log.d(LOG_TAG, errorMessage.getMessage());
                    new ErrorEvent("Products", errorMessage.getUrl(),
                            errorMessage.getErrorMessageForAdobe()).post();
                });
        guestPurchasedProductViewModel.isConfigUnAuthorized().observe(
                this,
                isConfigUnAuthorized -> {
                    // Same logout path as the purchases' unauthorized observer, here triggered by
                    // the configuration request.
                    if (isConfigUnAuthorized && landingActivity != null) {
                        landingActivity.finishWithLogout(binding.homeFragmentPullToRefreshEmpty);
                    }
                });
        guestPurchasedProductViewModel.fetchConfigFromFireBase();
    }

    @Override
    public void onClick(View view) {
        // Stays -1 when the clicked view is neither sign-in button.
        int requestCode = -1;
        switch (view.getId()) {
            case R.id.sign_in:
                requestCode = SIGN_IN_ACTIVITY_REQUEST_CODE;
                break;
            case R.id.create_account:
                requestCode = CREATE_ACCOUNT_REQUEST_CODE;
                break;
        }
        Intent intent = BannerActivity.buildIntent(getContext(), requestCode);
        startActivity(intent);
    }

    /**
     * Returns null when the fragment was created without arguments, and that null is passed on to
     * the view model factory.
     */
    private String getProductFilter() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(KEY_PRODUCT_FILTER);
        } else {
            return null;
        }
    }

    @Override
    public void loadNextBatch(int currentPage) {
        // Called by the scroll listener with the page to load, using the same false flag as the
        // initial load.
        guestPurchasedProductViewModel.fetchPurchases(
                false, currentPage);
    }
}
