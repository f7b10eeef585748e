package com.taltelin.mobile.healthyshopper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.entities.Heart;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final HealthyShopperRoomDatabase database = HealthyShopperRoomDatabase.getDatabase(app);

    @Before
    public void signedInWithAFavourite() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        SharedPreferenceUtils.doAgree(app);
        new HeartRepository(app).heartProduct("0001111041700");
        Await.until(() -> hearts() == 1);
    }

    private long hearts() {
        try (Cursor rows = database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + Heart.TABLE)) {
            rows.moveToFirst();
            return rows.getLong(0);
        }
    }

    private void assertSignedOutAndBackAtTheStart(LandingActivity landing) {
        Await.until(() -> landing.isFinishing());
        assertNull(SharedPreferenceUtils.getUserObject(app));
        Await.until(() -> hearts() == 0);
        Intent restart = Screens.next(landing);
        assertEquals(GatekeeperActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void theAccountsSignOutEndsTheSession() {
        LandingActivity landing = Screens.landingAt(4);
        landing.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sign_out));
        assertSignedOutAndBackAtTheStart(landing);
    }

    @Test
    public void aRefusalFromTheServerSignsOut() {
        TestHealthyShopperApplication.server().expireSessions();
        assertSignedOutAndBackAtTheStart(Screens.landingAt(0));
    }
}
