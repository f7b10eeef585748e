package com.taltelin.mobile.healthyshopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.networking.NetworkOauthApis;
import com.taltelin.mobile.networking.oauth.OauthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HealthyShopperApplicationTest {

    @Test
    public void onCreateHoldsTheEnvironmentBuildsTheNetworkModuleAndRegistersAnalytics() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(MobileEnvironment.LOCAL, MobileEnvironmentHolder.getInstance().getMobileEnvironment());

        NetworkOauthApis oauthApis = HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis();
        oauthApis.saveOauthTokenFromKeyStorePref(new OauthToken("access-1", "refresh-1", "scope", 60, "Bearer"));
        assertEquals("refresh-1", oauthApis.getOauthTokenFromKeyStorePref().getRefreshToken());
        String stored = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("taltelinOauthToken", "");
        assertFalse(stored.isEmpty() || stored.contains("access-1"));

        new PageViewEvent("Dashboard", "Household Score").post();
        assertTrue(ShadowLog.getLogsForTag("SiteCatalystHandler").stream().anyMatch(log -> log.msg.equals("State:household score")));
    }
}
