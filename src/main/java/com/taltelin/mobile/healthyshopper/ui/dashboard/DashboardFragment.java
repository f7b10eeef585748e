/*
 * Hosts the dashboard score pager, choosing between a tabbed and a tab-less adapter from a
 * shared-preferences flag. It refreshes profile, score, receipts and config on resume or on pull
 * to refresh. DashboardViewModel drives the refresh spinner, the error snackbars and analytics,
 * and its success signal tells the selected adapter to redraw. A preference listener, registered
 * in onResume and removed in onPause, swaps adapters when certain keys change. The fragment also
 * receives score-update events from PreferenceBus between onCreate and onDestroy.
 */
package com.taltelin.mobile.healthyshopper.ui.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ReceiptRepository;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.DashboardViewModel;
import com.taltelin.mobile.healthyshopper.databinding.FragmentOptupScoreBinding;
import com.taltelin.mobile.healthyshopper.event.DashboardScoreUpdate;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.dashboard.adapter.OptupDashboardTabPageAdapter;
import com.taltelin.mobile.healthyshopper.ui.dashboard.adapter.OptupDashboardWithoutTabAdapter;
import com.taltelin.mobile.healthyshopper.util.FaqUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.squareup.otto.Subscribe;

public class DashboardFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	private FragmentOptupScoreBinding mBinding;
	private static final String LOG_TAG = "DashboardFragment";
	/**
	 * Assigned in onViewCreated. onResume and onPause use it, so they depend on the view having
	 * been created first.
	 */
	private SharedPreferences sharedPreferences;

	private DashboardViewModel dashboardViewModel;

	private OptupDashboardTabPageAdapter optupDashboardTabPageAdapter;
	private OptupDashboardWithoutTabAdapter optupDashboardWithoutTabAdapter;

	/**
	 * Keys are matched ignoring case. For "MMM_CLASS_VARIABLE", both adapters are rebuilt and the
	 * pager gets the one the flag selects, with tab visibility left unchanged. For
	 * "MANAGE_SCORE_KEY", the tabs are shown and the current tabbed adapter is set.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener mmmClassChangeListener = (preferences, key) -> {
		if(key.equalsIgnoreCase("MMM_CLASS_VARIABLE")){
			optupDashboardTabPageAdapter = new OptupDashboardTabPageAdapter(getContext());
			optupDashboardWithoutTabAdapter = new OptupDashboardWithoutTabAdapter(getContext());
			if (SharedPreferenceUtils.showDashboardWithoutTab(getContext())) {
				mBinding.viewPager.setAdapter(optupDashboardWithoutTabAdapter);
			} else {
				mBinding.viewPager.setAdapter(optupDashboardTabPageAdapter);
			}
		}else if(key.equalsIgnoreCase("MANAGE_SCORE_KEY")){
			mBinding.tabs.setVisibility(View.VISIBLE);
			mBinding.viewPager.setAdapter(optupDashboardTabPageAdapter);
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps these fields across configuration changes, so the adapters and
		// view model created here outlive a recreated view.
		setRetainInstance(true);
		new PageViewEvent("dashboard","Dashboard").post();
		dashboardViewModel = ViewModelProviders.of(this)
				.get(DashboardViewModel.class);
		optupDashboardTabPageAdapter = new OptupDashboardTabPageAdapter(getContext());
		optupDashboardWithoutTabAdapter = new OptupDashboardWithoutTabAdapter(getContext());
		// Registered for the whole fragment lifetime, including while it is hidden, which is why
		// subscribe checks isVisible.
		PreferenceBus.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		PreferenceBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_optup_score, container, false);
		setHasOptionsMenu(true);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(getString(R.string.navigation_dashboard));
		// Keeps up to two pages on each side of the current page alive instead of recreating them
		// on swipe.
		mBinding.viewPager.setOffscreenPageLimit(2);

		if (SharedPreferenceUtils.showDashboardWithoutTab(getContext())) {
			mBinding.tabs.setVisibility(View.GONE);
			mBinding.viewPager.setAdapter(optupDashboardWithoutTabAdapter);
		} else {
			mBinding.tabs.setVisibility(View.VISIBLE);
			mBinding.viewPager.setAdapter(optupDashboardTabPageAdapter);
		}
		mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Pull-to-refresh is enabled only while the pager is idle, so a horizontal drag is
				// not taken as a refresh gesture.
				mBinding.householdPullToRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
			}
		});
		mBinding.householdPullToRefresh.setOnRefreshListener(this);
		mBinding.householdPullToRefresh.setColorSchemeResources(R.color.colorAccent);

		// The snackbar appears only when the fragment is visible and the error asks for one, but
		// the error event is posted either way.
		dashboardViewModel.getError().observe(getViewLifecycleOwner(), errorViewModel -> {
			if(isVisible() && errorViewModel.showSnackBar()){
				Snackbar.make(mBinding.householdPullToRefresh, errorViewModel.getMessage(), Snackbar.LENGTH_LONG).show();
			}
			new ErrorEvent("Dashboard", errorViewModel.getUrl(), errorViewModel.getErrorMessageForAdobe()).post();
		});

		dashboardViewModel.isUnAuthorized().observe(getViewLifecycleOwner(), isUnAuthorized -> {
			if(landingActivity != null)
								landingActivity.finishWithLogout(mBinding.householdPullToRefresh);
		});

		dashboardViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> mBinding.householdPullToRefresh.setRefreshing(isLoading));

		// Redraws whichever adapter the flag currently selects, then re-adds the tab listener that
		// onPause removes.
		dashboardViewModel.isSuccessful().observe(getViewLifecycleOwner(), isSuccessful ->{
			if (SharedPreferenceUtils.showDashboardWithoutTab(getContext())) {
				optupDashboardWithoutTabAdapter.notifyDataSetChanged();
			} else {
				optupDashboardTabPageAdapter.notifyDataSetChanged();
			}
			mBinding.tabs.addOnTabSelectedListener(dashboardTabChangeListener);
		});

		sharedPreferences = SharedPreferenceUtils.getSharedPreferences(getContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The refresh runs on every resume, before the preference listener is registered.
		updateProfileScoreAndReceipt();
		sharedPreferences.registerOnSharedPreferenceChangeListener(mmmClassChangeListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		mBinding.tabs.removeOnTabSelectedListener(dashboardTabChangeListener);
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(mmmClassChangeListener);
	}

	/**
	 * Each call builds a new ProfileRepository, observes it with the fragment itself as lifecycle
	 * owner, and then starts updateProfile. Unauthorized logs the user out. A successful login
	 * with an attached context fetches the score and receipts, then config.
	 */
	private void updateProfileScoreAndReceipt() {
		ProfileRepository profileRepository = new ProfileRepository(getContext());
		profileRepository.isUnAuthorized().observe(DashboardFragment.this, isUnAuthorized -> {
			if(isUnAuthorized){
				landingActivity.finishWithLogout(null);
			}
		});
		profileRepository.isSuccessfulLogin().observe(DashboardFragment.this, isSuccessful -> {
			Context context = getContext();
			if (isSuccessful && context != null) {
				dashboardViewModel.fetchScore(true);

				new ReceiptRepository(context,null).fetchReceipt(false);
				//Fetching MMM config data from FireBase.
				dashboardViewModel.getConfigError().removeObservers(DashboardFragment.this);
				dashboardViewModel.getConfigError().observe(DashboardFragment.this, error -> {
					Log.d(LOG_TAG, error.getMessage());
					new ErrorEvent("Dashboard", error.getUrl(), error.getErrorMessageForAdobe()).post();
				});
				dashboardViewModel.fetchConfigFromFireBase();
			}
		});
		profileRepository.updateProfile();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_dashboard, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_help) {
			// Opens the FAQ for the "dashboard" section and returns true so the menu item counts
			// as handled.
			FaqUtils.showFaqs(getContext(), getFragmentManager(), "dashboard");
			new StartNavigateEvent("dashboard", "Dashboard", "dashboard_Help",null).post();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps the selected tab's position to its Tab entry. The all-items title posts the "dashboard
	 * all items" event, and every other tab posts the "dashboard my items" event.
	 */
	private DashboardTabChangeListener dashboardTabChangeListener = new DashboardTabChangeListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			super.onTabSelected(tab);
			if (OptupDashboardTabPageAdapter.Tab.getByPosition(tab.getPosition()).getTitleRes() == R.string.dashboard_all_items_title) {
				new StartNavigateEvent("dashboard", "dashboard all items", "toggle_my items", null).post();
			} else {
				new StartNavigateEvent("dashboard", "dashboard my items", "toggle_all items", null).post();
			}
		}
	};

	@Override
	public void onRefresh() {
		updateProfileScoreAndReceipt();
	}

	/**
	 * Ignored unless the fragment is visible. When visible, it sets a new tabbed adapter on the
	 * pager, so the score pages are rebuilt, and shows a success snackbar.
	 */
	@Subscribe
	public void subscribe(DashboardScoreUpdate dashboardScoreUpdate) {
		if(isVisible()) {
			optupDashboardTabPageAdapter = new OptupDashboardTabPageAdapter(getContext());
			mBinding.viewPager.setAdapter(optupDashboardTabPageAdapter);
			Snackbar.make(mBinding.householdPullToRefresh, "Success! Your OptUP Score has been updated.", Snackbar.LENGTH_LONG).show();
		}
	}
}
