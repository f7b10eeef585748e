package com.taltelin.mobile.healthyshopper.ui.favorites;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.Snackbars;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {
    private static final String ANA = "ana@example.com";
    private static final String WHOLE_MILK = "0001111050123";
    private static final String ALMOND_MILK = "0004138700212";

    @Test
    public void heartedProductsAreListedSentToCartAndRemovedWithUndo() {
        Screens.signIn(ANA, "greens123", "taltelin");
        new HeartRepository(RuntimeEnvironment.getApplication()).heartProducts(List.of(WHOLE_MILK, ALMOND_MILK));
        LandingActivity landing = Screens.landingAt(3);
        RecyclerView list = landing.findViewById(R.id.favorites_recycler);
        Await.until(() -> list.getAdapter().getItemCount() == 2);

        // Manage: select all, send them to the cart, then undo.
        Shadows.shadowOf(landing).clickMenuItem(R.id.manage);
        Await.until(() -> landing.findViewById(R.id.select_all) != null);
        landing.findViewById(R.id.select_all).performClick();
        Await.until(() -> landing.findViewById(R.id.send_all_to_cart).isEnabled());
        landing.findViewById(R.id.send_all_to_cart).performClick();
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).keySet().equals(Set.of(WHOLE_MILK, ALMOND_MILK)));
        Snackbars.undo(landing);
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).isEmpty());

        // Remove the selection from the favourites, then undo.
        landing.findViewById(R.id.remove_from_favorite).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        Snackbars.undo(landing);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getChildCount());
    }
}
