/*
 * Supplies the four pages of a ViewPager showing a household score: an overall purchase breakdown
 * and one page each for the maintain, moderate and minimize classes. The constructor reads the
 * three classes' details (id, low-high range, target percentage) from shared preferences once and
 * keeps them. Each instantiateItem call, and each notifyDataSetChanged call, reads the score
 * object for the adapter's score type from preferences again and pushes its percentages into the
 * bound views. Bindings are held in fields so notifyDataSetChanged can refresh pages that were
 * already built, and a page position maps to a Tab through the enum ordinal. The class pages open
 * PurchasedActivity for their class id and post an analytics event.
 */
package com.taltelin.mobile.healthyshopper.ui.dashboard.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.household.HouseholdTabEvent;
import com.taltelin.mobile.healthyshopper.data.domain.ProductMMMClass;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.healthyshopper.databinding.MaintainTabBinding;
import com.taltelin.mobile.healthyshopper.databinding.MinimizeTabBinding;
import com.taltelin.mobile.healthyshopper.databinding.ModerateTabBinding;
import com.taltelin.mobile.healthyshopper.databinding.PurchaseBreakdownBinding;
import com.taltelin.mobile.healthyshopper.ui.purchase.PurchasedActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.Locale;

public class BreakdownTabPagerAdapter extends PagerAdapter {
    private static final String LOG_TAG = BreakdownTabPagerAdapter.class.getSimpleName();

    /**
     * Tab enum for dashboard tabs
     */
    public enum Tab {
        /**
         * Declaration order fixes each constant's ordinal and therefore its pager position:
         * BREAKDOWN is page 0, then MAINTAIN 1, MODERATE 2, MINIMIZE 3. The three class tabs share
         * one title format that getTitleText fills with that class's low and high values.
         */
        BREAKDOWN(R.string.household_tab_title_breakdown, R.layout.purchase_breakdown, R.string.household_tab_breakdown),
        MAINTAIN(R.string.household_tab_title_range, R.layout.maintain_tab, R.string.household_tab_maintain),
        MODERATE(R.string.household_tab_title_range, R.layout.moderate_tab, R.string.household_tab_moderate),
        MINIMIZE(R.string.household_tab_title_range, R.layout.minimize_tab, R.string.household_tab_minimize);

        @StringRes
        private final int titleRes;
        @LayoutRes
        private final int layoutRes;
        @StringRes
        private final int analyticsNameRes;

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
         * Linear search comparing ordinals; any position outside 0 to 3, e.g. -1 or 4, gives null.
         */
        @Nullable
        public static Tab getByPosition(int position) {
            for (Tab tab : Tab.values()) {
                if (tab.ordinal() == position) {
                    return tab;
                }
            }

            return null;
        }
    }

    /**
     * Binding of the most recently built page of each kind; each stays null until its page is
     * instantiated, and the update methods do nothing for a page whose binding is still null.
     */
    private MinimizeTabBinding minimizeTabBinding;
    private ModerateTabBinding moderateTabBinding;
    private MaintainTabBinding maintainTabBinding;
    private PurchaseBreakdownBinding purchaseBreakdownBinding;
    /**
     * Class details looked up in the constructor under the lowercase constant name, e.g.
     * "maintain"; they are not reread later, so titles and ranges keep the values read at
     * construction.
     */
    private ProductMMMClass.MMMClass maintainClass;
    private ProductMMMClass.MMMClass moderateClass;
    private ProductMMMClass.MMMClass minimizeClass;
    private String scoreType;
    private Context context;

    public BreakdownTabPagerAdapter(@NonNull Context context, @NonNull String scoreType) {
        Log.d(LOG_TAG, "BreakdownTabPagerAdapter() called with: context = [" + context + "]");
        this.context = context;
        // The three lookups below use this single snapshot of the class data.
        ProductMMMClass productMMMClass = SharedPreferenceUtils.getProductMMMClass(context);
        maintainClass = productMMMClass.getMMMClassDetail(Tab.MAINTAIN.toString().toLowerCase());
        moderateClass = productMMMClass.getMMMClassDetail(Tab.MODERATE.toString().toLowerCase());
        minimizeClass = productMMMClass.getMMMClassDetail(Tab.MINIMIZE.toString().toLowerCase());
        this.scoreType = scoreType;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d(LOG_TAG, "instantiateItem() called with: container = [" + container + "], position = [" + position + "]");
        View view = null;
        // The score is reread for each page, so a page instantiated later shows whatever score is
        // stored at that moment.
        ScoreResponse scoreObject = SharedPreferenceUtils.getScoreObject(context, scoreType);
        Tab tab = Tab.getByPosition(position);
        // Returns null without adding any view when the position has no tab or no score is stored
        // for this score type.
        if (tab == null || scoreObject == null) {
            return null;
        }

        switch (tab) {
            case BREAKDOWN:
                // Inflated with attachToRoot false; the view is attached explicitly by addView
                // after the switch.
                purchaseBreakdownBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        Tab.getByPosition(position).getLayoutRes(), container, false);
                view = purchaseBreakdownBinding.getRoot();
                updatePurchaseBreakdown(scoreObject);
                break;
            case MINIMIZE:
                minimizeTabBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        Tab.getByPosition(position).getLayoutRes(), container, false);
                view = minimizeTabBinding.getRoot();
                updateMinimizeTab(scoreObject);
                break;
            case MODERATE:
                moderateTabBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        Tab.getByPosition(position).getLayoutRes(), container, false);
                view = moderateTabBinding.getRoot();
                updateModerateTab(scoreObject);
                break;
            case MAINTAIN:
                maintainTabBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        Tab.getByPosition(position).getLayoutRes(), container, false);
                view = maintainTabBinding.getRoot();
                updateMaintainTab(scoreObject);
                break;
            default:
                throw new UnsupportedOperationException("Unknown tab position: " + position);
        }
        // The page view itself is the key handed back to the pager; isViewFromObject compares it
        // by identity and destroyItem removes it.
        container.addView(view);
        return view;
    }

    private void updatePurchaseBreakdown(@NonNull ScoreResponse scoreObject) {
        if (purchaseBreakdownBinding != null) {
            // Builds one spoken description holding all three percentages, each followed by its
            // class's low and high bounds.
            purchaseBreakdownBinding.breakdownContainer.setContentDescription(context.getString(R.string.purchases_breakdown_content,
                    scoreObject.overallMaintainPercent, maintainClass.getLow(), maintainClass.getHigh(),
                    scoreObject.overallModeratePercent, moderateClass.getLow(), moderateClass.getHigh(),
                    scoreObject.overallMinimizePercent, minimizeClass.getLow(), minimizeClass.getHigh()));
            // Graph slots 1, 2 and 3 receive the maintain, moderate and minimize percentages in
            // that order, each paired with its text label.
            purchaseBreakdownBinding.purchaseBreakdownGraph.setPercentage1(scoreObject.overallMaintainPercent);
            purchaseBreakdownBinding.maintainPct.setText(context.getString(R.string.household_percent, scoreObject.overallMaintainPercent));
            purchaseBreakdownBinding.purchaseBreakdownGraph.setPercentage2(scoreObject.overallModeratePercent);
            purchaseBreakdownBinding.moderatePct.setText(context.getString(R.string.household_percent, scoreObject.overallModeratePercent));
            purchaseBreakdownBinding.purchaseBreakdownGraph.setPercentage3(scoreObject.overallMinimizePercent);
            purchaseBreakdownBinding.minimizePct.setText(context.getString(R.string.household_percent, scoreObject.overallMinimizePercent));
        }
    }

    private void updateMaintainTab(ScoreResponse scoreObject) {
        // Skipped while the page is not built or when no maintain class was found in preferences.
        if (maintainTabBinding != null && maintainClass != null) {
            maintainTabBinding.viewItemsButton.setContentDescription(context.getString(R.string.maintain_tab_content,
                    scoreObject.overallMaintainPercent, maintainClass.getLow(), maintainClass.getHigh(),
                    maintainClass.getTargetPercentage()));

            // The circle shows the household's maintain percentage against the class target
            // percentage.
            maintainTabBinding.maintainCircle.setTarget(maintainClass.getTargetPercentage());
            maintainTabBinding.maintainCircle.setProgress(scoreObject.overallMaintainPercent);
            maintainTabBinding.maintainTargetText.setText(context.getString(R.string.dashboard_maintain_target_text,
                    maintainClass.getTargetPercentage()));
            maintainTabBinding.purchaseMaintainTitleValues.setText(getRangeText(maintainClass.getLow(), maintainClass.getHigh()));
            // The listener reads the class id when clicked, opening purchases filtered to the
            // maintain class.
            maintainTabBinding.viewItemsButton.setOnClickListener(view -> launchPurchasedActivity(maintainClass.getId()));
        }
    }

    private void updateModerateTab(ScoreResponse scoreObject) {
        // Same pattern as the maintain page, using the moderate class and the overall moderate
        // percentage.
        if (moderateTabBinding != null && moderateClass != null) {
            moderateTabBinding.viewItemsButton.setContentDescription(context.getString(R.string.moderate_tab_content,
                    scoreObject.overallModeratePercent, moderateClass.getLow(), moderateClass.getHigh(),
                    moderateClass.getTargetPercentage()));
            moderateTabBinding.moderateCircle.setTarget(moderateClass.getTargetPercentage());
            moderateTabBinding.moderateCircle.setProgress(scoreObject.overallModeratePercent);
            moderateTabBinding.moderateTargetText.setText(context.getString(R.string.dashboard_moderate_target_text,
                    moderateClass.getTargetPercentage()));
            moderateTabBinding.purchaseModerateTitleValues.setText(getRangeText(moderateClass.getLow(), moderateClass.getHigh()));
            moderateTabBinding.viewItemsButton.setOnClickListener(view -> launchPurchasedActivity(moderateClass.getId()));
        }
    }

    private void updateMinimizeTab(ScoreResponse scoreObject) {
        // Same pattern again for the minimize class and the overall minimize percentage.
        if (minimizeTabBinding != null && minimizeClass != null) {
            minimizeTabBinding.viewItemsButton.setContentDescription(context.getString(R.string.minimize_tab_content,
                    scoreObject.overallMinimizePercent, minimizeClass.getLow(), minimizeClass.getHigh(),
                    minimizeClass.getTargetPercentage()));
            minimizeTabBinding.minimizeCircle.setTarget(minimizeClass.getTargetPercentage());
            minimizeTabBinding.minimizeCircle.setProgress(scoreObject.overallMinimizePercent);
            minimizeTabBinding.minimizeTargetText.setText(context.getString(R.string.dashboard_mimize_target_text,
                    minimizeClass.getTargetPercentage()));
            minimizeTabBinding.purchaseMinimizeTitleValues.setText(getRangeText(minimizeClass.getLow(), minimizeClass.getHigh()));
            minimizeTabBinding.viewItemsButton.setOnClickListener(view -> launchPurchasedActivity(minimizeClass.getId()));
        }
    }

    /**
     * Opens the purchases screen for one class, titled from that class's range, then posts a tab
     * event whose two fields are both the class id lowercased under Locale.US, so the result does
     * not vary with the device locale.
     */
    private void launchPurchasedActivity(@NonNull String classId) {
        context.startActivity(PurchasedActivity.newIntent(context, classId, getPurchasesPageTitle(classId), scoreType));
        new HouseholdTabEvent(classId.toLowerCase(Locale.US), classId.toLowerCase(Locale.US)).post();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pairs with instantiateItem, which returned the page view as its key object.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleText(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Does not call the superclass, so the pager is not asked to re-query its pages; existing page
     * views are updated in place instead, and each update skips a page whose binding is still
     * null.
     */
    @Override
    public void notifyDataSetChanged() {
        ScoreResponse scoreObject = SharedPreferenceUtils.getScoreObject(context, scoreType);
        updatePurchaseBreakdown(scoreObject);
        updateMinimizeTab(scoreObject);
        updateModerateTab(scoreObject);
        updateMaintainTab(scoreObject);
    }

    @Override
    public int getCount() {
        // Fixed at four, one page per Tab constant.
        return Tab.values().length;
    }

    /**
     * BREAKDOWN's title takes no format arguments; each class tab fills the shared format with its
     * low and high, e.g. a class with low 20 and high 60 passes 20 and 60. A position matching no
     * tab gives an empty title.
     */
    private String getTitleText(int position) {
        String title = "";
        if (position == Tab.BREAKDOWN.ordinal()) {
            title = context.getString(Tab.getByPosition(position).getTitleRes());
        } else if (position == Tab.MINIMIZE.ordinal()) {
            title = context.getString(Tab.getByPosition(position).getTitleRes(), minimizeClass.getLow(), minimizeClass.getHigh());
        } else if (position == Tab.MODERATE.ordinal()) {
            title = context.getString(Tab.getByPosition(position).getTitleRes(), moderateClass.getLow(), moderateClass.getHigh());
        } else if (position == Tab.MAINTAIN.ordinal()) {
            title = context.getString(Tab.getByPosition(position).getTitleRes(), maintainClass.getLow(), maintainClass.getHigh());
        }
        return title;
    }

    /**
     * Produces the purchased label, a space, then the class range, e.g. a class with range 0 to 40
     * gives the label followed by " 0-40". Ids are compared ignoring case, and an id matching
     * neither maintain nor moderate takes the minimize range.
     */
    @NonNull
    private String getPurchasesPageTitle(String classId) {
        StringBuilder purchases = new StringBuilder();
        purchases.append(context.getString(R.string.navigation_purchased));
        purchases.append(" ");
        if (maintainClass.getId().equalsIgnoreCase(classId)) {
            purchases.append(maintainClass.getLow());
            purchases.append("-");
            purchases.append(maintainClass.getHigh());
        } else if (moderateClass.getId().equalsIgnoreCase(classId)) {
            purchases.append(moderateClass.getLow());
            purchases.append("-");
            purchases.append(moderateClass.getHigh());
        } else {
            purchases.append(minimizeClass.getLow());
            purchases.append("-");
            purchases.append(minimizeClass.getHigh());
        }

        return purchases.toString();
    }

    /**
     * Joins the bounds with a hyphen and no spaces, e.g. 20 and 60 give "20-60".
     */
    private String getRangeText(int min, int max) {
        return min + "-" + max;
    }

    /**
     * Gives the animator a 500 ms duration and starts it at once.
     */
    @SuppressWarnings("unused")
    private void animate(ObjectAnimator animator) {
        animator.setDuration(500);
        animator.start();
    }
}
