/*
 * Looks up a scanned product code through the product repository, using the stored user's
 * preferred division. The result is exposed together with loading, error, unauthorized and
 * empty-response flags.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class ScanViewModel extends AndroidViewModel {
    private ProductRepository productRepository;
    /**
     * Null until the first scanProduct call.
     */
    private LiveData<Product> scannedProducts;
    public User user;

    public ScanViewModel(@NonNull Application application) {
        super(application);
        productRepository = new ProductRepository(application);
        // The user is read once here, so the division it supplies stays fixed for the life of this
        // instance.
        user = SharedPreferenceUtils.getUserObject(application);
    }

    public void scanProduct(String upc) {
        // A missing user sends a null division. The field is reassigned after every scan, so the
        // screen should read getScannedProducts after calling scanProduct, not before.
        productRepository.scannedProduct(upc, user != null ? user.getPreferredDivisionNumber() : null);
        scannedProducts = productRepository.getScannedProduct();
    }

    public LiveData<Product> getScannedProducts() {
        return scannedProducts;
    }

    public MutableLiveData<Boolean> isLoading() {
        return productRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return productRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return productRepository.isUnAuthorized();
    }

    public MutableLiveData<Boolean> isEmptyResponse() {
        return productRepository.isEmptyResponse();
    }
}
