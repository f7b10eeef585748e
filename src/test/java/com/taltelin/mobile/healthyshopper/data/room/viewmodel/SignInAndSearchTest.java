package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAndSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T> AtomicReference<T> watch(LiveData<T> data) {
        AtomicReference<T> seen = new AtomicReference<>();
        data.observeForever(seen::set);
        return seen;
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        LoginViewModel login = new LoginViewModel(app);
        AtomicReference<Boolean> unauthorized = watch(login.isUnAuthorizedProfileRequest());
        login.authenticateUser("ana@example.com", "wrong", "taltelin");
        Await.until(() -> Boolean.TRUE.equals(unauthorized.get()));
        assertNull(SharedPreferenceUtils.getUserObject(app));

        AtomicReference<Boolean> signedIn = watch(login.isSuccessfulLogin());
        login.authenticateUser("ana@example.com", "greens123", "taltelin");
        Await.until(() -> Boolean.TRUE.equals(signedIn.get()));
        assertEquals("00353", SharedPreferenceUtils.getUserObject(app).getPreferredStoreNumber());

        AtomicReference<Boolean> scored = watch(login.isSuccessfulScoreResponse());
        login.fetchScore();
        Await.until(() -> Boolean.TRUE.equals(scored.get()));
        assertTrue(SharedPreferenceUtils.getScoreObject(app, "HOUSEHOLD_SCORE").overallScore > 0);
    }

    @Test
    public void searchingMilkBringsTheMatchingProductsBestScoreFirst() {
        SearchViewModel search = new SearchViewModel(app);
        AtomicReference<ProductWrapper> results = watch(search.getServerSearchResult());
        search.searchProduct("milk", 0);
        Await.until(() -> results.get() != null);

        List<String> names = new ArrayList<>();
        for (Product product : ProductUtils.sortByHealthScore(results.get().getProducts())) {
            names.add(product.cficDescription);
        }
        assertEquals(List.of("Unsweetened Almond Milk", "Simple Truth Organic 1% Lowfat Milk", "Oat Milk Original",
                "Whole Milk Gallon", "Chocolate Reduced Fat Milk"), names);
    }
}
