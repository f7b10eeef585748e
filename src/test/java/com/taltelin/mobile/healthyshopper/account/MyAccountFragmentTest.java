package com.taltelin.mobile.healthyshopper.account;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void aShopperOfAnotherBannerSeesThatBannersCardAndSite() {
        Screens.signIn("ben@example.com", "oats456", "fredmeyer");
        View root = Screens.landingAt(4).getWindow().getDecorView();
        Await.until(() -> !text(root, R.id.message).isEmpty());
        assertEquals("Your Rewards Card is managed at fredmeyer.com.", text(root, R.id.message));
    }
}
