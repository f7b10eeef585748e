/*
 * Signs the user out by resetting stored preferences, saving an empty OAuth token over the current
 * one, resetting UserPid and clearing user tables in the Room database. Table clearing runs off
 * the main thread in LogoutTask, with one AsyncTask per table group chosen by TableName.
 * logoutUser starts the heart, purchased and product tasks in that order. Only the product task
 * reports completion through the callback. Under AsyncTask's default serial executor, the earlier
 * deletions have finished by the time that callback fires.
 */
package com.taltelin.mobile.healthyshopper.service;

import android.content.Context;
import android.os.AsyncTask;

import com.taltelin.mobile.healthyshopper.HealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.analytics.UserPid;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverProduct;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.networking.oauth.OauthToken;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Will delete the users information from shared prefs and the room database
 */
public class LogoutService {

    private static final String TAG = "LogoutService";

    /**
     * Interface to provide onLogoutCompletion.
     */
    public interface LogoutOperationCompleteCallback {
        void onLogoutCompletion();
    }

    /**
     * Will delete the users information from shared prefs and the room database.
     *
     * @param context A context
     */
    static public void logoutUser(
        Context context,
        final LogoutOperationCompleteCallback logoutOperationCompleteCallback) {

        // One database object is fetched and handed to every deletion task.
        HealthyShopperRoomDatabase roomDatabase = HealthyShopperRoomDatabase.getDatabase(context);
        // shared prefs
        SharedPreferenceUtils.removeUserPreferences(context);
        SharedPreferenceUtils.resetHouseholdScore(context);
        // Timestamps are set to 0 rather than removed, and onboarding is re-enabled so it shows
        // again on the next sign-in.
        SharedPreferenceUtils.setHouseholdScoreTimeStamp(context, 0);
        SharedPreferenceUtils.setPurchasedTimestamp(context, 0);
        SharedPreferenceUtils.setReceiptTimestamp(context, 0);
        SharedPreferenceUtils.setUserProfileTimeStamp(context, 0);
        SharedPreferenceUtils.setShouldShowOnBoarding(context, true);
        SharedPreferenceUtils.resetSelectedPreferencesFlags(context);

        // Overwrites the stored token with a new, empty OauthToken, so the signed-out user's token
        // is no longer kept.
        HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis()
            .saveOauthTokenFromKeyStorePref(new OauthToken());
        UserPid.resetUserPid();

        deleteHearted(context,roomDatabase);
        deletePurchased(context, roomDatabase);


        // Started last because its task carries the only completion signal. A null callback just
        // means no one is told.
        deleteProducts(context, roomDatabase,logoutOperationCompleteCallback);



    }

    /**
     * Can also be called on its own. It queues the receipt and purchased deletion, then clears the
     * purchased and receipt timestamps and page info at once, without waiting for the task.
     */
    public static void deletePurchased(Context context,
        HealthyShopperRoomDatabase roomDatabase) {
        new LogoutService.LogoutTask(context,roomDatabase).execute(TableName.PURCHASED);
        SharedPreferenceUtils.clearPurchasedTimestamp(context);
        SharedPreferenceUtils.clearReceiptTimestamp(context);
        SharedPreferenceUtils.clearPurchasedPageInfo(context);
    }

    public static void deleteProducts(Context context,
        HealthyShopperRoomDatabase roomDatabase,
        final LogoutOperationCompleteCallback logoutOperationCompleteCallback) {

        // The anonymous subclass runs the callback in onPostExecute, after doInBackground has
        // returned. The base task has no completion hook.
        new LogoutTask(context, roomDatabase) {

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (logoutOperationCompleteCallback != null) {
                    logoutOperationCompleteCallback.onLogoutCompletion();
                }
            }

        }.execute(TableName.PRODUCT);
    }

    private static void deleteHearted(Context context,
        HealthyShopperRoomDatabase roomDatabase) {
        new LogoutService.LogoutTask(context,roomDatabase).execute(TableName.HEART);
    }

    /**
     * Selects which group of tables a LogoutTask clears.
     */
    enum  TableName {PURCHASED,PRODUCT, HEART}

    /**
     * Will delete rows in the heart, product, alternate, receipt or purchased tables from the room db.
     */
    private static class LogoutTask  extends AsyncTask<LogoutService.TableName,Void,Void> {

        private ProductDao productDao;
        private ReceiptDao receiptDao;
        private HealthyShopperRoomDatabase roomDatabase;
        private AlternateDao alternateDao;
        private DiscoverProductDao discoverProductDao;

        /**
         * The product, receipt, alternate and discover DAOs are taken up front. The heart and
         * purchased DAOs are fetched from the database inside doInBackground.
         */
        LogoutTask(Context context,HealthyShopperRoomDatabase roomDatabase) {
            this.roomDatabase = roomDatabase;
            this.productDao = roomDatabase.getProductDao();
            this.receiptDao = roomDatabase.getReceiptDao();
            this.alternateDao = roomDatabase.getAlternateDao();
            discoverProductDao = roomDatabase.getDiscoverProductDao();
        }

        @Override
        protected Void doInBackground(
            LogoutService.TableName... values
        ) {
            // Only the first value is read, so each task clears one group. Calling execute with no
            // values would fail on this index.
            switch (values[0]) {
                case PRODUCT:
                    // Alternates are deleted before products. The discover products' UPCs are then
                    // reinserted as bare Product rows, and the discover table itself is left
                    // intact.
                    alternateDao.deleteAll();
                    productDao.deleteAll();
                    restoreDiscoverProducts();
                    break;
                case PURCHASED:
                    receiptDao.deleteAll();
                    roomDatabase.getPurchasedDao().deleteAll();
                    break;
                case HEART:
                    roomDatabase.getHeartDao().deleteAll();
                    break;
                default:
                    break;
            }

            return null;
        }

        // Puts the discover products' upcs back into the product table after it has been cleared.
        private void restoreDiscoverProducts() {
            // With no discover products, the insert receives an empty array.
            List<Product> productsDiscover = new ArrayList<>();
            for (DiscoverProduct discoverProduct : discoverProductDao.getAllDiscoverProducts()) {
                productsDiscover.add(new Product(discoverProduct.upc));
            }
            productDao.insert(productsDiscover.toArray(new Product[0]));
        }
    }


}
