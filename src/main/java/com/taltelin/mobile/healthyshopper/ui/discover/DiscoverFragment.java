/*
 * Shows the Discover screen, where product categories are listed as rows and each row is filled
 * with products. When the view model emits the category list, each category either reuses the UPC
 * list saved in shared preferences or asks for random UPCs. The UPC observer keeps asking until a
 * list of at least 9 arrives, then requests product details. The detail observer either shows up
 * to nine described products or makes one network fetch first. The view model's categoryUpcMap and
 * categoryProductMap, the per-category fetch flags and the per-category observer caches are shared
 * by all of these callbacks.
 */
package com.taltelin.mobile.healthyshopper.ui.discover;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.observer.DiscoverProductObserver;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.DiscoverViewModel;
import com.taltelin.mobile.healthyshopper.databinding.FragmentDiscoverBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.discover.adapter.DiscoverCategoryAdapter;
import com.taltelin.mobile.healthyshopper.ui.discover.adapter.DiscoverProductAdapter;
import com.taltelin.mobile.healthyshopper.ui.search.SearchActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Discover page, where the random products will be displayed in the categories.
 */

public class DiscoverFragment extends BaseFragment {

    /**
     * Tag for the debug log written when a category's UPC list is stored.
     */
    private static final String LOG_TAG = DiscoverFragment.class.getSimpleName();

    /**
     * Inflated in onCreateView; almost every other method dereferences it, so they can only run
     * after the view exists.
     */
    private FragmentDiscoverBinding binding;

    /**
     * Set in onActivityCreated; this fragment replaces and mutates the view model's categoryUpcMap
     * and categoryProductMap fields directly.
     */
    private DiscoverViewModel discoverViewModel;

    /**
     * Read from shared preferences in onCreate and reloaded after a store change; may be null, in
     * which case the store bar is not shown and product fetches pass a null store.
     */
    private User user;

    /**
     * Mirrors the view model's loading LiveData so an empty category list does not start a second
     * fetch while one is running.
     */
    private boolean isLoading;

    /**
     * Replaced on a store change and on an OPTUP_VARIABLE change; each replacement must be set on
     * categoryRows again.
     */
    private DiscoverCategoryAdapter adapter;

    /**
     * One observer per category, so repeated lookups for a category return the same instance until
     * clearCache swaps these maps for new ones.
     */
    private HashMap<String, DiscoverProductObserver<List<String>>> discoverUpcObserverHashMap;
    private HashMap<String, DiscoverProductObserver<List<Product>>> discoverProductObserverHashMap;
    /**
     * Per-category flag set to true once the detail observer has asked the network for product
     * details, so each category fetches at most once until the flag is reset to false on reload.
     */
    private HashMap<String, Boolean> categoryProductServiceCallMap;
    /**
     * Assigned in onActivityCreated; onResume and onPause use it to add and remove the preference
     * listener.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Fetches product details for the UPCs the detail observer selects.
     */
    private ProductRepository productRepository;

    /**
     * SimpleDateFormat object to store the date in MM-dd-yyyy format
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Cast from the activity in onViewCreated, so the hosting activity must implement
     * DiscoverFragmentHost; launchScan calls it.
     */
    private DiscoverFragmentHost host;

    /**
     * Lets the hosting activity open the barcode scanner once camera permission is held.
     */
    public interface DiscoverFragmentHost {
        void startBarcodeActivity();
    }

    /**
     * Set to true when the user taps Change Store and leaves for the browser; the next onResume
     * then refreshes the profile and clears it.
     */
    private boolean shouldRefreshProfile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The maps are created here, before onActivityCreated can register any observer that
        // writes to them.
        discoverUpcObserverHashMap = new HashMap<>();
        discoverProductObserverHashMap = new HashMap<>();
        categoryProductServiceCallMap = new HashMap<>();
        user = SharedPreferenceUtils.getUserObject(getContext());
        productRepository = new ProductRepository(getContext());
        // Needed so onCreateOptionsMenu is called and the help item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_discover, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the activity does not implement DiscoverFragmentHost.
        host = (DiscoverFragmentHost) getActivity();
        setTitle(getString(R.string.navigation_discover));
        enableSearchBar();
        updateStoreLocation();
    }

    private boolean handleServerInfoLongClick(View view) {
        displayServerInfo(getActivity());
        // Returning true stops the long press from also being handled as a click.
        return true; // consume the long click
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Must run before the category observer is registered: it loads the saved UPC map, creates
        // simpleDateFormat used by shouldRefresh, and creates the adapter the observers write to.
        setUpViews();
        discoverViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> this.isLoading = isLoading);

        // Every error is posted as an analytics event; the snackbar is shown, and the spinner
        // stopped, only when the fragment is visible and the error asks for a snackbar.
        discoverViewModel.getError().observe(getViewLifecycleOwner(), errorMessage -> {
            new ErrorEvent("discover", errorMessage.getUrl(),
                    errorMessage.getErrorMessageForAdobe()).post();
            if (isVisible() && errorMessage.showSnackBar()) {
                Snackbar.make(binding.discoverCoordinatorLayout, errorMessage.getMessage(),
                        Snackbar.LENGTH_LONG).show();
                binding.discoverFragmentPullToRefreshEmpty.setRefreshing(false);
            }
        });

        discoverViewModel.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
            // Logs out only when unauthorized and a landing activity is set.
            if (isUnAuthorized && landingActivity != null) {
                landingActivity.finishWithLogout(binding.discoverCoordinatorLayout);
            }
        });

        sharedPreferences = SharedPreferenceUtils.getSharedPreferences(getContext());

        // The spinner stays on until a category's products are shown or an error is displayed.
        binding.discoverFragmentPullToRefreshEmpty.setRefreshing(true);

        // The observer is attached before the fetch starts; the empty-list branch of the observer
        // repeats the fetch with true.
        discoverViewModel.getDiscoverCategories().observe(getViewLifecycleOwner(), mDiscoverCategoryObserver);
        discoverViewModel.fetchDiscoverData(false);
        discoverViewModel.getAllFavoriteUpc()
                .observe(getViewLifecycleOwner(), favoriteUpc -> adapter.setHeartUpcList(favoriteUpc));
    }

    /**
     * observer for categories.
     */
    private Observer<? super List<String>> mDiscoverCategoryObserver = new Observer<List<String>>() {
        // For each category the product list is reset to empty and its fetch flag to false. If the
        // saved UPC list holds at least 9 UPCs and was saved today, details for those UPCs are
        // loaded; otherwise the list is emptied and random UPCs are requested. For example, 9 UPCs
        // saved earlier today take the detail path, while 7 UPCs, or 9 saved on an earlier day,
        // take the random path.
        @Override
        public void onChanged(List<String> categoryList) {
            if (!categoryList.isEmpty()) {
                for (String category : categoryList) {
                    discoverViewModel.categoryProductMap.put(category, new ArrayList<>());
                    categoryProductServiceCallMap.put(category, false);
                    // Categories missing from the saved map get an empty list so the size check
                    // below cannot dereference null.
                    if (discoverViewModel.categoryUpcMap.get(category) == null) {
                        discoverViewModel.categoryUpcMap.put(category, new ArrayList<>());
                    }
                    if (discoverViewModel.categoryUpcMap.get(category).size() >= 9 && !shouldRefresh()) {
                        discoverViewModel.getDiscoverProductWithDetail(category, discoverViewModel.categoryUpcMap.get(category))
                                .observe(getViewLifecycleOwner(), getDiscoverProductDetailObserver(category));
                    } else {
                        discoverViewModel.categoryUpcMap.put(category, new ArrayList<>());
                        discoverViewModel.getRandomUpcForCategory(category)
                                .observe(getViewLifecycleOwner(), getDiscoverProductUpcObserver(category));
                    }
                }
                // The adapter first receives every category with an empty list so the rows exist;
                // each row is filled later by its detail observer.
                adapter.setCategoryProductMap(discoverViewModel.categoryProductMap);
            } else {
                // An empty list with no load running asks for the data again; during a load the
                // next emission is awaited instead.
                if (!isLoading) {
                    discoverViewModel.fetchDiscoverData(true);
                }
            }
        }
    };

    // reloads the categories when the preferred store was changed.
    @Override
    public void onResume() {
        super.onResume();
        // The listener is only registered while the fragment is resumed and is removed again in
        // onPause.
        sharedPreferences.registerOnSharedPreferenceChangeListener(categoryProductMapChangeListener);
        // Runs only after a Change Store tap and only with a user; the flag is cleared right away
        // so later resumes skip the refresh.
        if (shouldRefreshProfile && user != null) {
            ProfileRepository profileRepository = new ProfileRepository(getContext());
            // The observer is attached before updateProfile is called and is tied to the
            // fragment's lifecycle, not the view's.
            profileRepository.getIsStoreLocationChanged()
                    .observe(this, isStoreLocationChanged -> {
                        if (isStoreLocationChanged) {
                            // On a store change the user and store label are reloaded, all caches
                            // are emptied, and a new adapter is set before the categories are
                            // observed again. With categoryUpcMap now empty, every category takes
                            // the random-UPC path.
                            user = SharedPreferenceUtils.getUserObject(getContext());
                            updateStoreLocation();
                            clearCache();
                            adapter = new DiscoverCategoryAdapter(getContext(),
                                    SharedPreferenceUtils.getOptUPVariables(getContext()).isEnableTelenutrition());
                            binding.categoryRows.setAdapter(adapter);
                            binding.discoverFragmentPullToRefreshEmpty.setRefreshing(true);
                            discoverViewModel.getDiscoverCategories().observe(
                                    getViewLifecycleOwner(), mDiscoverCategoryObserver);

                        }
                    });
            profileRepository.updateProfile();
            shouldRefreshProfile = false;
        }
    }

    /**
     * Resets the cached category, UPC and product maps and their observers.
     */
    private void clearCache() {
        // Fresh maps are assigned rather than cleared, so an empty categoryUpcMap forces every
        // category to request new UPCs and new observers are built for each category.
        categoryProductServiceCallMap = new HashMap<>();
        discoverViewModel.categoryUpcMap = new LinkedHashMap<>();
        discoverViewModel.categoryProductMap = new LinkedHashMap<>();
        discoverUpcObserverHashMap = new HashMap<>();
        discoverProductObserverHashMap = new HashMap<>();
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(categoryProductMapChangeListener);
    }

    /**
     * Listener for SharedPreference changes.
     * <p>
     * When "PREF_DISCOVER_CATEGORY_PRODUCT_MAP_V2" changes, random UPCs are fetched again
     * for every category that has fewer than 9 UPCs.
     * </p>
     * <p>
     * When the optup variables change, the category adapter is rebuilt.
     * </p>
     */
    private SharedPreferences.OnSharedPreferenceChangeListener
            categoryProductMapChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Keys are compared without regard to case. On a category map change the saved map is read
        // back and only categories holding fewer than 9 UPCs are reset and refetched. A category
        // with 4 UPCs is refetched, while one with 9 keeps its products.
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                              String key) {
            if (key.equalsIgnoreCase("PREF_DISCOVER_CATEGORY_PRODUCT_MAP_V2")) {
                discoverViewModel.categoryUpcMap = SharedPreferenceUtils.getPrefDiscoverCategoryProductMap(getContext());
                for (String category : discoverViewModel.categoryUpcMap.keySet()) {
                    if (discoverViewModel.categoryUpcMap.get(category).size() < 9) {
                        categoryProductServiceCallMap.put(category, false);
                        discoverViewModel.categoryProductMap.put(category, new ArrayList<>());
                        discoverViewModel.categoryUpcMap.put(category, new ArrayList<>());
                        discoverViewModel.getRandomUpcForCategory(category)
                                .observe(getViewLifecycleOwner(), getDiscoverProductUpcObserver(category));
                    }
                }
            } else if (key.equalsIgnoreCase("OPTUP_VARIABLE")) {
                // The rebuilt adapter receives the current product map, so rows keep their
                // products with the new telenutrition setting.
                adapter = new DiscoverCategoryAdapter(getContext(),
                        SharedPreferenceUtils.getOptUPVariables(getContext()).isEnableTelenutrition());
                adapter.setCategoryProductMap(discoverViewModel.categoryProductMap);
                binding.categoryRows.setAdapter(adapter);
            }
        }
    };

    /**
     * This method will return the observer on the product list.
     *
     * @param category category to which the product list belongs to.
     * @return observer returning the product list of the category.
     */
    private DiscoverProductObserver<List<Product>> getDiscoverProductDetailObserver(String category) {
        // Builds the observer only once per category and returns the cached instance afterwards.
        if (!discoverProductObserverHashMap.containsKey(category)) {
            discoverProductObserverHashMap.put(category, new DiscoverProductObserver<List<Product>>(category) {
                @Override
                public void onChanged(String observedCategory, List<Product> productList) {
                    // Returns early if the fragment is no longer attached to a context.
                    Context context = getContext();
                    if (context == null) return;

                    // upcList holds the UPCs that ProductUtils.getUpcToFetch picks from these
                    // products using the OPTUP variables.
                    List<String> upcList = ProductUtils.getUpcToFetch(
                            SharedPreferenceUtils.getOptUPVariables(context), productList);
                    Boolean callServiceToFetchProductDetails = categoryProductServiceCallMap.get(observedCategory);
                    // With fewer than 6 UPCs to fetch, or after this category has already fetched
                    // once, the row shows up to nine described products and the spinner stops.
                    // Otherwise the flag is set and a fetch starts, and display waits for a later
                    // emission. For example, 7 UPCs with the flag false start a fetch; 7 UPCs
                    // again with the flag true are shown as they are.
                    if (upcList.size() < 6) {
                        adapter.setCategoryProductMap(observedCategory, filterNineValidProducts(productList));
                        binding.discoverFragmentPullToRefreshEmpty.setRefreshing(false);
                    } else if (callServiceToFetchProductDetails != null && callServiceToFetchProductDetails) {
                        adapter.setCategoryProductMap(observedCategory, filterNineValidProducts(productList));
                        binding.discoverFragmentPullToRefreshEmpty.setRefreshing(false);
                    } else {
                        categoryProductServiceCallMap.put(observedCategory, true);
                        String preferredStore = null;
                        if (user != null) {
                            preferredStore = user.getPreferredDivisionNumber();
                        }
                        // The store is null when there is no user.
                        productRepository.fetchProducts(upcList, preferredStore, false);
                    }
                }
            });
        }
        return discoverProductObserverHashMap.get(category);
    }

    /**
     * This method will check if the product-list has the product with valid cfic-description or not.
     *
     * @param productList Product-list to filter.
     * @return Filtered product list
     */
    private List<Product> filterNineValidProducts(List<Product> productList) {
        // Keeps products with a non-empty cficDescription in list order and stops at 9. With 12
        // products where the 2nd and 5th lack a description, products 1, 3, 4, 6 to 11 are kept
        // and the 12th is never checked. An empty input gives an empty list.
        List<Product> filteredProductList = new ArrayList<>();
        for (Product product : productList) {
            if (!TextUtils.isEmpty(product.cficDescription)) {
                filteredProductList.add(product);
            } else {
                // Skipped products leave the size unchanged, so the cap check is not needed for
                // them.
                continue;
            }
            if (filteredProductList.size() == 9) {
                break;
            }
        }
        return filteredProductList;
    }

    /**
     * This method will return the observer on the UPC list for the category.
     *
     * @param category category to which the UPC list belongs to.
     * @return Observer to return the UPC list of the category.
     */
    private DiscoverProductObserver<List<String>> getDiscoverProductUpcObserver(String category) {
        // Builds the UPC observer once per category. A list of 9 or more is stored only while the
        // category's stored list is still empty, so later lists are ignored until the list is
        // reset. A shorter list makes the same observer request random UPCs again, repeating until
        // at least 9 arrive.
        if (!discoverUpcObserverHashMap.containsKey(category)) {
            discoverUpcObserverHashMap.put(category, new DiscoverProductObserver<List<String>>(category) {

                @Override
                public void onChanged(
                        String observedCategory,
                        List<String> upcList) {

                    if (upcList.size() >= 9) {
                        if (discoverViewModel.categoryUpcMap.get(observedCategory).isEmpty()) {
                            
                            Log.d(LOG_TAG, category + " " + upcList.toString());
                            discoverViewModel.categoryUpcMap.put(observedCategory, upcList);
                            discoverViewModel.getDiscoverProductWithDetail(category, discoverViewModel.categoryUpcMap.get(category))
                                    .observe(getViewLifecycleOwner(), getDiscoverProductDetailObserver(category));
                            // The map and today's date are saved only when every category holds at
                            // least 9 UPCs; once saved, shouldRefresh returns false for the rest
                            // of the day. With 5 categories, nothing is saved until the fifth one
                            // fills.
                            if (fullyLoadedProductMap()) {
                                SharedPreferenceUtils.setPrefDiscoverProductRefreshDate(getContext(),
                                        simpleDateFormat.format(new Date()));
                                SharedPreferenceUtils.setPrefDiscoverCategoryProductMap(getContext(), discoverViewModel.categoryUpcMap);
                            }
                        }
                    } else {
                        // Passing this observer again keeps the request going for the same
                        // category.
                        discoverViewModel.getRandomUpcForCategory(observedCategory).observe(getViewLifecycleOwner(), this);
                    }
                }
            });
        }

        return discoverUpcObserverHashMap.get(category);
    }

    private void setUpViews() {
        // Loading the saved UPC map here lets the category observer reuse it when the refresh date
        // is today.
        discoverViewModel.categoryUpcMap = SharedPreferenceUtils.getPrefDiscoverCategoryProductMap(getContext());
        // The format shared by the saved refresh date and shouldRefresh; Locale.US keeps the
        // digits the same on every device.
        simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

        // Pull-to-refresh is disabled and the layout is used only as a spinner that the code turns
        // on and off.
        binding.discoverFragmentPullToRefreshEmpty.setEnabled(false);
        binding.discoverFragmentPullToRefreshEmpty.setColorSchemeResources(R.color.colorAccent);

        binding.categoryRows.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverCategoryAdapter(getActivity(),
                SharedPreferenceUtils.getOptUPVariables(getContext()).isEnableTelenutrition());
        binding.categoryRows.setAdapter(adapter);
        binding.categoryRows.setVerticalScrollBarEnabled(true);

        // The floating button opens the scanner the same way as the toolbar scan icon.
        binding.fab.setOnClickListener(this::launchScan);
    }

    /**
     * The spinner lists every MobileEnvironment and preselects the current one by ordinal. The
     * positive button gets a null listener at build time and its own listener once shown; that
     * listener saves the choice and dismisses the dialog. Clear resets to PRODUCTION and removes
     * the saved value.
     */
    private static void displayServerInfo(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.login_ip, null, false);
        final Spinner spinner = inflate.findViewById(R.id.ip_address);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, MobileEnvironment.values()));
        spinner.setSelection(MobileEnvironmentHolder.getInstance().getMobileEnvironment().ordinal());

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("Server Environment")
                .setView(inflate)
                .setPositiveButton("Set Ip", null)
                .setNegativeButton("Clear", (d, w) -> {
                    MobileEnvironmentHolder.getInstance().setMobileEnvironment(MobileEnvironment.PRODUCTION);
                    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                            .edit().remove("PREF_SERVER_ENV").apply();
                })
                .setCancelable(true)
                .create();

        alertDialog.setOnShowListener(a -> {
            Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(ignored -> {
                MobileEnvironment environment = (MobileEnvironment) spinner.getSelectedItem();
                setServerIp(activity, environment);
                alertDialog.dismiss();
            });
        });
        alertDialog.show();
    }

    private static void setServerIp(Activity activity, MobileEnvironment environment) {
        MobileEnvironmentHolder.getInstance().setMobileEnvironment(environment);
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The enum ordinal is stored, so reordering MobileEnvironment constants changes which
        // environment a saved value selects.
        prefs.edit().putInt("PREF_SERVER_ENV", environment.ordinal()).apply();
    }

    /**
     * Shows the activity's search bar and sends its icon, text and scan icon to this fragment's
     * handlers; does nothing when detached.
     */
    private void enableSearchBar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.findViewById(R.id.search_window).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.search_icon).setOnClickListener(this::launchSearch);
            activity.findViewById(R.id.search_text).setOnClickListener(this::launchSearch);
            activity.findViewById(R.id.scan_icon).setOnClickListener(this::launchScan);
        }
    }

    /**
     * Shows the store bar only with both an activity and a user. The Change Store tap sets
     * shouldRefreshProfile before opening the browser so onResume reloads on return. The top
     * margin is 90% of twice the padding, with the cast applied to the dimension first: a padding
     * of 50.7px becomes 50, then 50*2*90/100 = 90px.
     */
    private void updateStoreLocation() {
        FragmentActivity activity = getActivity();
        if (activity != null && user != null) {
            activity.findViewById(R.id.store_location_container).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.change_store).setOnClickListener(v -> {
                shouldRefreshProfile = true;
                Banners bannerName = Banners.getBanner(user.getCardBanner());
                String link = SharedPreferenceUtils.getOptUPVariables(activity).getChangeStoreLink(bannerName);
                IntentUtil.openWebBrowser(activity, link);
                new ExternalLinkEvent("discover", "discover", "Change Store", link).post();
            });

            TextView textViewStoreLocation = activity.findViewById(R.id.label_store_location);
            textViewStoreLocation.setText(user.getPreferredStoreAddress());

            ViewGroup.MarginLayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.discover_top_padding) * 2 * 90 / 100, 0, 0);
            binding.discoverFragmentPullToRefreshEmpty.setLayoutParams(params);
        }
    }

    /**
     * Fades the activity out and animates the search bar into SearchActivity as a shared element
     * named by the navigation_search string; the analytics event is posted after the start.
     */
    private void launchSearch(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setExitTransition(new Fade());
            View searchWindow = activity.findViewById(R.id.search_window);
            Intent intent = SearchActivity.buildIntent(getContext());
            Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                    Pair.create(searchWindow, activity.getString(R.string.navigation_search)))
                    .toBundle();
            startActivity(intent, options);
            new StartNavigateEvent("discover", "Search", "discover_search", null).post();
        }
    }

    /**
     * Without camera permission only the permission request is made and the scanner is not started
     * in this call; with permission the host opens it.
     */
    private void launchScan(View view) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    101);
        } else {
            host.startBarcodeActivity();
            new StartNavigateEvent("discover", "Scan", "discover_scan", null).post();
        }
    }

    /**
     * Adds the Discover menu, which holds the help item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_discover, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Help opens only when a product is fully on screen; otherwise the selection goes to the
        // superclass.
        if (item.getItemId() == R.id.menu_help) {
            String upcToDisplay = getUpcForHelp();
            if (upcToDisplay != null) {
                Intent intent = DiscoverHelpActivity.buildIntent(getContext(), upcToDisplay);
                getActivity().startActivity(intent);
                new StartNavigateEvent("discover", "Discover Help", "discover_Help", null).post();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method is used to check if we need to refresh the discover page.
     *
     * @return True if we need to refresh based on the refresh date stored in the SharedPreference,
     * False otherwise.
     */
    private boolean shouldRefresh() {
        String refreshDate = SharedPreferenceUtils.getPrefDiscoverProductRefreshDate(getContext());
        if (TextUtils.isEmpty(refreshDate)) {
            return true;
        }

        String currentDate = simpleDateFormat.format(new Date());
        // compare as dates, the MM-dd-yyyy strings do not sort across years
        try {
            return simpleDateFormat.parse(refreshDate).before(simpleDateFormat.parse(currentDate));
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * True when every category holds at least 9 UPCs; for a map with no categories it is also
     * true. For example, sizes 9, 12 and 8 give false.
     */
    private boolean fullyLoadedProductMap() {
        boolean allCompleted = true;
        for (String category : discoverViewModel.categoryUpcMap.keySet()) {
            if (discoverViewModel.categoryUpcMap.get(category).size() < 9) {
                allCompleted = false;
            }
        }
        return allCompleted;
    }

    /**
     * Will return product item which is on-screen and is a populated item
     *
     * @return UPC of the first fully visible product, or null if there is none
     */
    private String getUpcForHelp() {
        boolean enableTelenutrition = SharedPreferenceUtils.getOptUPVariables(getContext()).isEnableTelenutrition();
        int start = enableTelenutrition ? 1 : 0;
        for (int position = start; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder viewHolder = binding.categoryRows.findViewHolderForLayoutPosition(position);
            if (viewHolder != null) {
                DiscoverCategoryAdapter.CategoryViewHolder categoryViewHolder =
                        (DiscoverCategoryAdapter.CategoryViewHolder) viewHolder;
                for (int pos = 0; pos < categoryViewHolder.adapter.getItemCount(); pos++) {
                    RecyclerView.ViewHolder productViewHolder =
                            categoryViewHolder.productCards.findViewHolderForLayoutPosition(pos);
                    if (productViewHolder != null) {
                        DiscoverProductAdapter.DiscoverProductViewHolder discoverProductViewHolder =
                                (DiscoverProductAdapter.DiscoverProductViewHolder) productViewHolder;
                        if (isOnScreen(discoverProductViewHolder.productImage)) {
                            return discoverProductViewHolder.product.upc;
                        }
                    }
                }
            }
        }
        return null;
    }

    // bottom edge of the app bar on screen
    private int getActionBarHeight() {
        Rect rectangle = new Rect();
        View appBar = getActivity().findViewById(R.id.app_bar);
        // The bottom of the app bar's visible rectangle is the top edge used by isOnScreen.
        appBar.getGlobalVisibleRect(rectangle);
        return rectangle.bottom;
    }

    /**
     * This function takes the view and checks if current view is completely on the screen or not
     *
     * @param view view to check
     * @return true if the whole view lies below the app bar and inside the screen
     */
    private boolean isOnScreen(View view) {
        // Both the top-left and bottom-right corners must lie in the rectangle from the app bar's
        // bottom to the display size. Rect.contains excludes the right and bottom edges, so a view
        // ending exactly at the screen bottom counts as off screen. With the app bar ending at
        // 200px, an image whose top is at 180px gives false.
        boolean isOnScreen = false;
        if (view != null && view.isShown()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int leftViewScreenCoordinate = location[0];
            int topViewScreenCoordinate = location[1];
            int rightViewScreenCoordinate = leftViewScreenCoordinate + view.getWidth();
            int bottomViewScreenCoordinate = topViewScreenCoordinate + view.getHeight();

            Rect screenRect = new Rect(0, getActionBarHeight(), Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels);
            isOnScreen = screenRect.contains(leftViewScreenCoordinate, topViewScreenCoordinate) &&
                    screenRect.contains(rightViewScreenCoordinate, bottomViewScreenCoordinate);
        }
        return isOnScreen;
    }

}
