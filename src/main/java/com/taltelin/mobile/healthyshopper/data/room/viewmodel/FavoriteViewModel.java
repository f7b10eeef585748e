/*
 * Backs the favourites screen. The heart repository holds which product codes are hearted and the
 * matching product rows. The product repository fetches product data from the server and reports
 * loading, error and unauthorized state. The favourite, hearted-code and loading LiveData
 * references are captured once in the constructor. The stored user and its preferred division are
 * read from shared preferences at construction and reused by every server fetch.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.List;

import repository.CartRepository;

public class FavoriteViewModel extends AndroidViewModel {
    private ProductRepository productRepository;
    private HeartRepository heartRepository;
    /**
     * Public so the screen can reach cart operations directly; this class never calls it.
     */
    public CartRepository cartRepository;
    private LiveData<List<Product>> favoriteProducts;
    private LiveData<List<String>> heartUpcList;
    private MutableLiveData<Boolean> isLoading;
    public User user;
    private String preferredDivision;


    public FavoriteViewModel(@NonNull Application application) {
        super(application);
        productRepository = new ProductRepository(application);
        heartRepository = new HeartRepository(application);
        cartRepository = new CartRepository(application);
        favoriteProducts = heartRepository.getFavoriteProducts();
        heartUpcList = heartRepository.getHeartUpcList();
        isLoading = productRepository.isLoading();
        user = SharedPreferenceUtils.getUserObject(application);
        // With no stored user the division stays null and is passed to fetchProducts as null.
        preferredDivision = user == null ? null : user.getPreferredDivisionNumber();
    }

    /**
     * Uses the division captured at construction, so a division change made later is not seen
     * until the view model is recreated.
     */
    public void fetchFavoriteFromServer(List<String> upcList, boolean isInitialRequest) {
        productRepository.fetchProducts(upcList, preferredDivision, isInitialRequest);
    }

    public LiveData<List<Product>> getFavoriteProducts() {
        return favoriteProducts;
    }

    public void heartProduct(String upc) {
        heartRepository.heartProduct(upc);
    }

    public void unHeartProduct(String upc) {
        heartRepository.unHeartProduct(upc);
    }

    /**
     * The list versions pass the whole list in one repository call instead of making one call per
     * code.
     */
    public void heartProducts(List<String> upcList) {
        heartRepository.heartProducts(upcList);
    }

    public void unHeartProducts(List<String> upcList) {
        heartRepository.unHeartProducts(upcList);
    }

    public LiveData<List<String>> getHeartUpcList() {
        return heartUpcList;
    }

    public MutableLiveData<Boolean> isLoading() {
        return isLoading;
    }

    public MutableLiveData<ErrorMessage> getError() {
        return productRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return productRepository.isUnAuthorized();
    }
}
