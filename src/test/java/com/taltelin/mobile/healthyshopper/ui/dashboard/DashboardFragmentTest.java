package com.taltelin.mobile.healthyshopper.ui.dashboard;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.taltelin.mobile.components.TricolorCircle;
import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Test
    public void theDashboardShowsTheHouseholdScoreItsTrendAndBreakdownThenTabsOnceTheScoreIsManaged() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Screens.landingAt(0);
        View root = landing.getWindow().getDecorView();
        Await.until(() -> text(root, R.id.score_card_score).equals("715") && root.findViewById(R.id.maintain_circle) != null);

        assertEquals(View.GONE, root.findViewById(R.id.tabs).getVisibility());
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("3 receipts 22 items", text(root, R.id.score_card_item_count));
        assertTrue(root.findViewById(R.id.optup_score_trend).getContentDescription().toString()
                .matches("My score trend,  Sep \\d+ 715,  Sep \\d+ 723,  Aug \\d+ 747"));
        TricolorCircle breakdown = root.findViewById(R.id.purchase_breakdown_graph);
        assertEquals(73, breakdown.getPercentage1());
        assertEquals(9, breakdown.getPercentage2());
        assertEquals(18, breakdown.getPercentage3());
        assertEquals(landing.getColor(R.color.score_minimize), breakdown.getColor3());
        assertEquals("73%", root.findViewById(R.id.maintain_circle).getContentDescription());
        assertEquals("41-70", text(root, R.id.purchase_moderate_title_values));

        // After the score is managed the dashboard shows tabs: the user's own score and the household's.
        SharedPreferenceUtils.setShowDashboardWithTabs(RuntimeEnvironment.getApplication(), false);
        View tabbed = Screens.landingAt(0).getWindow().getDecorView();
        Await.until(() -> text(tabbed, R.id.score_card_score).equals("715"));
        assertEquals(View.VISIBLE, tabbed.findViewById(R.id.tabs).getVisibility());
        assertEquals(2, ((ViewPager) tabbed.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
