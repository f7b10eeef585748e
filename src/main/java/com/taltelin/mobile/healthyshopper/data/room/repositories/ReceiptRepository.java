/*
 * Loads receipt history from the server at most once per fifteen-minute window and mirrors it into
 * Room, exposing a LiveData list of receipts with purchases chosen by the constructor's filter.
 * fetchReceipt compares the stored expiry with the current time and calls the receipt service. On
 * a non-empty reply it saves a new expiry and the first receipt's timestamp, then passes the data
 * to ReceiptInsertionTask. The task writes to the database on a background thread: it replaces all
 * receipts, adds UPC-only products for purchases whose cached product is judged expired, refreshes
 * the cache fields of the returned products, and links receipt products to their receipts. Its
 * completion listener clears isLoading on the main thread, and the Room query delivers the new
 * rows to observers of getReceiptWithPurchases.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.domain.ReceiptData;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;
import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptProduct;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ReceiptService;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides abstraction on top of the data sources (Room and Retrofit) for all receipt operations.
 */
public class ReceiptRepository extends BaseRepository {

    private static String LOG_TAG = "ReceiptRepository";
    /**
     * 15 minutes receipt duration
     */
    private static final long CACHE_DURATION = 900000L;

    private ReceiptDao receiptDao;
    private ReceiptProductDao receiptProductDao;
    private ProductDao productDao;
    private LiveData<List<ReceiptWithPurchases>> receiptWithPurchases;
    /**
     * Read once in the constructor; if it is null, fetchReceipt never calls the service, even when
     * forced.
     */
    private User user;

    public ReceiptRepository(Context context, String filterQuery) {
        // The base class keeps the application context instead of the context that was passed in.
        super(context.getApplicationContext());

        user = SharedPreferenceUtils.getUserObject(context);
        HealthyShopperRoomDatabase roomDatabase = HealthyShopperRoomDatabase.getDatabase(context);
        receiptDao = roomDatabase.getReceiptDao();
        receiptProductDao = roomDatabase.getReceiptProductDao();
        productDao = roomDatabase.getProductDao();

        // TextUtils.isEmpty catches null before equals is reached; "no_filter" selects unique
        // recent purchases, and any other text is lowercased first, so "Milk" becomes "milk".
        if (TextUtils.isEmpty(filterQuery)) {
            receiptWithPurchases = receiptDao.getAllReceiptsWithPurchases();
        } else if (filterQuery.equals("no_filter")) {
            receiptWithPurchases = receiptDao.getUniqueListOfRecentPurchases();
        } else {
            receiptWithPurchases = receiptDao.getFilteredReceiptWithPurchases(filterQuery.toLowerCase());
        }
    }

    /**
     * Fetches the receipts from service and persists them in the local database
     *
     * @param isForceCheck true if always fetch from service
     */
    public void fetchReceipt(boolean isForceCheck) {
        // the stored timestamp already holds the expiry time of the cached receipts
        long timeStamp = SharedPreferenceUtils.getReceiptTimestamp(context);
        // The stored value is an expiry time. If receipts were saved at 10:00 with an expiry of
        // 10:15, a call at 10:10 gives a negative difference and is skipped unless isForceCheck is
        // set.
        if ((isForceCheck || System.currentTimeMillis() - timeStamp > 0L) &&
            user != null) {
            isLoading.setValue(true);
            ReceiptService receiptService
                = new ReceiptService(HealthyShoppingRetrofit.provideHealthyShopperApi());
            receiptService.fetchReceipt(context, new ServiceCallback<ReceiptData>() {
                @Override
                public void onSuccess(ReceiptData receiptData) {
                    // If either list is empty, the expiry is not updated, so the next call tries
                    // the server again.
                    if (receiptData != null
                        && !receiptData.getReceipts().isEmpty()
                        && !receiptData.getProducts().isEmpty()) {
                        // The next fetch is allowed once the current time passes this moment,
                        // 900000 ms (fifteen minutes) from now.
                        SharedPreferenceUtils.setReceiptTimestamp(context,
                            System.currentTimeMillis() + CACHE_DURATION);
                        // Stores the timestamp of the first receipt in the reply's list.
                        SharedPreferenceUtils.setLastReceiptDate(context,
                            receiptData.getReceipts().get(0).timestamp);
                        ReceiptInsertionTask insertTask =
                            new ReceiptInsertionTask(context, receiptDao, receiptProductDao,
                                productDao, new ReceiptInsertionTask.InsertCompletionListener() {
                                @Override
                                public void onInsertSuccessful() {
                                    // Loading stays true until the database write has finished,
                                    // not just the network call.
                                    isLoading.setValue(false);
                                }
                            });
                        insertTask.execute(receiptData);
                    } else {
                        isLoading.setValue(false);
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    isLoading.setValue(false);
                    errorMsg.setValue(errorMessage);
                }

                @Override
                public void onUnAuthorized(String message) {
                    isLoading.setValue(false);
                    isUnAuthorized.setValue(true);
                }
            });
        } else {
            // Also clears loading when the call is skipped, either because the cache is still
            // fresh or because there is no user.
            isLoading.setValue(false);
        }
    }

    public LiveData<List<ReceiptWithPurchases>> getReceiptWithPurchases() {
        return receiptWithPurchases;
    }

    @Override
    public MutableLiveData<Boolean> isLoading() {
        return isLoading;
    }

    /**
     * The inner class to perform insertion of Receipt and related objects asynchronously
     */
    public static class ReceiptInsertionTask extends AsyncTask<ReceiptData, Void, Void> {

        private ReceiptDao receiptDao;
        private ReceiptProductDao receiptProductDao;
        private OptUPVariable optUPVariable;
        private ProductDao productDao;
        private InsertCompletionListener listener;

        protected ReceiptInsertionTask(Context context, ReceiptDao receiptDao,
                                       ReceiptProductDao receiptProductDao, ProductDao productDao,
                                       InsertCompletionListener listener) {
            this.receiptDao = receiptDao;
            this.receiptProductDao = receiptProductDao;
            this.productDao = productDao;
            // Read once at construction; these values decide whether each cached product counts as
            // expired.
            this.optUPVariable = SharedPreferenceUtils.getOptUPVariables(context);
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(ReceiptData... receiptData) {
            //clear out receipt table before every insert
            receiptDao.deleteAll();

            ReceiptData existingReceiptData = receiptData[0];
            List<Receipt> receipts = existingReceiptData.getReceipts();
            List<Receipt> receiptsToBePersisted = new ArrayList<>();
            Set<Product> allManufProdToBePersisted = new HashSet<>();

            List<ReceiptProduct> receiptProducts = new ArrayList<>();
            for (Receipt receipt : receipts) {
                // Null receipts and receipts without a product list are neither persisted nor used
                // for their products.
                if (receipt != null && receipt.receiptProducts != null) {
                    receiptsToBePersisted.add(receipt);
                    for (ReceiptProduct receiptProduct : receipt.receiptProducts) {
                        // Each child row takes its parent's id so that it links to the receipt
                        // inserted below.
                        receiptProduct.receiptId = receipt.receiptId;
                        receiptProducts.add(receiptProduct);
                        Product productFromCache = productDao.findByUpc(receiptProduct.upc);
                        // When the cached copy of a purchased UPC is judged expired, a product
                        // holding only that UPC is queued for insertion.
                        if (ProductUtils.isProductExpired(optUPVariable, productFromCache)) {
                            allManufProdToBePersisted.add(new Product(receiptProduct.upc));
                        }
                    }
                }
            }
            for (Product p : existingReceiptData.getProducts()) {
                // Sets the product cache expiry to one week ahead: ProductRepository's 604800000
                // ms is 7 × 24 × 3600 × 1000.
                p.cacheTime = System.currentTimeMillis() + ProductRepository.CACHE_DURATION;
                p.preferencesString = StringUtils.convertListToBoundedString(
                    p.preferences, ",");
                Product productFromCache = productDao.findByUpc(p.upc);
                // While the cached product is still valid, its alternateCacheTime is kept, so this
                // refresh does not reset the timing of alternates.
                if (!ProductUtils.isProductExpired(optUPVariable, productFromCache)) {
                    p.alternateCacheTime = productFromCache.alternateCacheTime;
                }
            }
            // Receipts go in first, then the UPC-only products, then the returned full products,
            // and the receipt products last. A UPC that is in both product lists is written last
            // with the server's data.
            receiptDao.insert(receiptsToBePersisted.toArray(new Receipt[0]));
            productDao.insert(allManufProdToBePersisted.toArray(new Product[0]));
            productDao.insert(existingReceiptData.getProducts().toArray(new Product[0]));
            receiptProductDao.insert(receiptProducts.toArray(new ReceiptProduct[0]));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so the listener may call setValue on
            // LiveData.
            super.onPostExecute(aVoid);
            if (listener != null) {
                listener.onInsertSuccessful();
            }
        }

        /**
         * Called once after the insertion has finished in the background.
         */
        public interface InsertCompletionListener {
            void onInsertSuccessful();
        }
    }
}
