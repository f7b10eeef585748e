/*
 * Keeps a local Room copy of the discover categories and products, and refreshes it from the
 * network at most once per week unless a refresh is forced. fetchDiscoverData checks an expiry
 * stored in shared preferences and calls DiscoverService. On a non-empty reply it renews the
 * expiry and hands the reply to DiscoverProductInsertTask, which rewrites the tables off the main
 * thread. Readers observe LiveData from the DAOs, so they see new rows once the task's inserts
 * land. Loading, error and unauthorized states go out through the inherited isLoading, errorMsg
 * and isUnAuthorized.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.taltelin.mobile.healthyshopper.data.domain.DiscoverWrapper;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverCategoryDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverCategory;
import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverProduct;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.service.retrofit.DiscoverService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiscoverRepository extends BaseRepository {
    private ProductDao productDao;
    private DiscoverCategoryDao discoverCategoryDao;
    private DiscoverProductDao discoverProductDao;
    /**
     * Obtained once in the constructor; the same LiveData keeps emitting as the insert task
     * rewrites the category table.
     */
    private LiveData<List<String>> discoverCategories;
    private Context context;
    /**
     * Seven days in milliseconds (604,800,000), added to the fetch time to form the stored expiry.
     */
    private static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(7);

    public LiveData<List<String>> getDiscoverCategories() {
        return discoverCategories;
    }

    public DiscoverRepository(Context context) {
        super(context);
        HealthyShopperRoomDatabase db = HealthyShopperRoomDatabase.getDatabase(context);
        this.productDao = db.getProductDao();
        this.discoverCategoryDao = db.getDiscoverCategoryDao();
        this.discoverProductDao = db.getDiscoverProductDao();
        discoverCategories = discoverCategoryDao.getDiscoverCategories();
        this.context = context;
    }

    /**
     * Goes to the network only when forceRefresh is set or the stored expiry, CACHE_DURATION after
     * the last fetch, has passed. Otherwise nothing is emitted and observers keep the
     * cached rows.
     */
    public void fetchDiscoverData(boolean forceRefresh) {
        long expiresAt = SharedPreferenceUtils.getDiscoverTimestamp(context);
        // The preference holds an expiry, not a fetch time. After a fetch at time T it holds T
        // plus seven days, so at T plus three days the difference is negative and the network is
        // skipped.
        if (forceRefresh || System.currentTimeMillis() - expiresAt > 0L) {
            isLoading.setValue(true);
            DiscoverService discoverService = new DiscoverService(HealthyShoppingRetrofit.provideHealthyShopperApi());
            discoverService.getDiscoverProducts(context, new ServiceCallback<DiscoverWrapper>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    isLoading.setValue(false);
                    errorMsg.setValue(errorMessage);
                }
                @Override
                public void onSuccess(DiscoverWrapper response) {
                    isLoading.setValue(false);
                    // The expiry is renewed only for a reply with at least one category, so an
                    // empty reply keeps the old expiry and the next call fetches again.
                    if (response != null && !response.getData().getCategories().isEmpty()) {
                        SharedPreferenceUtils.setDiscoverTimestamp(context, System.currentTimeMillis() + CACHE_DURATION);
                        new DiscoverProductInsertTask(context, productDao, discoverProductDao, discoverCategoryDao).execute(response);
                    }
                }
                @Override
                public void onUnAuthorized(String message) {
                    isLoading.setValue(false);
                    isUnAuthorized.setValue(true);
                }
            });
        }
    }


    /**
     * Replaces the stored discover data with one reply; only response[0] is read, so exactly one
     * DiscoverWrapper should be passed to execute.
     */
    public static class DiscoverProductInsertTask extends AsyncTask<DiscoverWrapper, Void, Void> {
        private ProductDao productDao;
        private DiscoverProductDao discoverProductDao;
        private DiscoverCategoryDao discoverCategoryDao;
        private OptUPVariable optUPVariable;

        protected DiscoverProductInsertTask(Context context, ProductDao productDao, DiscoverProductDao discoverProductDao, DiscoverCategoryDao discoverCategoryDao) {
            this.productDao = productDao;
            this.discoverProductDao = discoverProductDao;
            this.discoverCategoryDao = discoverCategoryDao;
            // Read on the thread that builds the task, before execute, and later passed to the
            // expiry check for each cached product.
            this.optUPVariable = SharedPreferenceUtils.getOptUPVariables(context);
        }

        @Override
        protected Void doInBackground(DiscoverWrapper... response) {
            // Categories are cleared before the new ones are built, so categories missing from the
            // reply disappear; discover products are not deleted here.
            discoverCategoryDao.deleteAll();
            DiscoverWrapper discoverWrapper = response[0];
            List<DiscoverCategory> categories = new ArrayList<>();
            List<DiscoverProduct> discoverProducts = new ArrayList<>();
            List<Product> productsToBeDeleted = new ArrayList<>();
            for (DiscoverCategory category : discoverWrapper.getData().getCategories()) {
                // A fresh category carrying only the title is stored, not the parsed object with
                // its product list.
                categories.add(new DiscoverCategory(category.getTitle()));
                for (DiscoverProduct product : category.getProducts()) {
                    // Each product is tagged with its category title so the per-category DAO
                    // queries can find it.
                    product.category = category.getTitle();
                    discoverProducts.add(product);
                    Product product1 = productDao.findByUpc(product.upc);
                    // The cached product for this UPC may be null if it was never stored. It is
                    // checked against the OptUP settings, and an expired one is queued as a new
                    // Product built from only the UPC.
                    if (ProductUtils.isProductExpired(optUPVariable, product1)) {
                        productsToBeDeleted.add(new Product(product.upc));
                    }
                }

            }
            // All writes happen after the loop: first the UPC-only product rows, then the
            // categories, then the discover products.
            productDao.insert(productsToBeDeleted.toArray(new Product[0]));
            discoverCategoryDao.insert(categories.toArray(new DiscoverCategory[0]));
            discoverProductDao.insert(discoverProducts.toArray(new DiscoverProduct[0]));
            return null;
        }
    }

    public LiveData<List<String>> getRandomUpcForCategory(String category) {
        // Delegates to the DAO, which returns the UPC list for one category as LiveData.
        return discoverProductDao.getRandomProductUpcForCategory(category);
    }

    public LiveData<List<Product>> getDiscoverProductWithDetail(String category, List<String> upcList) {
        // Returns full Product rows for the given category and UPC list, as selected by the DAO
        // query.
        return discoverProductDao.getDiscoverProductsWithDetail(category, upcList);
    }
}
