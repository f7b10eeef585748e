/*
 * Backs the product detail screen for one product code, fixed at construction. It combines the
 * product with its heart state, alternative products, heart toggling and cart access. The
 * product-with-heart LiveData is taken from the product repository once. The alternates LiveData
 * only exists after getAlternateForProduct runs, so that call must come before getAlternates, or
 * observers receive null. Errors are reported separately for the product and alternate sides, and
 * only the alternate side exposes a loading flag.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.Config;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.AlternateRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.List;

import repository.CartRepository;

public class ProductDetailViewModel extends AndroidViewModel {
    private ProductRepository productRepository;
    private AlternateRepository alternateRepository;
    public HeartRepository heartRepository;
    public CartRepository cartRepository;
    private LiveData<ProductWithHeart> productWithHeart;
    /**
     * Null until getAlternateForProduct assigns it.
     */
    private LiveData<List<ProductWithHeart>> alternates;
    public User user;
    public Config config;
    private String preferredDivision;


    public ProductDetailViewModel(@NonNull Application application, String upc) {
        super(application);
        productRepository = new ProductRepository(application, upc);
        alternateRepository = new AlternateRepository(application);
        heartRepository = new HeartRepository(application);
        cartRepository = new CartRepository(application);
        productWithHeart = productRepository.getProductWithHeart();
        user = SharedPreferenceUtils.getUserObject(application);
        config = SharedPreferenceUtils.getConfig(application);
        // Without a stored user the division becomes "-1", rather than null as in the favourite,
        // scan and search view models.
        preferredDivision = user == null ? "-1" : user.getPreferredDivisionNumber();
    }

    /**
     * The product must not be null, since its code and score are read directly. The score goes to
     * the repository as a string, so a score of 72 is passed as "72". Each call replaces the
     * alternates field.
     */
    public void getAlternateForProduct(Product product) {
        alternates = alternateRepository.getAlternateForProduct(product.upc,
                        preferredDivision,
                        String.valueOf(
                            product.healthScore));

    }

    public void fetchAlternates(Product product, boolean isInitialRequest) {
        alternateRepository.fetchAlternates(product, isInitialRequest);
    }

    public void fetchProductFromServer(String upc) {
        // Always passes false as the third repository argument. The code used is the one given
        // here, not the one the repository was built with.
        productRepository.fetchProduct(upc, preferredDivision, false);
    }

    public LiveData<ProductWithHeart> getProductWithHeart() {
        return productWithHeart;
    }

    public LiveData<List<ProductWithHeart>> getAlternates() {
        return alternates;
    }

    public void heartProduct(String upc) {
        heartRepository.heartProduct(upc);
    }

    public void unHeartProduct(String upc) {
        heartRepository.unHeartProduct(upc);
    }

    public MutableLiveData<ErrorMessage> getProductError() {
        return productRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isAlternateLoading() {
        return alternateRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getAlternateError() {
        return alternateRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return productRepository.isUnAuthorized();
    }

    public MutableLiveData<Boolean> isEmptyResponse() {
        return productRepository.isEmptyResponse();
    }
}
