package com.taltelin.mobile.healthyshopper.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.AnalyticsBus;
import com.taltelin.mobile.analytics.sitecatalyst.TestAnalyticsInstance;
import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ConfigRepository;
import com.taltelin.mobile.healthyshopper.ui.preference.PreferenceManagementActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void aChangedPreferenceReachesSiteCatalystAdobeAndFirebase() {
        SiteCatalystHandler handler = new SiteCatalystHandler(app);
        handler.setAnalyticsInstance(TestAnalyticsInstance.getInstance(app, "analytics_production"));
        try {
            new ConfigRepository(app).fetchConfigFromFireBase();
            Await.until(() -> !SharedPreferenceUtils.getConfig(app).getPreferences().isEmpty());
            ShadowLog.clear();
            ActivityController<PreferenceManagementActivity> screen = Robolectric.buildActivity(
                    PreferenceManagementActivity.class, PreferenceManagementActivity.buildIntent(app, false)).setup().visible();
            RecyclerView list = screen.get().findViewById(R.id.preference_list);
            Await.until(() -> list.getChildCount() > 1);
            list.getChildAt(1).findViewById(R.id.pref_switch).performClick();
            screen.pause().stop().destroy();

            assertTrue(logged("TestAnalyticsInstance", "Action:update preferences"));
            assertTrue(logged("TestAnalyticsInstance", "dietaryPreferences:gluten free_true"));
            assertTrue(logged("FirebaseAnalytics", "update_preferences component=dietary tags dietaryPreferences=gluten free_true"));
            // The Adobe library queues its hit on its own thread.
            Await.until(() -> logged("ADBMobile", "appSection=profile&appSubSection=personalize"));
            assertTrue(logged("ADBMobile", "dietaryPreferences=gluten%20free_true"));
        } finally {
            AnalyticsBus.getInstance().unregister(handler);
        }
    }
}
