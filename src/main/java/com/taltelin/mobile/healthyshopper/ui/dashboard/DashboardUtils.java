/*
 * Static helpers that fill the dashboard score card and trend chart from a ScoreResponse, share a
 * generated score screenshot, and build accessibility text. updateOptUPScore wires the share
 * button to shareOptUPScoreScreenshot. That method generates the image, stores it under FILE_NAME
 * and shares it, and reports failures in a snackbar.
 */
package com.taltelin.mobile.healthyshopper.ui.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.domain.ProductMMMClass;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreHistory;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse;
import com.taltelin.mobile.healthyshopper.databinding.LayoutOptupScoreBinding;
import com.taltelin.mobile.healthyshopper.databinding.LayoutOptupScoreTrendingBinding;
import com.taltelin.mobile.healthyshopper.ui.receipts.ReceiptPurchasesActivity;
import com.taltelin.mobile.util.ShareScoreUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class DashboardUtils {

	private static final String LOG_TAG = "DashboardUtils";
	private static final String FILE_NAME = "MyOptupScore";

	/**
	 * Returns without change when context is null. score and binding are dereferenced without
	 * checks.
	 */
	public static void updateOptUPScore(Context context, ScoreResponse score, LayoutOptupScoreBinding binding) {

		if (context == null) {
			return;
		}

		binding.scoreCardScore.setText(String.valueOf(score.overallScore));
		binding.scoreCardGraph.setMarkerValue(score.overallScore);
		binding.scoreCardGraph.setTargetValue(score.goalScore);
		// For example, receiptCount 3 and productCount 12 select the plural forms for 3 and 12 and
		// join the two strings with one space.
		binding.scoreCardItemCount.setText(String.format("%s %s",
				context.getResources().getQuantityString(R.plurals.number_of_receipts, score.receiptCount, score.receiptCount),
				context.getResources().getQuantityString(R.plurals.number_of_products, score.productCount, score.productCount)));

		binding.scoreShareButton.setOnClickListener(v -> {
			shareOptUPScoreScreenshot(context, binding, score);
			new StartNavigateEvent("dashboard", "Dashboard", "dashboard_share", null).post();
		});

		binding.viewPurchases.setOnClickListener(v -> {
			context.startActivity(ReceiptPurchasesActivity.newIntent(context));
			new StartNavigateEvent("dashboard", "dashboard all items", "dashboard_view all purchases", null).post();
		});
	}

	public static void updateOptUPScoreTrending(Context context, ScoreResponse score, LayoutOptupScoreTrendingBinding binding) {
		List<ScoreHistory> historyList = score.getHistory();
		if (binding != null && historyList != null && context != null) {
			binding.optupTrendChart.setTargetValue(score.goalScore);
			// Sorts the list returned by getHistory in place, oldest end date first, before the
			// chart receives it.
			Collections.sort(historyList, (o1, o2) -> o1.getEndDate().compareTo(o2.getEndDate()));
			binding.optupTrendChart.setHouseholdHistory(historyList);
		}
	}

	public static void shareOptUPScoreScreenshot(Context context, LayoutOptupScoreBinding binding, ScoreResponse score) {
		if (context == null)
			return;

		try {
			ShareScoreUtils.shareScreenshot(context,
					ShareScoreUtils.storeScreenshot(context, ShareScoreUtils.generateScreenshot(context, score), FILE_NAME));
		} catch (IOException | ActivityNotFoundException e) {
			Log.e(LOG_TAG, "Error", e);
			// An IOException means creating or storing the image failed. An
			// ActivityNotFoundException means no activity could handle sharing. The message shown
			// is chosen accordingly.
			Snackbar.make(binding.scoreCardScore, e instanceof IOException ? context.getString(R.string.error_screenshot_creation) : context.getString(R.string.error_screenshot_sharing), Snackbar.LENGTH_LONG).show();
		}
	}

	/**
	 * Acts only when the pager has child views and is already on the first page, setting item 0
	 * again; in all other cases it does nothing.
	 */
	public static void setCurrentTabForPagersForAccessibilityPurpose(ViewPager viewPager) {
		if (viewPager.getChildCount() > 0 && viewPager.getCurrentItem() == 0) {
			viewPager.setCurrentItem(0);
		}
	}

	public static String getAccessibilityLabel(String label, ProductMMMClass mmmClass) {
		// Looks up the class detail for label twice and joins low and high; for example, low 10
		// and high 20 give "10-20, button".
		return mmmClass.getMMMClassDetail(label).getLow() + "-" + mmmClass.getMMMClassDetail(label).getHigh() + ", button";
	}
}
