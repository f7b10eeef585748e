/*
 * Supplies substitute products for a given product, reading them from the local database and
 * refreshing them from the alternates web service. fetchAlternates checks the product's alternate
 * cache time and calls the service only when that time has passed or a refresh is forced. A
 * successful response goes to AlternateInsertTask, which replaces the stored alternates and saves
 * products off the main thread. Loading, error and unauthorized states are reported through the
 * LiveData inherited from BaseRepository.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.AlternateEntry;
import com.taltelin.mobile.healthyshopper.data.domain.AlternateResponse;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Alternate;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;
import com.taltelin.mobile.healthyshopper.service.retrofit.AlternatesService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AlternateRepository extends BaseRepository {

    private static String LOG_TAG = "AlternateRepository";

    /**
     * Read once in the constructor, so a user change saved afterwards is not seen by this
     * instance.
     */
    private User user;
    /**
     * Each getAlternateForProduct call replaces this reference rather than updating it, so
     * observers of an earlier returned LiveData keep watching the earlier query.
     */
    private LiveData<List<ProductWithHeart>> alternates = new MutableLiveData<>();
    private AlternateDao alternateDao;
    private ProductDao productDao;

    public AlternateRepository(Context context) {
        super(context);
        HealthyShopperRoomDatabase database = HealthyShopperRoomDatabase.getDatabase(context);
        user = SharedPreferenceUtils.getUserObject(context);
        alternateDao = database.getAlternateDao();
        productDao = database.getProductDao();
    }

    public LiveData<List<ProductWithHeart>> getAlternateForProduct(String upc, String divisionNumber,
                                                                   String preferencesString) {
        // The result is whatever LiveData the DAO query returns for this product, division and
        // preferences string.
        alternates = alternateDao.getAlternateForProduct(upc, divisionNumber, preferencesString);
        return alternates;
    }

    public void fetchAlternates(Product product, boolean forceRefresh) {

        // alternateCacheTime is an absolute expiry time in milliseconds; a value of 0 makes the
        // difference negative, so such a product counts as expired and is fetched.
        boolean isExpired = (product.alternateCacheTime - System.currentTimeMillis() < 0);

        if (isExpired || forceRefresh) {
            // setValue must run on the main thread, so fetchAlternates and these callbacks are
            // expected to run there.
            isLoading.setValue(true);
            AlternatesService alternatesService
                    = new AlternatesService(HealthyShoppingRetrofit.provideHealthyShopperApi());
            alternatesService.fetchAlternates(context, product.upc, new ServiceCallback<AlternateResponse>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    errorMsg.setValue(errorMessage);
                    isLoading.setValue(false);
                }

                @Override
                public void onSuccess(AlternateResponse alternateResponse) {
                    if (alternateResponse != null) {
                        // cache alternates for 7 days
                        product.alternateCacheTime = System.currentTimeMillis() + 604800000L;
                        // isLoading is cleared only from the task's onPostExecute, after both
                        // inserts finish, so loading stays true through the database write.
                        new AlternateInsertTask(context, user, product, productDao, alternateDao,
                                () -> isLoading.setValue(false))
                                .execute(alternateResponse);
                    } else {
                        // A null body ends loading but leaves the stored alternates and the
                        // product's cache time unchanged.
                        isLoading.setValue(false);
                    }
                }

                @Override
                public void onUnAuthorized(String error) {
                    isUnAuthorized.setValue(true);
                    isLoading.setValue(false);
                }

            });
        } else {
            // With a fresh cache no call is made, but isLoading is still set false so observers
            // receive an end state.
            isLoading.setValue(false);
        }

    }

    /**
     * Run from onPostExecute, on the main thread, once the insert task has written its rows.
     */
    private interface AlternateInsertionListener {
        void onFinishInsertion();
    }

    /**
     * Populates the local database for {@link Product} and {@link Alternate} tables.
     */
    public static class AlternateInsertTask extends AsyncTask<AlternateResponse, Void, Void> {

        private Product product;
        private AlternateDao alternateDao;
        private ProductDao productDao;
        private AlternateInsertionListener alternateInsertionListener;
        private User user;
        /**
         * Read from shared preferences in the constructor, on the calling thread, and used to
         * judge whether each stored alternate product has expired.
         */
        private OptUPVariable optUPVariable;

        AlternateInsertTask(Context context, User user, Product product, ProductDao productDao,
                            AlternateDao alternateDao, AlternateInsertionListener alternateInsertionListener) {
            this.productDao = productDao;
            this.alternateDao = alternateDao;
            this.product = product;
            this.user = user;
            this.alternateInsertionListener = alternateInsertionListener;
            optUPVariable = SharedPreferenceUtils.getOptUPVariables(context);
        }


        @Override
        protected Void doInBackground(final AlternateResponse... params) {
            // The old alternates are deleted before the new ones are built, so a response with no
            // alternates leaves the product with none.
            alternateDao.deleteAlternatesForProduct(product.upc);

            AlternateResponse alternateResponse = params[0];
            List<Alternate> alternateEntities = new ArrayList<>();
            List<Product> products = new ArrayList<>();

            // The source product is always saved, carrying the new alternateCacheTime set in
            // onSuccess.
            products.add(product);

            // A null getData() or an empty list skips the loop; when getData() is present,
            // getAlternates() must not return null.
            if (alternateResponse.getData() != null
                    && alternateResponse.getData().getAlternates().size() > 0) {
                for (AlternateEntry alternateEntry : alternateResponse.getData().getAlternates()) {
                    // Each row links the alternate UPC to this product's UPC with its rank, under
                    // the user's preferred division or "-1" when no user is stored.
                    alternateEntities.add(
                            new Alternate(alternateEntry.product.upc,
                                    user == null ? "-1" : user.getPreferredDivisionNumber(),
                                    product.upc,
                                    alternateEntry.rank));
                    // The alternate product gets the same 7-day expiry and its preference list
                    // joined with a comma separator before it may be saved.
                    alternateEntry.product.cacheTime = System.currentTimeMillis() + 604800000L;
                    alternateEntry.product.preferencesString = StringUtils.convertListToBoundedString(
                            alternateEntry.product.preferences, ",");
                    // The stored copy decides whether this alternate product is written: the fresh
                    // copy is added only when ProductUtils reports the stored one as expired, so
                    // an unexpired stored product keeps its data.
                    Product productInDb = productDao.findByUpc(alternateEntry.product.upc);
                    boolean isProductCacheExpired = ProductUtils.isProductExpired(optUPVariable, productInDb);
                    if (isProductCacheExpired) {
                        products.add(alternateEntry.product);
                    }
                }
            }
            // Products are inserted before the alternate rows; toArray with a zero-length array
            // returns an array sized to the list.
            productDao.insert(products.toArray(new Product[0]));
            alternateDao.insert(alternateEntities.toArray(new Alternate[0]));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            alternateInsertionListener.onFinishInsertion();
        }
    }
}
