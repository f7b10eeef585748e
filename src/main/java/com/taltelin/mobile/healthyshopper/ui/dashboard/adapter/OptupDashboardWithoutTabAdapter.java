/*
 * Supplies a single dashboard score page to a ViewPager and fills it from the "HOUSEHOLD_SCORE"
 * object in shared preferences. Filling sets accessibility text, card labels, the score and trend
 * cards, and a nested breakdown pager whose tab listener recolours the strip and posts a
 * navigation analytics event. While a preference flag allows it, the page also shows an inline
 * manage-score message. The message can be dismissed with its cross button or by opening
 * manage-score, and either action clears the flag for good. The binding of the last inflated page
 * is kept so notifyDataSetChanged can refill it, and initialLoad stops the first tab selection
 * after a load or refresh from being logged.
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
 * Pager adapter for the dashboard with a single score page.
 */
public class OptupDashboardWithoutTabAdapter extends PagerAdapter {

    private static final String LOG_TAG = OptupDashboardTabPageAdapter.class.getSimpleName();

    /**
     * Maintains different tab items and its various properties
     */
    public enum Tab {
        /**
         * The only constant, so getCount is 1 and position 0 is the only valid page.
         */
        MY_ITEMS(R.string.dashboard_my_item_title, R.layout.item_optup_score_tab,
                R.string.optup_tab_my_items);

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
         * Only position 0 gives MY_ITEMS; every other position returns null.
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
     * Read once at construction and used for the accessibility labels of breakdown tabs 1 to 3.
     */
    private ProductMMMClass productMMMClass;
    /**
     * Set at construction and by notifyDataSetChanged, and cleared by the first selection
     * onTabSelected handles, which is then not logged.
     */
    private boolean initialLoad = true;
    /**
     * The most recently inflated page. The listener and notifyDataSetChanged both act on it.
     */
    private ItemOptupScoreTabBinding myItemsBinding;
    private ItemOptupScoreTabBinding allItemsBinding;
    /**
     * Forwards strip selections to onTabSelected once the page has been inflated, and only after
     * the base listener's own handling.
     */
    private DashboardTabChangeListener listener
            = new DashboardTabChangeListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);

            if (myItemsBinding != null) {
                OptupDashboardWithoutTabAdapter.this.onTabSelected(myItemsBinding, tab);
            }
        }
    };

    /**
     * Constructor for the class
     *
     * @param context {@link Context}
     */
    public OptupDashboardWithoutTabAdapter(Context context) {
        Log.d(LOG_TAG, "OptupDashboardTabPageAdapter() called with: context = [" + context + "]");
        this.context = context;
        // Captured once, so later changes to the stored product class are not seen here.
        productMMMClass = SharedPreferenceUtils.getProductMMMClass(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(LOG_TAG, "instantiateItem() called with: container = [" + container +
                "], position = [" + position + "]");
        View view = null;
        // Resolves the position. Only 0 maps to a page.
        Tab tab = Tab.getByPosition(position);

        if (tab != null) {
            switch (tab) {
                case MY_ITEMS:
                    // Inflated without attaching because the view is added to the container
                    // explicitly further down.
                    myItemsBinding = DataBindingUtil.inflate(LayoutInflater.from(container
                                    .getContext()),
                            Tab.getByPosition(position).getLayoutRes(), container, false);
                    view = myItemsBinding.getRoot();
                    // The single page is filled from the household score.
                    updateMyItemsTab(SharedPreferenceUtils.getScoreObject(context,
                            "HOUSEHOLD_SCORE"));
                    break;
                // Unreachable with one constant. It throws if a constant is added without a case.
                default:
                    throw new UnsupportedOperationException("Unknown tab position: " +
                            position);
            }
        }

        // The root view is also the page key used by isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }

    /**
     * To create/Initialise "MY_ITEMS" tab view.
     *
     * @param scoreResponse score object for household score
     */
    private void updateMyItemsTab(@Nullable ScoreResponse scoreResponse) {
        // A null score leaves the page as inflated, including no inline message handling.
        if (scoreResponse != null) {

            // The message is forced visible only while the preference flag is set. When the flag
            // is false, its visibility is whatever the layout or an earlier dismissal left.
            if (SharedPreferenceUtils.showManageScoreInlineMessage(context)) {
                // Dismissing hides the message and its separator and stores false, so later fills
                // skip this block.
                myItemsBinding.optupScore.inlineUpdateMessage.crossButton.setOnClickListener(v -> {
                    myItemsBinding.optupScore.inlineUpdateMessage.getRoot().setVisibility(View.GONE);
                    myItemsBinding.optupScore.separator.setVisibility(View.GONE);
                    SharedPreferenceUtils.setShowManageScoreInlineMessage(context, false);
                });

                myItemsBinding.optupScore.inlineUpdateMessage.getRoot().setVisibility(View.VISIBLE);
                myItemsBinding.optupScore.separator.setVisibility(View.VISIBLE);
                myItemsBinding.optupScore.inlineUpdateMessage.title.setText(R.string.label_inline_message_manage_score);
                myItemsBinding.optupScore.inlineUpdateMessage.description.setText(R.string.label_inline_message_description);
            }
            // The format arguments are overall score, receipt count, product count and goal score,
            // in that order.
            myItemsBinding.optupScore.scoreContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_content_all_items_without_tab,
                            scoreResponse.overallScore,
                            scoreResponse.receiptCount,
                            scoreResponse.productCount,
                            scoreResponse.goalScore));
            myItemsBinding.optupScoreTrend.trendContainer.setContentDescription(
                    context.getString(R.string.my_optup_score_trend_content_my_items,
                            CommonUtils.getScoreTrendContent(scoreResponse.getHistory())));
            // Removed before being re-added below so repeated fills do not register the listener
            // twice.
            myItemsBinding.tabs.removeOnTabSelectedListener(listener);
            // Manage-score is shown and view-purchases is hidden on this page.
            myItemsBinding.optupScore.viewPurchases.setVisibility(View.GONE);
            myItemsBinding.optupScore.manageScore.setVisibility(View.VISIBLE);
            myItemsBinding.optupScore.scoreCardLabel.setText(R.string.label_dashboard_my_optup_score);
            myItemsBinding.optupScore.scoreCardDesc.setText(R.string.label_dashboard_optup_score_desc);
            myItemsBinding.optupScoreTrend.scoreCardDesc.setText(R.string.label_dashboard_my_score_trend_description);
            DashboardUtils.updateOptUPScore(context, scoreResponse, myItemsBinding.optupScore);
            DashboardUtils.updateOptUPScoreTrending(context, scoreResponse,
                    myItemsBinding.optupScoreTrend);

            // A fresh breakdown adapter replaces any previous one on each fill.
            BreakdownTabPagerAdapter itemTabsAdapter = new BreakdownTabPagerAdapter(context,
                    scoreResponse.dashboardIdentity);

            // Keeps up to four neighbouring breakdown pages alive instead of recreating them on
            // swipe.
            myItemsBinding.tabPager.setOffscreenPageLimit(4);
            myItemsBinding.tabPager.setAdapter(itemTabsAdapter);
            DashboardUtils.setCurrentTabForPagersForAccessibilityPurpose(myItemsBinding.tabPager);
            myItemsBinding.tabs.addOnTabSelectedListener(listener);

            // Opens the manage-score screen and also dismisses the inline message for good, the
            // same way the cross button does, before posting the navigation event.
            myItemsBinding.optupScore.manageScore.setOnClickListener(v -> {
                context.startActivity(ManageScoreActivity.Companion.newIntent(context));
                myItemsBinding.optupScore.inlineUpdateMessage.getRoot().setVisibility(View.GONE);
                myItemsBinding.optupScore.separator.setVisibility(View.GONE);
                SharedPreferenceUtils.setShowManageScoreInlineMessage(context, false);
                new StartNavigateEvent("dashboard",
                        "dashboard my items",
                        "dashboard_manage score",
                        null).post();
            });
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view; myItemsBinding still refers to it.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleText(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Skips the base implementation. It re-arms the analytics flag and refills the existing
        // page from the stored household score.
        initialLoad = true;
        ScoreResponse householdScore = SharedPreferenceUtils.getScoreObject(context,
                "HOUSEHOLD_SCORE");
        updateMyItemsTab(householdScore);

    }

    @Override
    public int getCount() {
        return Tab.values().length;
    }

    private String getTitleText(int position) {
        // Position must be 0; any other value makes getByPosition return null, and the dereference
        // then throws.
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

        // A null tab is ignored, and initialLoad is left as it is.
        if (tab == null) {
            return;
        }

        // All four strip tab descriptions are rewritten on every selection. requireNonNull throws
        // if the strip has fewer than four tabs.
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(0)).setContentDescription("Purchases at-a-glance, heading, button");
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(1)).setContentDescription(DashboardUtils.getAccessibilityLabel("maintain", productMMMClass));
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(2)).setContentDescription(DashboardUtils.getAccessibilityLabel("moderate", productMMMClass));
        Objects.requireNonNull(dashboardItemsBinding.tabs.getTabAt(3)).setContentDescription(DashboardUtils.getAccessibilityLabel("minimize", productMMMClass));
        // Maps the strip position to the breakdown tab that chooses the colour and the analytics
        // name.
        BreakdownTabPagerAdapter.Tab tabSelected =
                BreakdownTabPagerAdapter.Tab.getByPosition(tab.getPosition());

        Resources resources = context.getResources();
        // Unselected text is always dark grey; only the selected colour and the indicator vary.
        int textColorUnselected = ResourcesCompat.getColor(resources,
                R.color.textColorDarkGrey, null);
        int textColorSelected;

        switch (tabSelected) {
            // BREAKDOWN uses the maintain colour, the same as MAINTAIN. For example, selecting
            // MINIMIZE sets both the indicator and the selected text to score_minimize.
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

        // The first selection after a load or refresh is silent. Later ones post "dashboard_"
        // followed by the tab's analytics name, with that name also passed as the last argument.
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
