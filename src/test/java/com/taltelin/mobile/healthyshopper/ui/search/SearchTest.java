package com.taltelin.mobile.healthyshopper.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.TestHealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.UserSteps;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ConfigRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ReceiptRepository;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.SearchViewModel;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The search screen, opened from the main screen's search box. */
    private static SearchActivity openSearch() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().visible().get();
        landing.findViewById(R.id.search_text).performClick();
        Intent intent = shadowOf(landing).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        Await.until(() -> ((Toolbar) search.findViewById(R.id.search_toolbar)).getMenu().findItem(R.id.menu_search) != null);
        return search;
    }

    private static SearchView box(SearchActivity search) {
        return (SearchView) ((Toolbar) search.findViewById(R.id.search_toolbar)).getMenu()
                .findItem(R.id.menu_search).getActionView();
    }

    /** The descriptions of the products the list shows, top to bottom. */
    private static List<String> shown(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        List<String> names = new ArrayList<>();
        if (search.findViewById(R.id.search_swipe_to_refresh).isShown()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((Product) list.getChildAt(i).getTag(R.id.product_detail)).cficDescription);
            }
        }
        return names;
    }

    /** The user's finger drags the list up. */
    private static void drag(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 80, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    private static String label(SearchActivity search) {
        View label = search.findViewById(R.id.label_text);
        return label.isShown() ? ((TextView) label).getText().toString() : "";
    }

    @Test
    public void searchShowsServerPagesAsTheUserScrollsTheCacheForShortQueriesAndOpensTheProduct() {
        TestHealthyShopperApplication.server().setSearchPageSize(3);
        SearchActivity search = openSearch();

        box(search).setQuery("milk", true);
        Await.until(() -> shown(search).size() == 3);
        assertEquals(List.of("Simple Truth Organic 1% Lowfat Milk", "Whole Milk Gallon", "Chocolate Reduced Fat Milk"),
                shown(search));
        // The user drags to the end of the list: the next page is offered.
        RecyclerView list = search.findViewById(R.id.search_recycler_view);
        View more = search.findViewById(R.id.see_more_results);
        assertFalse(more.isShown());
        drag(list);
        assertTrue(more.isShown());
        more.performClick();
        Await.until(() -> shown(search).size() == 2);
        assertEquals(List.of("Unsweetened Almond Milk", "Oat Milk Original"), shown(search));
        drag(list);
        assertFalse(more.isShown());

        box(search).setQuery("kale", true);
        Await.until(() -> label(search).equals("No results for kale"));
        assertEquals(List.of(), shown(search));

        // Fewer than three letters: the products already on the phone, even with the server gone.
        TestHealthyShopperApplication.server().stop();
        box(search).setQuery("lo", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Await.until(() -> !shown(search).isEmpty());
        assertEquals(List.of("Simple Truth Organic 1% Lowfat Milk"), shown(search));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        while (!ProductDetailsActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(search).getNextStartedActivity();
        }
        assertEquals("0001111041700", detail.getStringExtra("EXTRA_UPC"));

        box(search).setQuery("oats", true);
        Await.until(() -> search.findViewById(R.id.retry_button).isShown());
        assertEquals(List.of(), shown(search));
    }

    @Test
    public void aDietaryTagFiltersTheSignedInUsersRecentPurchasesAndAGuestIsToldToSignIn() {
        // The tags from Remote Config, as the dashboard fetches them; the shopper's pick, as the preferences screen
        // stores it.
        ConfigRepository config = new ConfigRepository(app);
        config.fetchConfigFromFireBase();
        Await.until(() -> Boolean.FALSE.equals(config.isLoading().getValue()));
        SharedPreferenceUtils.selectPreferenceFlag(app, "vegan", true);

        SearchActivity guest = openSearch();
        UserSteps.tap(guest.findViewById(R.id.dietary_tags_recycler_view), 0);
        assertEquals("Sign in to see your recent purchases that are Vegan.", label(guest));
        assertEquals(List.of(), shown(guest));

        Screens.signIn("ana@example.com", "greens123", "taltelin");
        ReceiptRepository receipts = new ReceiptRepository(app, null);
        receipts.fetchReceipt(true);
        Await.until(() -> Boolean.FALSE.equals(receipts.isLoading().getValue()));
        SearchActivity search = openSearch();
        SearchViewModel model = new ViewModelProvider(search).get(SearchViewModel.class);
        Await.until(() -> model.recentPurchases.size() == 13);
        UserSteps.tap(search.findViewById(R.id.dietary_tags_recycler_view), 0);
        Await.until(() -> !shown(search).isEmpty());
        assertEquals(List.of("Bananas", "Red Delicious Apples", "Sparkling Water Lime"), shown(search).subList(0, 3));
        assertEquals(9, ((RecyclerView) search.findViewById(R.id.search_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedSearchScreenSearchesItsQueryAgain() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup().visible();
        Await.until(() -> ((Toolbar) controller.get().findViewById(R.id.search_toolbar)).getMenu().hasVisibleItems());
        box(controller.get()).setQuery("yogurt", true);
        Await.until(() -> shown(controller.get()).size() == 2);

        controller.recreate();
        Await.until(() -> shown(controller.get()).size() == 2);
        assertEquals("yogurt", box(controller.get()).getQuery().toString());
    }
}

