/*
 * Supplies the two dashboard score pages to a ViewPager and fills each from a score object in
 * shared preferences. Both pages come from the same layout. The first page reads "MANAGE_SCORE"
 * and the second reads "HOUSEHOLD_SCORE". Filling a page sets its accessibility text, card labels,
 * score and trend cards, and a nested breakdown pager whose tab listener recolours the strip and
 * posts a navigation analytics event. The latest inflated bindings are kept in fields so
 * notifyDataSetChanged can refill both pages in place. The initialLoad flag is shared by both
 * pages and stops the first tab selection after a load or refresh from being logged.
 */
package com.taltelin.mobile.healthyshopper.ui.dashboard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.domain.ProductMMMClass;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.healthyshopper.databinding.ItemOptupScoreTabBinding;
import com.taltelin.mobile.healthyshopper.ui.dashboard.DashboardTabChangeListener;
import com.taltelin.mobile.healthyshopper.ui.dashboard.DashboardUtils;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.Objects;

import cytedor.ui.ManageScoreActivity;

/**
 * Pager adapter for the dashboard score pages ("my items" and "all items").
 */
public class OptupDashboardTabPageAdapter extends PagerAdapter {

    private static final String LOG_TAG = "OptupDashboardTabPageAdapter";

    /**
     * Maintains different tab items and its various properties
     */
    public enum Tab {
        /**
         * Each constant's ordinal is its pager position, so the order of the constants decides the
         * page order. Both pages inflate the same layout and differ only in the data and labels
         * applied afterwards.
         */
        MY_ITEMS(R.string.dashboard_my_item_title, R.layout.item_optup_score_tab,
                R.string.optup_tab_my_items),
        ALL_ITEMS(R.string.dashboard_all_items_title, R.layout.item_optup_score_tab,
                R.string.optup_tab_all_items);

        private final int titleRes;
        private final int layoutRes;
        private final int analyticsNameRes;

        /**
         * Constructor for the class
         *
         * @param titleRes         title of the tab
         * @param layoutRes        item layout resource
         * @param analyticsNameRes used for analytics
         */
        Tab(@StringRes int titleRes, @LayoutRes int layoutRes, @StringRes int analyticsNameRes) {
            this.titleRes = titleRes;
            this.layoutRes = layoutRes;
            this.analyticsNameRes = analyticsNameRes;
        }

        @StringRes
        public int getTitleRes() {
            return titleRes;
        }

        @LayoutRes
        public int getLayoutRes() {
            return layoutRes;
        }

        @StringRes
        public int getAnalyticsNameRes() {
            return analyticsNameRes;
        }

        /**
         * This is a linear search by ordinal. Any position that is not 0 or 1 returns null, for
         * example 2 or -1 with the two constants here.
         */
        public static Tab getByPosition(int position) {
            for (Tab item : Tab.values()) {
                if (item.ordinal() == position) {
                    return item;
                }
            }
            return null;
        }
    }

    private Context context;
    /**
     * Read once in the constructor and used to build the accessibility labels of breakdown tabs 1
     * to 3. Later preference changes are not picked up by this adapter.
     */
    private ProductMMMClass productMMMClass;
    /**
     * True at construction and again after every notifyDataSetChanged. onTabSelected clears it on
     * the first selection it handles and posts no event for that selection.
     */
    private boolean initialLoad = true;
    /**
     * Points at the most recently inflated page for each tab. destroyItem does not clear it, so it
     * may refer to a page that has already left the pager.
     */
    private ItemOptupScoreTabBinding myItemsBinding;
    private ItemOptupScoreTabBinding allItemsBinding;
    /**
     * Forwards selections on the my-items breakdown strip to the shared onTabSelected. It does
     * nothing until the my-items page has been inflated.
     */
    private DashboardTabChangeListener myItemTabChangeListener
            = new DashboardTabChangeListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Runs the base listener's own handling before the adapter's recolouring and
            // analytics.
            super.onTabSelected(tab);

            if (myItemsBinding != null) {
                OptupDashboardTabPageAdapter.this.onTabSelected(myItemsBinding, tab);
            }
        }
    };
    /**
     * Same delegation as the my-items listener, but bound to the all-items page so each strip
     * recolours only its own tabs.
     */
    private DashboardTabChangeListener allItemTabsChangeListener =
            new DashboardTabChangeListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);

                    if (allItemsBinding != null) {
                        OptupDashboardTabPageAdapter.this.onTabSelected(allItemsBinding, tab);
                    }
                }
            };

    /**
     * Constructor for the class
     *
     * @param context {@link Context}
     */
    public OptupDashboardTabPageAdapter(Context context) {
        Log.d(LOG_TAG, "OptupDashboardTabPageAdapter() called with: context = [" + context + "]");
        this.context = context;
        // The product class is captured here once and reused for every tab selection afterwards.
        productMMMClass = SharedPreferenceUtils.getProductMMMClass(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(LOG_TAG, "instantiateItem() called with: container = [" + container +
                "], position = [" + position + "]");
        View view = null;
        // Resolves the position to a page and decides which preference key fills it.
        Tab tab = Tab.getByPosition(position);

        if (tab != null) {
            switch (tab) {
                case MY_ITEMS:
                    // Inflated with attachToRoot false because the view is added to the container
                    // explicitly further down.
                    myItemsBinding = DataBindingUtil.inflate(LayoutInflater.from(container
                                    .getContext()),
                            Tab.getByPosition(position).getLayoutRes(), container, false);
                    view = myItemsBinding.getRoot();
                    // Fills the new page at once from the stored "MANAGE_SCORE" object. If that
                    // object is null, the page keeps the layout's defaults.
                    updateMyItemsTab(SharedPreferenceUtils.getScoreObject(context,
                            "MANAGE_SCORE"));
                    break;
                case ALL_ITEMS:
                    allItemsBinding = DataBindingUtil.inflate(LayoutInflater.from(container
                                    .getContext()),
                            Tab.getByPosition(position).getLayoutRes(), container, false);
                    view = allItemsBinding.getRoot();
                    updateAllItemsTab(SharedPreferenceUtils.getScoreObject(context,
                            "HOUSEHOLD_SCORE"));
                    break;
                // Unreachable with the current two constants. It throws if a constant is added
                // without a matching case.
                default:
                    throw new UnsupportedOperationException("Unknown tab position: " +
                            position);
            }
        }

        // The root view is both added to the container and returned as the page key, which
        // isViewFromObject and destroyItem depend on.
        container.addView(view);
        return view;
    }

    /**
     * To create/Initialise "MY_ITEMS" tab view.
     *
     * @param scoreResponse score object
     */
    private void updateMyItemsTab(@Nullable ScoreResponse scoreResponse) {
        // A null score leaves the page exactly as inflated, with no listeners, breakdown adapter
        // or texts set.
        if (scoreResponse != null) {
            // The format arguments are overall score, receipt count, product count and goal score,
            // in that order.
            myItemsBinding.optupScore.scoreContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_content_my_item,
                            scoreResponse.overallScore,
                            scoreResponse.receiptCount,
                            scoreResponse.productCount,
                            scoreResponse.goalScore));
            myItemsBinding.optupScoreTrend.trendContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_trend_content_my_items,
                            CommonUtils.getScoreTrendContent(scoreResponse.getHistory())));
            // The listener is removed first so that repeated fills, from instantiateItem and then
            // notifyDataSetChanged, do not register it twice before it is re-added below.
            myItemsBinding.tabs.removeOnTabSelectedListener(myItemTabChangeListener);
            // On the my-items page the manage-score button is shown and view-purchases is hidden;
            // the all-items page does the reverse.
            myItemsBinding.optupScore.viewPurchases.setVisibility(View.GONE);
            myItemsBinding.optupScore.manageScore.setVisibility(View.VISIBLE);
            myItemsBinding.optupScore.scoreCardLabel.setText(R.string.label_dashboard_my_optup_score);
            myItemsBinding.optupScore.scoreCardDesc.setText(R.string.label_dashboard_my_optup_score_desc);
            myItemsBinding.optupScoreTrend.scoreCardDesc.setText(R.string.label_dashboard_my_score_trend_description);
            DashboardUtils.updateOptUPScore(context, scoreResponse, myItemsBinding.optupScore);
            DashboardUtils.updateOptUPScoreTrending(context, scoreResponse,
                    myItemsBinding.optupScoreTrend);

            // A new breakdown adapter is built on every fill from the score's dashboardIdentity
            // and replaces any previous one.
            BreakdownTabPagerAdapter itemTabsAdapter = new BreakdownTabPagerAdapter(context,
                    scoreResponse.dashboardIdentity);

            // Keeps up to four neighbouring breakdown pages alive, so swiping between them does
            // not recreate them.
            myItemsBinding.tabPager.setOffscreenPageLimit(4);
            myItemsBinding.tabPager.setAdapter(itemTabsAdapter);
            DashboardUtils.setCurrentTabForPagersForAccessibilityPurpose(myItemsBinding.tabPager);
            // Re-attached only after the new adapter is in place.
            myItemsBinding.tabs.addOnTabSelectedListener(myItemTabChangeListener);

            // This replaces any earlier click handler. A click opens the manage-score screen and
            // then posts a navigation event for the my-items page.
            myItemsBinding.optupScore.manageScore.setOnClickListener(v -> {
                context.startActivity(ManageScoreActivity.Companion.newIntent(context));
                new StartNavigateEvent("dashboard",
                        "dashboard my items",
                        "dashboard_manage score",
                        null).post();
            });
        }
    }

    /**
     * To create/Initialise "ALL_ITEMS" tabs view.
     *
     * @param scoreObject score object
     */
    private void updateAllItemsTab(@Nullable ScoreResponse scoreObject) {
        // A null household score leaves the all-items page as inflated.
        if (scoreObject != null) {
            allItemsBinding.optupScore.scoreContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_content_all_items,
                            scoreObject.overallScore,
                            scoreObject.receiptCount,
                            scoreObject.productCount,
                            scoreObject.goalScore));
            allItemsBinding.optupScoreTrend.trendContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_trend_content_all_items,
                            CommonUtils.getScoreTrendContent(scoreObject.getHistory())));
            // Removed before being re-added so that refills do not stack duplicate listeners.
            allItemsBinding.tabs.removeOnTabSelectedListener(allItemTabsChangeListener);
            // The all-items page shows view-purchases and hides manage-score, so no manage-score
            // click handler is set here.
            allItemsBinding.optupScore.viewPurchases.setVisibility(View.VISIBLE);
            allItemsBinding.optupScore.manageScore.setVisibility(View.GONE);
            allItemsBinding.optupScore.scoreCardLabel.setText(R.string.label_dashboard_optup_score);
            allItemsBinding.optupScore.scoreCardDesc.setText(R.string.label_dashboard_optup_score_desc);
            allItemsBinding.optupScoreTrend.scoreCardDesc.setText(R.string.label_dashboard_score_trend_description);
            DashboardUtils.updateOptUPScore(context, scoreObject, allItemsBinding.optupScore);
            DashboardUtils.updateOptUPScoreTrending(context, scoreObject,
                    allItemsBinding.optupScoreTrend);

            // Built from this score's own dashboardIdentity, which is separate from the my-items
            // page's adapter.
            BreakdownTabPagerAdapter itemTabsAdapter = new BreakdownTabPagerAdapter(context,
                    scoreObject.dashboardIdentity);
            allItemsBinding.tabPager.setOffscreenPageLimit(4);
            allItemsBinding.tabPager.setAdapter(itemTabsAdapter);
            DashboardUtils.setCurrentTabForPagersForAccessibilityPurpose(allItemsBinding.tabPager);
            allItemsBinding.tabs.addOnTabSelectedListener(allItemTabsChangeListener);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view only; the binding fields are left as they are.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleText(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Does not call the base implementation. Instead it refills both existing bindings from
        // fresh preference data and re-arms initialLoad so the next tab selection is not logged.
        initialLoad = true;
        ScoreResponse householdScore = SharedPreferenceUtils.getScoreObject(context,
                "HOUSEHOLD_SCORE");
        updateMyItemsTab(SharedPreferenceUtils.getScoreObject(context,
                "MANAGE_SCORE"));
        updateAllItemsTab(householdScore);

    }

    @Override
    public int getCount() {
        // Two pages, one for each Tab constant.
        return Tab.values().length;
    }

    private String getTitleText(int position) {
        // Position must match a Tab ordinal; any other position makes getByPosition return null,
        // and the dereference then throws.
        return context.getString(Tab.getByPosition(position).getTitleRes());
    }

    /**
     * Listener called when a tab is selected.
     *
     * @param dashboardItemsBinding Dashboard item tab layout
     * @param tab                   New selected tab
     */
    private void onTabSelected(ItemOptupScoreTabBinding dashboardItemsBinding,
                               TabLayout.Tab tab) {
        Log.d(LOG_TAG, "onTabSelected() called with: tab = [" + tab + "]");

        // A null tab is ignored, and initialLoad stays unchanged.
        if (tab == null) {
            return;
        }

        // The descriptions of all four strip tabs are reset on every selection. requireNonNull
        // throws if the strip has fewer than four tabs.
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(0)).setContentDescription("Purchases at-a-glance, heading, button");
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(1)).setContentDescription(DashboardUtils.getAccessibilityLabel("maintain", productMMMClass));
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(2)).setContentDescription(DashboardUtils.getAccessibilityLabel("moderate", productMMMClass));
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(3)).setContentDescription(DashboardUtils.getAccessibilityLabel("minimize", productMMMClass));
        // Maps the strip position to the breakdown tab that decides the colour and the analytics
        // name.
        BreakdownTabPagerAdapter.Tab tabSelected =
                BreakdownTabPagerAdapter.Tab.getByPosition(tab.getPosition());

        Resources resources = context.getResources();
        // Unselected tab text is always dark grey; only the selected colour and the indicator
        // depend on the tab.
        int textColorUnselected = ResourcesCompat.getColor(resources,
                R.color.textColorDarkGrey, null);
        int textColorSelected;

        switch (tabSelected) {
            // BREAKDOWN and MAINTAIN share the maintain colour. For example, selecting the
            // MODERATE position sets both the indicator and the selected text to score_moderate.
            case BREAKDOWN:
            case MAINTAIN:
                dashboardItemsBinding.tabs.setSelectedTabIndicatorColor(ResourcesCompat.getColor(
                        resources, R.color.score_maintain, null));
                textColorSelected = ResourcesCompat.getColor(resources,
                        R.color.score_maintain, null);
                dashboardItemsBinding.tabs.setTabTextColors(textColorUnselected, textColorSelected);
                break;
            case MODERATE:
                dashboardItemsBinding.tabs.setSelectedTabIndicatorColor(ResourcesCompat.getColor(
                        resources, R.color.score_moderate, null));
                textColorSelected = ResourcesCompat.getColor(resources,
                        R.color.score_moderate, null);
                dashboardItemsBinding.tabs.setTabTextColors(textColorUnselected, textColorSelected);
                break;
            case MINIMIZE:
                dashboardItemsBinding.tabs.setSelectedTabIndicatorColor(ResourcesCompat.getColor(
                        resources, R.color.score_minimize, null));
                textColorSelected = ResourcesCompat.getColor(resources,
                        R.color.score_minimize, null);
                dashboardItemsBinding.tabs.setTabTextColors(textColorUnselected, textColorSelected);
                break;
        }

        // The first selection after construction or a refresh only clears the flag. Later
        // selections post an event named "dashboard_" followed by the tab's analytics name, so a
        // name X gives "dashboard_X".
        if (initialLoad) {
            initialLoad = false;
        } else {
            String event = "dashboard_" +
                    context.getString(tabSelected.getAnalyticsNameRes());
            new StartNavigateEvent("dashboard",
                    "Dashboard", event,
                    context.getString(tabSelected.getAnalyticsNameRes())).post();
        }
    }
}
