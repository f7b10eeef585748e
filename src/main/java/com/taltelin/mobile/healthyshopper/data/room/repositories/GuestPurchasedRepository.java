/*
 * Syncs the guest's purchased-product history from the network into Room page by page, and exposes
 * it as LiveData, optionally filtered by a class value. fetchPurchased decides whether to call
 * GuestPurchasedService and stores the paging info and the server's update date in shared
 * preferences. It passes non-empty product pages to PurchasedProductTask, which writes Product and
 * Purchased rows in the background. Page 0 first clears the purchased table, so page 0 should be
 * requested before later pages. Page info is published through getPageInfo, and loading, error and
 * unauthorized states through the inherited fields.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.PageInfo;
import com.taltelin.mobile.healthyshopper.data.domain.ProductResponseMetaData;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.PurchasedDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Purchased;
import com.taltelin.mobile.healthyshopper.service.retrofit.GuestPurchasedService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuestPurchasedRepository extends BaseRepository {
    private PurchasedDao purchasedDao;
    private ProductDao productDao;
    private LiveData<List<Product>> purchasedProducts;
    private MutableLiveData<PageInfo> pageInfo = new MutableLiveData<>();
    private static String LOG_TAG = "GuestPurchasedRepository";
    /**
     * Twelve hours in milliseconds (43,200,000), added to the time of a successful fetch to form
     * the stored expiry.
     */
    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(12);

    public GuestPurchasedRepository(Context context, String mmmClass) {
        super(context);
        HealthyShopperRoomDatabase db = HealthyShopperRoomDatabase.getDatabase(context);
        purchasedDao = db.getPurchasedDao();
        productDao = db.getProductDao();
        // TextUtils.isEmpty treats null and an empty string alike and selects the unfiltered
        // query; otherwise the class is lowercased before filtering.
        purchasedProducts = TextUtils.isEmpty(mmmClass) ? purchasedDao.getPurchased() : purchasedDao.getPurchasedByMmmClass(mmmClass.toLowerCase());
    }

    public void fetchPurchased(boolean forceRefresh, int pageNumber) {
        Log.d(LOG_TAG, "fetching page " + pageNumber);
        long expiresAt = SharedPreferenceUtils.getPurchasedTimestamp(context);
        // Only page 0 honours the cache: any later page always goes to the network. Page 0 does so
        // when forced or once the stored expiry has passed; for example, after a fetch at noon,
        // page 0 waits until midnight.
        if (forceRefresh || pageNumber > 0 || System.currentTimeMillis() - expiresAt > 0L) {
            isLoading.setValue(true);
            GuestPurchasedService purchasedService = new GuestPurchasedService(HealthyShoppingRetrofit.provideHealthyShopperApi());
            purchasedService.fetchPurchased(context, pageNumber, new ServiceCallback<ProductWrapper>() {
                @Override
                public void onError(ErrorMessage error) {
                    isLoading.setValue(false);
                    errorMsg.setValue(error);
                }

                @Override
                public void onSuccess(ProductWrapper response) {
                    isLoading.setValue(false);
                    if (response != null) {
                        ProductResponseMetaData meta = response.getProductResponseMetaData();
                        List<Product> products = response.getProducts();
                        // Page info is saved as well as posted so it can be restored when a later
                        // reply comes back null.
                        if (meta != null) {
                            PageInfo pageInfo = new PageInfo(meta.getPageNumber(), meta.getTotalPages());
                            SharedPreferenceUtils.setPurchasedPageInfo(context, pageInfo);
                            GuestPurchasedRepository.this.pageInfo.setValue(pageInfo);
                            if(meta.getDateUpdated() != null) {
                                SharedPreferenceUtils.setPurchasedDate(context, meta.getDateUpdated());
                            }
                        }
                        // Any non-empty page, not only page 0, pushes the expiry twelve hours
                        // forward.
                        if (!products.isEmpty()) {
                            SharedPreferenceUtils.setPurchasedTimestamp(context, System.currentTimeMillis() + CACHE_DURATION);
                            new PurchasedProductTask(purchasedDao, productDao, pageNumber).execute(products.toArray(new Product[0]));
                        }
                    }
                    else {
                        // With no reply, the last saved page info is posted so observers still
                        // receive paging state.
                        GuestPurchasedRepository.this.pageInfo.setValue(SharedPreferenceUtils.getPurchasedPageInfo(context));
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
     * Writes one page of purchased products; the page number given to the constructor decides
     * whether the old list is replaced or added to.
     */
    public static class PurchasedProductTask extends AsyncTask<Product, Void, Void> {
        private PurchasedDao purchasedDao;
        private ProductDao productDao;
        private int pageNumber;

        protected PurchasedProductTask(PurchasedDao purchasedDao, ProductDao productDao, int pageNumber) {
            this.purchasedDao = purchasedDao;
            this.productDao = productDao;
            this.pageNumber = pageNumber;
        }

        @Override
        protected Void doInBackground(Product... purchasedProducts) {
            // Page 0 starts a fresh list; later pages keep the rows from earlier pages and add to
            // them.
            if(pageNumber == 0) {
                purchasedDao.deleteAll();
            }
            List<Purchased> purchased = new ArrayList<>();
            for (Product product : purchasedProducts) {
                // keep the UPC and last purchase date for the purchased list
                purchased.add(new Purchased(product.upc, product.lastPurchasedDate));
                // the product may already be cached; its existing alternate cache time is kept below
                product.cacheTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
                // The preferences list is flattened into one comma-separated string for storage.
                product.preferencesString = StringUtils.convertListToBoundedString(product.preferences, ",");
                Product oldProduct = productDao.findByUpc(product.upc);
                if(oldProduct != null) {
                    product.alternateCacheTime = oldProduct.alternateCacheTime;
                }
            }
            // Products are written before the purchased rows that carry their UPCs.
            productDao.insert(purchasedProducts);
            purchasedDao.insert(purchased.toArray(new Purchased[0]));
            return null;
        }
    }

    public LiveData<List<Product>> getPurchasedProducts() {
        return purchasedProducts;
    }

    /**
     * Returned as the mutable object, so callers can also set values on it.
     */
    public MutableLiveData<PageInfo> getPageInfo() {
        return pageInfo;
    }
}
