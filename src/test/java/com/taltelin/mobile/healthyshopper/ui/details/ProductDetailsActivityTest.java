package com.taltelin.mobile.healthyshopper.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.Snackbars;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ConfigRepository;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    private static final String ANA = "ana@example.com";
    private static final String WHOLE_MILK = "0001111050123";

    @Test
    public void theProductPageShowsItsScoreLabelAndBetterChoicesAndSavesAndAddsToCart() {
        Screens.signIn(ANA, "greens123", "taltelin");
        // The dietary tags' names come from the server's configuration, which the dashboard fetches first.
        new ConfigRepository(RuntimeEnvironment.getApplication()).fetchConfig(true);
        Await.until(() -> SharedPreferenceUtils.getConfig(RuntimeEnvironment.getApplication()) != null);
        Intent intent = ProductDetailsActivity.buildIntent(RuntimeEnvironment.getApplication(), "discover", "discover", 0, WHOLE_MILK);
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().visible().get();
        TextView description = detail.findViewById(R.id.product_description);
        Await.until(() -> "Whole Milk Gallon".contentEquals(description.getText()));
        assertEquals("52", ((TextView) detail.findViewById(R.id.product_score)).getText().toString());
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.nutrition_container) instanceof NutritionFragment);
        assertEquals("10%", ((TextView) detail.findViewById(R.id.total_fat_percent)).getText().toString());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.dietary_tags)).getChildCount());

        // The server's better-for-you alternates: the other milks that score higher.
        RecyclerView alternates = detail.findViewById(R.id.alternate_list);
        Await.until(() -> alternates.getAdapter().getItemCount() == 3);
        assertTrue(((View) alternates.getParent()).getTop() > 0); // the bottom sheet peeks from below the page

        TextView heart = detail.findViewById(R.id.add_to_favorites);
        heart.performClick();
        Await.until(() -> detail.getString(R.string.button_remove_from_favorites).contentEquals(heart.getText()));

        detail.findViewById(R.id.add_to_cart_btn).performClick();
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).containsKey(WHOLE_MILK));
        Snackbars.undo(detail);
        Await.until(() -> TestHealthyShopperApplication.server().basket(ANA).isEmpty());
    }
}
