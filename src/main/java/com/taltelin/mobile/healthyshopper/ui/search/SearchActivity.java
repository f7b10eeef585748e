/*
 * Runs the product search screen: a query typed or submitted in the toolbar search view goes
 * through performSearch, which asks SearchViewModel for results and observes either its cached
 * results or its paged server results. Every result list then passes through
 * updateSearchViewAndState, which filters by the selected dietary tag, fills the adapter and
 * switches the screen between loading, results, shop-by-diet, tag-filtered recent purchases and
 * error layouts. The searchResultState field and the view model's searchResults, pageMetaData and
 * currentState hold the shared progress between these callbacks. The menu's search view exists
 * only after the first onPrepareOptionsMenu, and the loading and result layouts read it, so
 * results must not be shown before then. Swipe-to-cart, the compare action mode, barcode scanning
 * and analytics events hang off the same list.
 */
package com.taltelin.mobile.healthyshopper.ui.search;

import static search.SearchActivityState.CACHE_RESULT;
import static search.SearchActivityState.EMPTY;
import static search.SearchActivityState.FILTERED_RECENT_PURCHASES;
import static search.SearchActivityState.LOADING;
import static search.SearchActivityState.SEARCH_RESULT;
import static search.SearchActivityState.SHOP_BY_DIET;
import static search.SearchResultState.FIRST_SERVER_CALL;
import static search.SearchResultState.LOAD_MORE_STATE;
import static search.SearchResultState.LOCAL_RESULTS;
import static search.SearchResultState.SECOND_SERVER_CALL;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.components.ItemClickListener;
import com.taltelin.mobile.components.RecyclerItemClickListener;
import com.taltelin.mobile.components.SwipeRecyclerViewHelper;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.search.SearchDetailEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.search.SearchEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.search.SelectCategoryEvent;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.data.domain.ProductResponseMetaData;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.SearchViewModel;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.databinding.ActivitySearchBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.preference.PreferenceManagementActivity;
import com.taltelin.mobile.healthyshopper.ui.preference.adapter.DietaryTagAdapter;
import com.taltelin.mobile.healthyshopper.ui.preference.adapter.SelectedDietaryTagAdapter;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.BarcodeActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.RoundedBackgroundSpan;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.taltelin.mobile.util.UIUtil;
import com.squareup.otto.Subscribe;
import com.zalviria.sdk.facade.ZalviriaSDK;

import comparison.ComparisonActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import search.SearchActivityState;
import search.SearchResultState;
import search.adapter.SelectableProductListAdapter;
import search.listener.ItemSelectListener;

public class SearchActivity extends BaseActivity implements ItemClickListener, ActionMode.Callback,
        ItemSelectListener {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
     * comparison screen uses the separate literal 102.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final String LOG_TAG = "SearchActivity";
    /**
     * Key under which the current query is read from the launch intent or saved state in onCreate
     * and written in onSaveInstanceState.
     */
    private static final String EXTRA_QUERY = "EXTRA_QUERY";
    private ActivitySearchBinding mBinding;
    /**
     * Last query given to performSearch; onCreate turns a null or empty value into "" so later
     * length and isEmpty checks never see null.
     */
    private String mQuery = "";
    /**
     * Stays null until the first onPrepareOptionsMenu; a non-null value means the search view is
     * already wired, and lets updateSearchViewAndState change menu items.
     */
    private Menu menu;
    private SearchView searchView;
    private DietaryTagAdapter dietaryTagAdapter;
    private SelectedDietaryTagAdapter selectedDietaryTagAdapter;
    private SearchViewModel searchViewModel;
    /**
     * Stage of the paged server search; LOCAL_RESULTS means cached results are showing, and the
     * server observer ignores responses while it holds.
     */
    private SearchResultState searchResultState = LOCAL_RESULTS;
    /**
     * Mirrors the view model's loading flag; server results and the automatic follow-up call are
     * only applied when it is false.
     */
    private boolean isLoading = false;
    /**
     * True while results come from typing and false after a submit; picks the "predictive" or
     * "natural" labels sent with cart, detail and comparison calls, and only natural searches post
     * a SearchEvent.
     */
    private boolean isPredictiveSearch = true;
    /**
     * UPCs of hearted products, replaced as a whole by the view model's observer and checked with
     * contains(product.upc).
     */
    private List<String> listOfHeartProducts = new ArrayList<>();
    /**
     * Created only when a user is present, so toggleSwiping has to null-check it.
     */
    private SwipeRecyclerViewHelper swipeRecyclerViewHelper;
    private SelectableProductListAdapter mAdapter;

    /**
     * Adds no query extra, so a fresh launch starts with an empty query.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent so a recreated screen keeps the latest query rather
        // than the launch one.
        if (savedInstanceState != null) {
            mQuery = savedInstanceState.getString(EXTRA_QUERY);
        } else {
            mQuery = getIntent().getStringExtra(EXTRA_QUERY);
        }

        if (TextUtils.isEmpty(mQuery)) {
            mQuery = "";
        }

        // The view model must exist first, because initializeViews reads its user, searchResults
        // and cartRepository while wiring views.
        initializeViewModel();
        initializeViews();

        // Paired with unregister in onDestroy; the bus delivers PreferenceFlagUpdatedEvent to
        // subscribe.
        PreferenceBus.getInstance().register(this);
    }

    private void initializeViews() {
        mAdapter = new SelectableProductListAdapter(this, this, this);
        dietaryTagAdapter = new DietaryTagAdapter();
        // Removing the selected tag clears it on the view model and redraws the stored results
        // unfiltered; an EMPTY screen stays EMPTY, any other state is redrawn as SEARCH_RESULT.
        selectedDietaryTagAdapter = new SelectedDietaryTagAdapter(dietaryTag -> {
            searchViewModel.setSelectedDietaryTag(null);
            updateSearchViewAndState(searchViewModel.searchResults,
                    searchViewModel.currentState == EMPTY ? EMPTY : SEARCH_RESULT);
        });
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);
        getSupportActionBar().setHomeButtonEnabled(false);
        mBinding.shopByDiet.personalizedButton.container
                .setContentDescription(getString(R.string.accessibility_label_personalize_dietary_tags));
        mBinding.shopByDiet.personalizedButton.getRoot().setOnClickListener(view -> launchPersonalizedActivity());
        mBinding.searchRecyclerView.setAdapter(mAdapter);
        mBinding.shopByDiet.dietaryTagsRecyclerView.setAdapter(dietaryTagAdapter);
        mBinding.selectedDietTagList.setAdapter(selectedDietaryTagAdapter);
        mBinding.shopByDiet.dietaryTagsRecyclerView.addOnItemTouchListener(getDietaryTagClickListener());
        mBinding.searchSwipeToRefresh.setColorSchemeResources(R.color.colorAccent);
        // The pull gesture stays off; the spinner is driven only by the cart repository's loading
        // flag through setRefreshing.
        mBinding.searchSwipeToRefresh.setEnabled(false);
        // Retry runs the current query again from offset 0.
        mBinding.loadingAndError.internetConnectionError.retryButton.setOnClickListener(v -> {
            performSearch(mQuery, 0);
        });
        mBinding.loadingAndError.internetConnectionError.errorTextTitle.setText(R.string.search_label_unable_to_load_results);
        mBinding.loadingAndError.internetConnectionError.errorTextTitle.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        mBinding.tooltipContainer.getRoot().setOnClickListener(
                view -> mBinding.tooltipContainer.getRoot().setVisibility(View.GONE));

        if (searchViewModel.user != null) {
            // Swiping a row adds the Product kept in the row's tag to the cart with a 1-based
            // position, so adapter position 2 is reported as 3. Set up only for a signed-in user.
            swipeRecyclerViewHelper = new SwipeRecyclerViewHelper(mBinding.searchRecyclerView, vh ->
                    addToCart((Product) ((SelectableProductListAdapter.ProductViewHolder) vh).itemView.getTag(R.id.product_detail), vh.getAdapterPosition() + 1));
            mBinding.storeLocation.setText(searchViewModel.user.getPreferredStoreAddress());
            mBinding.storeLocation.setVisibility(
                    TextUtils.isEmpty(searchViewModel.user.getPreferredStoreAddress()) ? View.GONE :
                            View.VISIBLE);
        }
        populateDietaryTags();

        // Five seconds after creation, screen readers hear the search prompt only if no results
        // have been stored by then.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (searchViewModel.searchResults.isEmpty()) {
                mBinding.searchStatus
                        .announceForAccessibility(getString(R.string.label_search_search_for_product));
            }
        }, 5000);
        mBinding.searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the end of the list, the server's next page of results is offered, if it has one.
                ProductResponseMetaData page = searchViewModel.pageMetaData;
                // Example: pageNumber 0, pageSize 20, totalPages 3 gives 20 < 60, so the button is
                // offered; with pageNumber 40 it is 60 < 60, false. The button also needs the list
                // scrolled to its bottom.
                boolean nextPage = searchResultState != LOCAL_RESULTS && page != null
                        && page.getPageNumber() + page.getPageSize() < page.getTotalPages() * page.getPageSize();
                mBinding.seeMoreResults.setVisibility(
                        nextPage && !recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            }
        });

        mBinding.seeMoreResults.setOnClickListener(v -> {
            // LOAD_MORE_STATE makes updateSearchViewAndState append rows instead of replacing
            // them; it is set before performSearch, which then advances it through nextState. The
            // offset is pageNumber plus pageSize, e.g. 20 + 20 = 40.
            searchResultState = LOAD_MORE_STATE;
            performSearch(mQuery, searchViewModel.pageMetaData.getPageNumber()
                    + searchViewModel.pageMetaData.getPageSize());
        });

        searchViewModel.getAllHeartProducts().observe(this, listOfHeartProducts -> {
            this.listOfHeartProducts = listOfHeartProducts;
        });

        // Cart feedback: errors show a snackbar, the loading flag drives the refresh spinner, and
        // a successful add shows an undo snackbar.
        searchViewModel.cartRepository.getErrorMsg().observe(this, error -> {
            Snackbar.make(mBinding.searchSwipeToRefresh,
                    error.getMessage(),
                    Snackbar.LENGTH_LONG).show();
        });

        searchViewModel.cartRepository.isUnAuthorized().observe(this, isUnAuthorized -> {
            finishWithLogout(mBinding.searchSwipeToRefresh);
        });

        searchViewModel.cartRepository.isLoading().observe(this, isLoading -> {
            mBinding.searchSwipeToRefresh.setRefreshing(isLoading);
        });

        searchViewModel.cartRepository.getOnSuccess().observe(this, items -> {
            showSnackBar(searchViewModel.user, items);
        });

        new PageViewEvent("search","Search").post();

        ZalviriaSDK.show(this, "QzM4N0ExMkQy");
    }

    private void initializeViewModel() {
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        // A failed search posts an error event, shows the message, drops back to LOCAL_RESULTS so
        // a late server response is ignored, and shows EMPTY with the retry button. These
        // observers fire only after initializeViews has set mBinding.
        searchViewModel.getError().observe(this, error -> {
            new ErrorEvent("Search", error.getUrl(), error.getErrorMessageForAdobe()).post();
            Snackbar.make(mBinding.searchCoordinatorLayout, error.getMessage(),
                    Snackbar.LENGTH_LONG).show();
            isLoading = false;
            searchResultState = LOCAL_RESULTS;
            updateSearchViewAndState(new ArrayList<>(),EMPTY);
        });

        searchViewModel.isUnAuthorized().observe(this, isUnAuthorized -> {
            if (isUnAuthorized) {
                finishWithLogout(mBinding.searchSwipeToRefresh);
            }
        });

        searchViewModel.isLoading().observe(this, isLoading -> this.isLoading = isLoading);

        searchViewModel.loadRecentPurchases().observe(this, receiptWithPurchases -> {
            // Each receipt row becomes a Product carrying its heart flag; the list is sorted by
            // health score and kept for the tag-filtered view.
            searchViewModel.recentPurchases = ProductUtils.sortByHealthScore(extractRecentPurchasesProducts(receiptWithPurchases));
        });
    }

    /**
     * Rebuilds the tag list and rebinds every row when a preference flag changes, so rows and tags
     * match the new flags.
     */
    @Subscribe
    public void subscribe(PreferenceFlagUpdatedEvent event) {
        Log.v(LOG_TAG, "PreferenceFlagUpdatedEvent fired for " + event.getFlagName());
        populateDietaryTags();
        mAdapter.notifyDataSetChanged();
    }

    private void addToCart(Product product, int position) {
        // Sends both the predictive/natural labels and the selected tag name, plus whether the
        // product's UPC is hearted.
        searchViewModel.cartRepository.addToCart(product, "search", isPredictiveSearch ? "predictive search" :
                "internal search", "Search", "internal search", null, position, false,
                listOfHeartProducts.contains(product.upc), mQuery, isPredictiveSearch ? "predictive" : "natural", searchViewModel.getSelectedDietaryTagName());
    }

    private void showSnackBar(User user, List<Product> items) {
        // The undo action removes the same items that were just added, labelled with the current
        // search type.
        if (mBinding.searchRecyclerView != null) {
            Snackbar.make(((ViewGroup) mBinding.searchRecyclerView.getParent()),
                    String.format(getString(R.string.single_added_to_cart),
                            Banners.getBanner(user.getCardBanner()).toString()),
                    Snackbar.LENGTH_LONG)
                    .setAction("Undo", v -> searchViewModel.cartRepository
                            .removeFromCart(items, isPredictiveSearch ? "predictive search" : "internal search"))
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void addNewTag(Menu menu) {
        // The 23-character title puts the third padding space, "NEW" and the trailing space at
        // indices 18 to 22, so the spans over 18 to 23 shrink and pill-shape exactly that badge.
        SpannableString s = new SpannableString("Compare Products   NEW ");
        s.setSpan(new RelativeSizeSpan(0.75f), 18, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RoundedBackgroundSpan(Color.parseColor("#0068B3"),
                Color.WHITE, 4, 4, 4, 4), 18, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.findItem(R.id.menu_compare_products).setTitle(s);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The search view is wired only on the first call; later calls only adjust the compare
        // item's title.
        if (this.menu == null) {
            MenuItem item = menu.findItem(R.id.menu_search);
            searchView = (SearchView) item.getActionView();
            searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
            searchView.setQueryHint("Search");
            searchView.setIconifiedByDefault(false);
            searchView.setMaxWidth(calculateSearchMaxWidth());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                // One handler and one pending runnable per listener give the typing debounce
                // below.
                Handler handler = new Handler();
                Runnable runnable;

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting switches to natural search and cancels the pending typing search
                    // so it cannot replace the submitted results.
                    isPredictiveSearch = false;
                    searchResultState = LOCAL_RESULTS;
                    mBinding.searchStatus.setText(R.string.label_search_result_by_nutrition_rating);
                    searchView.clearFocus();
                    handler.removeCallbacks(runnable);
                    performSearch(query, 0);
                    // Focus leaves the content only when no tag is selected.
                    if (searchViewModel.getSelectedDietaryTag() == null) {
                        getWindow().getDecorView().findViewById(android.R.id.content).clearFocus();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    isPredictiveSearch = true;
                    // An empty box shows "suggested results" while a tag is selected and the
                    // search prompt otherwise; any text shows the suggested-results label for that
                    // term.
                    mBinding.searchStatus.setText(
                            TextUtils.isEmpty(newText) ?
                                    searchViewModel.getSelectedDietaryTag() != null
                                            ? getString(R.string.label_search_suggested_results)
                                            : getString(R.string.label_search_search_for_product)
                                    : getString(R.string.label_search_suggested_result_search_term,
                                    newText)
                    );
                    // Each keystroke cancels the previous runnable, so typing "apple" quickly runs
                    // a single search 500 ms after the last key.
                    handler.removeCallbacks(runnable);
                    runnable = () -> performSearch(newText, 0);
                    handler.postDelayed(runnable, 500);
                    searchResultState = LOCAL_RESULTS;
                    return true;
                }
            });
            searchView.requestFocus();
            UIUtil.setGroupMenuIconVisibility(menu);
            this.menu = menu;
            // The query kept by a recreated screen is searched again, now that the listener and menu are set.
            searchView.setQuery(mQuery, true);
        } else if (SharedPreferenceUtils.showNewTag(getApplicationContext())) {
            addNewTag(menu);
            SharedPreferenceUtils.setNewTagComparisonScreen(getApplicationContext(), false);
        } else {
            menu.findItem(
                    R.id.menu_compare_products).setTitle(R.string.label_compare_products);
        }

        // Any menu refresh hides the comparison tooltip.
        mBinding.tooltipContainer.getRoot().setVisibility(View.GONE);
        // Passes the stored menu, which is the one wired on the first call.
        return super.onPrepareOptionsMenu(this.menu);
    }

    @SuppressWarnings("ConstantConditions")
    private int calculateSearchMaxWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float deviceWidth = outMetrics.widthPixels;
        return (int) deviceWidth - Math.round(density * 120);
    }

    private void performSearch(String query, int page) {
        mQuery = query;
        if (!TextUtils.isEmpty(mQuery)) {
            // The view model is asked to search for every non-empty query, short or long, before
            // the matching LiveData is observed.
            searchViewModel.searchProduct(mQuery, page);

            // Queries of three or more characters wait for server results; shorter ones show cached results.
            if (mQuery.length() >= 3) {
                // Moves the server stage forward by the enum's own rule, then shows the loading
                // layout with the stored results.
                searchResultState = searchResultState.nextState();
                updateSearchViewAndState(searchViewModel.searchResults,
                        LOADING);
                searchViewModel.getServerSearchResult().observe(this, productWrapper -> {
                    // Responses are taken only while a server stage is active, loading has
                    // finished and the wrapper is non-null.
                    if (searchResultState != LOCAL_RESULTS && !isLoading
                            && productWrapper != null) {
                        // Removing the observers right away keeps a later emission of the same
                        // LiveData from redrawing this result; pageMetaData is stored for paging
                        // and load-more.
                        searchViewModel.getServerSearchResult().removeObservers(this);
                        searchViewModel.pageMetaData = productWrapper.getProductResponseMetaData();
                        updateSearchViewAndState(productWrapper.getProducts(), SEARCH_RESULT);
                    }
                });
            } else {
                // Short queries reset the stage, so any server observer still attached skips its
                // responses.
                searchResultState = LOCAL_RESULTS;
                searchViewModel.getLocalSearchResults().observe(this, products -> {
                    // A cache emission arriving after a server search has started is ignored.
                    if (searchResultState == LOCAL_RESULTS) {
                        updateSearchViewAndState(products, CACHE_RESULT);
                    }
                });
            }
        } else {
            // An empty query leaves results and shows either recent purchases for the tag or the
            // shop-by-diet panel.
            clearSearchResult();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for every menu action, including ones that do nothing.
        UIUtil.hideKeyboard(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_barcode:
            case R.id.menu_scan_barcode:
                requestCamera();
                break;
            case R.id.menu_compare_products:
                // Turns on row selection before starting the action mode whose callbacks are this
                // activity.
                setSelectionModeVisibility(true);
                startSupportActionMode(this);
                new StartNavigateEvent("search", "search results", "internal search_compare", null).post();
                break;
            default:
                break;
        }
        return true;
    }

    private void requestCamera() {
        // Scanning starts at once if the camera permission is held; otherwise the answer arrives
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            startActivity(BarcodeActivity.buildIntent(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(BarcodeActivity.buildIntent(this));
                } else {
                    Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_LONG).show();
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_QUERY, mQuery);
    }

    @Override
    public void onDestroy() {
        PreferenceBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @NonNull
    public static Spanned fromHtml(String html) {
        // Android N and later take an explicit mode; older versions only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    private void populateDietaryTags() {
        // A sorted copy of the selected flag names fixes the order of the tags shown.
        List<String> selectedPreferenceFlagsString =
                new ArrayList<>(
                        SharedPreferenceUtils.getSelectedPreferenceFlags(getApplicationContext()));
        Collections.sort(selectedPreferenceFlagsString, (String::compareTo));
        List<PreferenceFlag> dietaryTags = filterNonBeneficialTag(SharedPreferenceUtils
                .getPreferenceFlags(getApplicationContext(),
                        selectedPreferenceFlagsString.toArray(new String[0])));
        // With no beneficial tags the personalize button takes the place of the tag list.
        mBinding.shopByDiet.personalizedButton.getRoot().setVisibility(dietaryTags.isEmpty() ?
                View.VISIBLE : View.GONE);
        mBinding.shopByDiet.dietaryTagsRecyclerView
                .setVisibility(dietaryTags.isEmpty() ? View.GONE : View.VISIBLE);

        dietaryTagAdapter.setDietaryTags(filterNonBeneficialTag(dietaryTags));
    }

    private List<PreferenceFlag> filterNonBeneficialTag(List<PreferenceFlag> dietaryTags) {
        List<PreferenceFlag> shouldDisplay = new ArrayList<>();
        for (PreferenceFlag dietaryTag : dietaryTags) {
            // Only flags reporting isBeneficial are kept; the input list is not changed.
            if (dietaryTag.isBeneficial()) {
                shouldDisplay.add(dietaryTag);
            }
        }
        return shouldDisplay;
    }

    private void launchPersonalizedActivity() {
        startActivity(PreferenceManagementActivity.buildIntent(this, false));
        new StartNavigateEvent("search", "Search","internal search_Personalize", null).post();
        UIUtil.hideKeyboard(SearchActivity.this);
    }

    private RecyclerView.OnItemTouchListener getDietaryTagClickListener() {
        // A tag holder without a tag acts as the personalize entry; a real tag becomes the filter
        // and shows recent purchases filtered by it.
        return new RecyclerItemClickListener(this, (view, holder, position) -> {
            if (holder instanceof DietaryTagAdapter.DietaryTagViewHolder) {
                DietaryTagAdapter.DietaryTagViewHolder tagViewHolder =
                        (DietaryTagAdapter.DietaryTagViewHolder) holder;
                PreferenceFlag preferenceFlag = tagViewHolder.dietaryTag;
                if (preferenceFlag == null) {
                    launchPersonalizedActivity();
                } else {
                    searchViewModel.setSelectedDietaryTag(tagViewHolder.dietaryTag);
                    selectedDietaryTagAdapter.addSelectedTag(preferenceFlag);
                    updateSearchViewAndState(searchViewModel.recentPurchases,
                            FILTERED_RECENT_PURCHASES);
                    // Analytics positions are 1-based, so the first tag is reported as 1.
                    new SelectCategoryEvent(position + 1,
                            searchViewModel.getSelectedDietaryTagName()).post();
                }
            }
        });
    }

    private void clearSearchResult() {
        // Without a signed-in user the tag view gets an empty list and so shows the prompt layout.
        if (searchViewModel.getSelectedDietaryTag() != null) {
            updateSearchViewAndState(
                    searchViewModel.user != null ? searchViewModel.recentPurchases : new ArrayList<>(),
                    FILTERED_RECENT_PURCHASES);
        } else {
            updateSearchViewAndState(new ArrayList<>(), SHOP_BY_DIET);
        }
    }

    private List<Product> filterProductByTag(List<Product> products) {
        PreferenceFlag selectedTag = searchViewModel.getSelectedDietaryTag();
        if (selectedTag == null) {
            return products;
        }

        List<Product> filteredProducts = new ArrayList<>();
        for (Product product : products) {
            // A substring test on the product's preference string, so a flag name found inside a
            // longer name also matches.
            if (product.preferencesString.contains(selectedTag.getFlagName())) {
                filteredProducts.add(product);
            }
        }
        return filteredProducts;
    }

    private List<Product> extractRecentPurchasesProducts(
            List<ReceiptWithPurchases> receiptWithPurchases) {
        List<Product> products = new ArrayList<>();
        for (ReceiptWithPurchases productWithPurchases : receiptWithPurchases) {
            // The heart flag is written onto the shared Product object before it is collected.
            productWithPurchases.product.heart = productWithPurchases.heart;
            products.add(productWithPurchases.product);
        }
        return products;
    }

    /**
     * Dedupes, filters by the selected tag, then sorts by health score. The HashSet step drops the
     * incoming order and relies on Product's equals and hashCode, so the final sort is what fixes
     * the row order. Its loading and result states dereference searchView, so they must not run
     * before onPrepareOptionsMenu has stored it. Menu updates are skipped until the menu exists.
     */
    private void updateSearchViewAndState(List<Product> searchResults, SearchActivityState state) {
        List<Product> products = ProductUtils.sortByHealthScore(filterProductByTag(removeDuplicateProducts(searchResults)));
        // In LOAD_MORE_STATE the filtered page is appended to the adapter; in any other stage it
        // replaces the rows.
        if (searchResultState == LOAD_MORE_STATE) {
            mAdapter.addMoreResults(products);
        } else {
            mAdapter.setProducts(products);
        }
        // Never changes here, so the compare group is hidden when the adapter holds 0 or 1 items
        // and shown when it holds 2 or more.
        boolean selectionNotEnabled = true;
        switch (state) {
            case LOADING:
                mBinding.shopByDiet.getRoot().setVisibility(View.GONE);
                mBinding.searchSwipeToRefresh.setVisibility(View.GONE);
                mBinding.selectedDietTagList
                        .setVisibility(searchViewModel.getSelectedDietaryTag() != null
                                ? View.VISIBLE : View.GONE);
                // Shows the loading block without the connection error; the search image is hidden
                // in favour of the progress bar.
                setLoadingAndErrorViewVisibility(View.VISIBLE, false);
                mBinding.loadingAndError.progressBar.setVisibility(View.VISIBLE);
                mBinding.loadingAndError.searchImage.setVisibility(View.GONE);
                mBinding.loadingAndError.labelText
                        .setText(getString(R.string.search_loading_message, mQuery));
                mBinding.searchStatus.setText(getString(R.string.label_loading_results));
                // Reads searchView, so this state needs onPrepareOptionsMenu to have run.
                if (!searchView.hasFocus()) {
                    mBinding.searchStatus.announceForAccessibility(
                            getString(R.string.search_loading_message, mQuery));
                }
                // Stored results are cleared while loading, so the delayed announcement and tag
                // removal see no stale list.
                searchViewModel.searchResults = new ArrayList<>();
                break;
            case SHOP_BY_DIET:
                mBinding.searchStatus.setText(R.string.label_search_search_for_product);
                // Clears the selected tag chips and returns to the diet panel; the stage is reset
                // so server responses are ignored.
                mBinding.selectedDietTagList.removeAllViews();
                mBinding.shopByDiet.getRoot().setVisibility(View.VISIBLE);
                mBinding.searchSwipeToRefresh.setVisibility(View.GONE);
                mBinding.selectedDietTagList.setVisibility(View.GONE);
                mBinding.tooltipContainer.getRoot().setVisibility(View.GONE);
                setLoadingAndErrorViewVisibility(View.GONE, false);
                searchViewModel.searchResults = new ArrayList<>();
                mBinding.searchStatus
                        .announceForAccessibility(
                                getString(R.string.label_search_search_for_product));
                searchResultState = LOCAL_RESULTS;
                break;
            case CACHE_RESULT:
            case SEARCH_RESULT:
                // The status line and announcement depend on whether the search box still has
                // focus, i.e. typing versus a submitted search.
                if (!products.isEmpty()) {
                    mBinding.searchStatus.setText(searchView.hasFocus() ?
                            getString(R.string.label_search_suggested_result_search_term, mQuery)
                            : getString(R.string.label_search_result_by_nutrition_rating));
                    mBinding.shopByDiet.getRoot().setVisibility(View.GONE);
                    mBinding.searchSwipeToRefresh.setVisibility(View.VISIBLE);
                    mBinding.selectedDietTagList
                            .setVisibility(searchViewModel.getSelectedDietaryTag() != null
                                    ? View.VISIBLE : View.GONE);
                    setLoadingAndErrorViewVisibility(View.GONE, false);
                    if (!searchView.hasFocus()) {
                        String searchAnnouncement  = "Results by Nutrition Ratings " +
                                (searchViewModel.getSelectedDietaryTag() != null ? " filtered by " +
                                        searchViewModel.getSelectedDietaryTag().getDisplayName() : "");
                        mBinding.searchStatus.announceForAccessibility(
                                searchAnnouncement);
                    }
                    if (!isPredictiveSearch) {
                        new SearchEvent(this, mQuery, products.size(), "natural",
                                searchViewModel.getSelectedDietaryTagName()).post();
                    }
                } else {
                    // An empty first server page with loading done asks for the next offset, e.g.
                    // pageNumber 0 and pageSize 20 request offset 20; this needs pageMetaData to
                    // have been stored.
                    if (searchResultState == FIRST_SERVER_CALL && !isLoading) {
                        performSearch(mQuery, searchViewModel.pageMetaData.getPageNumber() +
                                searchViewModel.pageMetaData.getPageSize());
                    } else if (!TextUtils.isEmpty(mQuery)) {
                        mBinding.searchStatus.setText(searchView.hasFocus() ?
                                getString(R.string.label_search_suggested_result_search_term, mQuery)
                                : getString(R.string.label_search_result_by_nutrition_rating));
                        setLoadingAndErrorViewVisibility(View.VISIBLE, false);
                        mBinding.shopByDiet.getRoot().setVisibility(View.GONE);
                        mBinding.loadingAndError.progressBar.setVisibility(View.GONE);
                        mBinding.loadingAndError.searchImage.setVisibility(View.GONE);
                        mBinding.searchSwipeToRefresh.setVisibility(View.GONE);
                        mBinding.loadingAndError.labelText
                                .setText(getString(R.string.search_error_message, mQuery));
                        mBinding.selectedDietTagList
                                .setVisibility(searchViewModel.getSelectedDietaryTag() != null
                                        ? View.VISIBLE : View.GONE);
                        mBinding.searchStatus.announceForAccessibility(
                                getString(R.string.search_error_message, mQuery));
                    } else {
                        // An empty result with no query falls back to the shop-by-diet layout.
                        updateSearchViewAndState(products, SHOP_BY_DIET);
                    }
                }
                // Load-more and the second server call add to the stored list; other stages
                // replace it. The stored list is the unfiltered input, so removing the tag can
                // redraw it.
                if (searchResultState == LOAD_MORE_STATE ||
                        searchResultState == SECOND_SERVER_CALL) {
                    searchViewModel.searchResults.addAll(searchResults);
                } else {
                    searchViewModel.searchResults = searchResults;
                }
                break;
            case FILTERED_RECENT_PURCHASES:
                // Stored search results are dropped because this view shows recent purchases.
                mBinding.searchStatus.setText(R.string.label_search_suggested_results);
                searchViewModel.searchResults = new ArrayList<>();
                mBinding.selectedDietTagList.setVisibility(View.VISIBLE);
                mBinding.shopByDiet.getRoot().setVisibility(View.GONE);
                if (!products.isEmpty()) {
                    mBinding.searchSwipeToRefresh.setVisibility(searchViewModel.user != null ?
                            View.VISIBLE : View.GONE);
                    mBinding.loadingAndError.getRoot().setVisibility(View.GONE);
                    // Both branches read the tag's display name; the calls shown enter this state
                    // only just after a tag is set or after checking it is non-null.
                    mBinding.searchStatus.announceForAccessibility(
                            getString(
                                    R.string.label_search_suggested_results) + " filtered by " +
                                    searchViewModel.getSelectedDietaryTag().getDisplayName()
                    );
                } else {
                    mBinding.searchSwipeToRefresh.setVisibility(View.GONE);
                    setLoadingAndErrorViewVisibility(View.VISIBLE, false);
                    mBinding.loadingAndError.progressBar.setVisibility(View.GONE);
                    mBinding.loadingAndError.searchImage.setVisibility(View.VISIBLE);
                    mBinding.loadingAndError.labelText.setText(
                            getString(R.string.search_prompt_message,
                                    searchViewModel.getSelectedDietaryTag().getDisplayName()));
                    mBinding.searchStatus.announceForAccessibility(
                            getString(R.string.search_prompt_message,
                                    searchViewModel.getSelectedDietaryTag().getDisplayName()));
                }
                // Any later server response is ignored until a new search advances the stage.
                searchResultState = LOCAL_RESULTS;
                break;
            case EMPTY:
                mBinding.selectedDietTagList
                        .setVisibility(searchViewModel.getSelectedDietaryTag() != null
                                ? View.VISIBLE : View.GONE);
                mBinding.searchSwipeToRefresh.setVisibility(View.GONE);
                mBinding.shopByDiet.getRoot().setVisibility(View.GONE);
                // The error flag swaps the prompt indicators for the connection-error block with
                // its retry button.
                setLoadingAndErrorViewVisibility(View.VISIBLE, true);
                break;
        }
        // The see-more button is hidden on every redraw; only the scroll listener shows it again
        // at the list's end.
        mBinding.seeMoreResults.setVisibility(View.GONE);
        // Recorded so removing the tag chip can tell whether to redraw as EMPTY.
        searchViewModel.currentState = state;
        if (menu != null) {
            // The barcode shortcut shows only with 0 or 1 rows, e.g. 3 rows hide it and show the
            // compare group.
            menu.findItem(R.id.menu_barcode).setVisible(mAdapter.getItemCount() <= 1);
            menu.setGroupVisible(R.id.search_compare_group_actions,
                    mAdapter.getItemCount() <= 1 ? !selectionNotEnabled : selectionNotEnabled);
        }
        showToolTip(products);
    }

    private void setLoadingAndErrorViewVisibility(int visibility, boolean isError) {
        mBinding.loadingAndError.getRoot().setVisibility(visibility);
        // isError picks between the connection-error block and the loading prompt indicators;
        // exactly one of them is visible.
        mBinding.loadingAndError.internetConnectionError.getRoot()
                .setVisibility(isError ? View.VISIBLE : View.GONE);
        mBinding.loadingAndError.loadingPromptIndicators
                .setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    private List<Product> removeDuplicateProducts(List<Product> products) {
        return new ArrayList<>(new HashSet<>(products));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows without a Product tag are ignored; the detail screen gets the 0-based position and
        // the event a 1-based one.
        Product product = (Product) view.getTag(R.id.product_detail);
        if (product != null) {
            String searchPredictiveOrNatural = isPredictiveSearch ? "predictive" : "natural";
            String aid = isPredictiveSearch ? "predictive search" : "internal search";
            startActivity(ProductDetailsActivity.buildIntent(this, aid, "search", position,
                    product.upc, mQuery, searchPredictiveOrNatural,
                    searchViewModel.getSelectedDietaryTagName()));
            new SearchDetailEvent(this, aid ,product.upc, product.cficDescription,
                    product.mmmClass, product.healthScore, position + 1,
                    mQuery, searchPredictiveOrNatural, listOfHeartProducts.contains(product.upc), false,
                    StringUtils.convertStringToList(product.preferencesString,","),
                    SharedPreferenceUtils.getSelectedPreferenceFlags(this),
                    searchViewModel.getSelectedDietaryTagName()).post();
        }
    }

    private void setSelectionModeVisibility(boolean visibility) {
        // Selection mode hides the status bar text, puts the adapter in selection mode and
        // recolours the system status bar.
        mBinding.searchStatusContainer.setVisibility(visibility ? View.GONE : View.VISIBLE);
        mAdapter.setSelectionMode(visibility);
        updateStatusBar(visibility);
    }

    private void updateStatusBar(boolean selectionEnabled) {
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, selectionEnabled ? R.color.statusBarColor :
                        R.color.colorPrimaryDark));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // While comparing, swiping to cart is off and the keyboard and search focus are dropped so
        // the list stays still.
        toggleSwiping(false);
        UIUtil.hideKeyboard(this);
        searchView.clearFocus();
        mode.setTitle(getString(R.string.label_compare_products));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The action mode's menu is never updated and its items are never handled.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Leaving the action mode restores swiping for signed-in users and ends row selection.
        toggleSwiping(true);
        setSelectionModeVisibility(false);
    }

    @Override
    public void onItemSelect(List<String> selectedProducts) {
        String searchPredictiveOrNatural = isPredictiveSearch ? "predictive" : "natural";
        // The first two selected UPCs go to the comparison screen, so the listener must pass at
        // least two; request code 102 is matched in onActivityResult.
        startActivityForResult(ComparisonActivity.Companion.buildIntent(this,
                selectedProducts.get(0),
                selectedProducts.get(1),
                mQuery,
                searchPredictiveOrNatural,
                searchViewModel.getSelectedDietaryTagName()),
                102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful comparison clears the selected rows.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            mAdapter.clearSelection();
        }
    }

    private void toggleSwiping(boolean enable){
        // Swiping is enabled only for a signed-in user and only when enable is true.
        if(swipeRecyclerViewHelper != null)
            swipeRecyclerViewHelper.setSwipeEnable(searchViewModel.user != null && enable);
    }

    private void showToolTip(List<Product> products) {
        // With two or more rows the comparison tooltip is shown once, its flag then cleared, and
        // the first four characters "NEW!" take the accent colour; an empty result hides it.
        if(mAdapter.getItemCount() > 1 && SharedPreferenceUtils.showToolTip(getApplicationContext())) {
            SpannableString s = new SpannableString("NEW! Choose two products to see nutrition details side by side. ");
            s.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                    0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tooltipContainer.tooltipText.setText(s);
            mBinding.tooltipContainer.getRoot().setVisibility(View.VISIBLE);
            SharedPreferenceUtils.setNewTagComparisonToolTip(getApplicationContext(), false);
        } else if (products.isEmpty()) {
            mBinding.tooltipContainer.getRoot().setVisibility(View.GONE);
        }
    }
}
