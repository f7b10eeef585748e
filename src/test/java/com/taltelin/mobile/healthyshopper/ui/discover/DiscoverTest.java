package com.taltelin.mobile.healthyshopper.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.UserSteps;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.discover.adapter.DiscoverCategoryAdapter.CategoryViewHolder;
import com.taltelin.mobile.healthyshopper.ui.discover.adapter.DiscoverProductAdapter.DiscoverProductViewHolder;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The first row once its products have come, with their details, from the server. */
    private static CategoryViewHolder firstRowShown(RecyclerView rows) {
        Await.until(() -> {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
            return row instanceof CategoryViewHolder && ((CategoryViewHolder) row).adapter.getItemCount() == 9
                    && ((CategoryViewHolder) row).productCards.findViewHolderForAdapterPosition(0) != null
                    && ((DiscoverProductViewHolder) ((CategoryViewHolder) row).productCards
                    .findViewHolderForAdapterPosition(0)).product != null;
        });
        return (CategoryViewHolder) rows.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void discoverShowsRowsOfProductsPerCategoryAndATapOpensTheProduct() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        CategoryViewHolder row = firstRowShown(landing.findViewById(R.id.category_rows));

        // Nine products a row, one of each kind, chosen for the day and kept for it.
        Map<String, List<String>> chosen = SharedPreferenceUtils.getPrefDiscoverCategoryProductMap(app);
        assertEquals(Set.of("Better for you breakfast", "Smart snacks", "Thirst quenchers"), chosen.keySet());
        chosen.values().forEach(upcs -> assertEquals(9, upcs.size()));
        assertEquals(new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()),
                SharedPreferenceUtils.getPrefDiscoverProductRefreshDate(app));

        UserSteps.tap(row.productCards, 1);
        DiscoverProductViewHolder card = (DiscoverProductViewHolder) row.productCards.findViewHolderForAdapterPosition(1);
        String title = ((TextView) row.itemView.findViewById(R.id.row_title)).getText().toString();
        assertTrue(chosen.get(title).contains(card.product.upc));
        Intent detail = shadowOf(landing).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(card.product.upc, detail.getStringExtra("EXTRA_UPC"));
    }

    @Test
    public void helpExplainsAProductOnScreen() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        CategoryViewHolder row = firstRowShown(landing.findViewById(R.id.category_rows));
        DiscoverProductViewHolder first = (DiscoverProductViewHolder) row.productCards.findViewHolderForAdapterPosition(0);

        shadowOf(landing).clickMenuItem(R.id.menu_help);
        Intent help = shadowOf(landing).getNextStartedActivity();
        assertEquals(first.product.upc, help.getStringExtra("EXTRA_UPC"));
        DiscoverHelpActivity screen = Robolectric.buildActivity(DiscoverHelpActivity.class, help).setup().get();
        TextView description = screen.findViewById(R.id.product_description);
        Await.until(() -> first.product.cficDescription.equals(description.getText().toString()));
        assertEquals(String.valueOf((int) first.product.healthScore),
                ((TextView) screen.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void theDietitianAndWellnessLinksOpenTheirPages() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        RecyclerView rows = landing.findViewById(R.id.category_rows);
        // The app's settings turn the dietitian offer on; the rows get its header.
        SharedPreferenceUtils.setOptUPVariables(app, "{\"feature_enabled_free_telenutrition\":true}");
        Await.until(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.schedule_appointment) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.schedule_appointment).performClick();
        assertEquals("https://www.thelittleclinic.com/dietitian?cid=mobile_optup_scheduledietician", browsed(landing));

        shadowOf(landing).clickMenuItem(R.id.menu_dietitian);
        Await.until(() -> landing.findViewById(R.id.wyw_link) != null);
        landing.findViewById(R.id.little_clinic_link).performClick();
        assertEquals(landing.getString(R.string.dietitian_little_clinic_link), browsed(landing));
        landing.findViewById(R.id.wyw_link).performClick();
        assertEquals("https://www.taltelin.com/d/wellnessyourway?cid=mobile_optup_wyw-learnmore", browsed(landing));
    }

    @Test
    public void aStoreChangedOnTheWebsiteIsFoundOnReturnAndTheRowsReload() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).setup().visible();
        LandingActivity landing = controller.get();
        RecyclerView rows = landing.findViewById(R.id.category_rows);
        firstRowShown(rows);
        TextView store = landing.findViewById(R.id.label_store_location);
        assertEquals("100 Main St", store.getText().toString());

        landing.findViewById(R.id.change_store).performClick();
        assertEquals("https://www.taltelin.com/account/emailSubscriptions", browsed(landing));
        TestHealthyShopperApplication.server().setPreferredStore("ana@example.com", "00410");
        RecyclerView.Adapter<?> before = rows.getAdapter();
        controller.pause().stop().restart().start().resume();

        Await.until(() -> "42 Hill Rd".equals(store.getText().toString()));
        assertEquals("00410", SharedPreferenceUtils.getUserObject(app).getPreferredStoreNumber());
        assertNotSame(before, rows.getAdapter());
        firstRowShown(rows);
    }

    private static String browsed(LandingActivity landing) {
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
