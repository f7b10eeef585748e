/*
 * Manages the user's hearted products in Room. HeartTask adds or removes UPCs in the background,
 * while the hearted UPCs and their full products are exposed as LiveData that updates after each
 * write. Single-UPC methods wrap the UPC in a one-element list and reuse the list methods, so
 * every change goes through the same task. isFavorite is the one read that queries directly on the
 * calling thread rather than through LiveData.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.HeartDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Heart;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HeartRepository {
    private HeartDao heartDao;
    /**
     * Both LiveData values are fetched once from the DAO in the constructor and shared by every
     * caller.
     */
    private LiveData<List<Product>> favoriteProducts;
    private LiveData<List<String>> heartUpcList;
    private static String LOG_TAG = "HeartRepository";

    public HeartRepository(Context context) {
        HealthyShopperRoomDatabase db = HealthyShopperRoomDatabase.getDatabase(context);
        this.heartDao = db.getHeartDao();
        this.favoriteProducts = heartDao.getAllFavoriteProducts();
        this.heartUpcList = heartDao.getAllHearted();
    }

    public void heartProduct(String upc) {
        this.heartProducts(Collections.singletonList(upc));
    }

    /**
     * A blocking lookup that returns true when a Heart row exists for the UPC.
     */
    public boolean isFavorite(String upc) {
        return heartDao.findByUpc(upc) != null;
    }

    public void heartProducts(List<String> upc) {
        new HeartTask(heartDao, HeartOperation.HEART).execute(upc.toArray(new String[0]));
    }

    public void unHeartProduct(final String upc) {
        this.unHeartProducts(Collections.singletonList(upc));
    }

    public void unHeartProducts(List<String> upcList) {
        new HeartTask(heartDao, HeartOperation.UN_HEART).execute(upcList.toArray(new String[0]));
    }

    public enum HeartOperation {
        HEART, UN_HEART
    }

    /**
     * Runs one batch of hearts or un-hearts: the operation is fixed at construction, and the UPCs
     * arrive as execute arguments.
     */
    public static class HeartTask extends AsyncTask<String, Void, Void> {
        private HeartDao heartDao;
        private HeartOperation heartOperation;
        public HeartTask(HeartDao heartDao, HeartOperation heartOperation) {
            this.heartDao = heartDao;
            this.heartOperation = heartOperation;
        }
        @Override
        protected Void doInBackground(String... upc) {
            List<String> upcList = Arrays.asList(upc);
            switch (heartOperation) {
                case HEART:
                    List<Heart> heartList = new ArrayList<>();
                    for (String productUpc : upcList) {
                        heartList.add(new Heart(productUpc));
                    }
                    // All new hearts go to the DAO in one insert call; an empty list still makes
                    // the call, with an empty array.
                    heartDao.insert(heartList.toArray(new Heart[0]));
                    break;
                case UN_HEART:
                    // Removal passes the whole UPC list to a single DAO call rather than deleting
                    // one UPC at a time.
                    heartDao.deleteByUpc(upcList);
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    public LiveData<List<Product>> getFavoriteProducts() {
        return favoriteProducts;
    }

    public LiveData<List<String>> getHeartUpcList() {
        return heartUpcList;
    }
}
