package com.taltelin.mobile.healthyshopper.ui.purchase;

import static com.taltelin.mobile.healthyshopper.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasedActivityTest {

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.home_row_product_description));
        }
        return names;
    }

    @Test
    public void viewItemsOfAScoreClassListsThePurchasedProductsOfThatClass() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Screens.landingAt(0);
        View dashboard = landing.getWindow().getDecorView();
        Await.until(() -> text(dashboard, R.id.purchase_moderate_title_values).equals("41-70"));

        ((View) dashboard.findViewById(R.id.purchase_moderate_title_values).getParent())
                .findViewById(R.id.view_items_button).performClick();
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(PurchasedActivity.class.getName(), intent.getComponent().getClassName());
        PurchasedActivity purchased = Screens.start(PurchasedActivity.class, intent);
        assertEquals("Purchases 41-70", purchased.getSupportActionBar().getTitle());

        RecyclerView list = purchased.findViewById(R.id.home_fragment_recycler);
        Await.until(() -> list.getChildCount() == 1);
        assertEquals(List.of("Mild Cheddar Cheese"), names(list));
        assertEquals("2", text(list.getChildAt(0), R.id.home_row_product_quantity));
    }

    @Test
    public void aGuestsPurchasesTabListsWhatShoppersBuy() {
        LandingActivity landing = Screens.landingAt(2);
        RecyclerView list = landing.findViewById(R.id.home_fragment_recycler);
        Await.until(() -> list.getChildCount() > 0);
        assertFalse(names(list).get(0).isEmpty());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.sign_in_container).getVisibility());
    }
}
