/*
 * Serves a screen showing one guest's purchased products together with app config. The guest id is
 * fixed at construction and passed to the purchase repository, so each guest needs its own
 * instance. That instance must be created through a custom ViewModelProvider factory, because the
 * default Android view model factory only calls a constructor that takes just the Application.
 * Purchases come in pages: the screen calls fetchPurchases with a page number and reads paging
 * details from getPageInfo. Loading, error and unauthorized state are split between the purchase
 * side and the Config-prefixed config side.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.PageInfo;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ConfigRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.GuestPurchasedRepository;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.List;

public class GuestPurchasedProductViewModel extends AndroidViewModel {
    private GuestPurchasedRepository guestPurchasedRepository;
    private ConfigRepository configRepository;
    private LiveData<List<Product>> purchasedProduct;
    public User user;

    public GuestPurchasedProductViewModel(@NonNull Application application, String guestId) {
        super(application);
        guestPurchasedRepository = new GuestPurchasedRepository(application, guestId);
        configRepository = new ConfigRepository(application);
        // The purchased-product LiveData is taken once here and returned unchanged by
        // getPurchasedProduct.
        purchasedProduct = guestPurchasedRepository.getPurchasedProducts();
        // The user is read once from shared preferences and exposed publicly; nothing in this
        // class uses it.
        user = SharedPreferenceUtils.getUserObject(application);
    }

    public void fetchConfigFromFireBase() {
        configRepository.fetchConfigFromFireBase();
    }

    public void fetchConfig(boolean isInitialRequest) {
        configRepository.fetchConfig(isInitialRequest);
    }

    public void fetchPurchases(boolean isInitialRequest, int page) {
        guestPurchasedRepository.fetchPurchased(isInitialRequest, page);
    }

    public LiveData<List<Product>> getPurchasedProduct() {
        return purchasedProduct;
    }

    public MutableLiveData<Boolean> isLoading() {
        return guestPurchasedRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return guestPurchasedRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return guestPurchasedRepository.isUnAuthorized();
    }

    public MutableLiveData<PageInfo> getPageInfo() {
        return guestPurchasedRepository.getPageInfo();
    }

    public MutableLiveData<Boolean> isConfigLoading() {
        return configRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getConfigError() {
        return configRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isConfigUnAuthorized() {
        return configRepository.isUnAuthorized();
    }
}
