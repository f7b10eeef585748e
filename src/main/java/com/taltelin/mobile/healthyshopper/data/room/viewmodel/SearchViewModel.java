/*
 * Backs the search screen. It runs product searches and exposes their local and server results,
 * the user's recent receipt purchases and hearted codes, and remembers the selected dietary tag.
 * searchProduct chooses a local or server search by query length, and the two outcomes arrive on
 * different LiveData, so the screen must observe both getLocalSearchResults and
 * getServerSearchResult. Loading, error and unauthorized state come from the product repository
 * only.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.data.domain.ProductResponseMetaData;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ReceiptRepository;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import repository.CartRepository;

import search.SearchActivityState;

public class SearchViewModel extends AndroidViewModel {
    /**
     * These public fields keep screen state on the view model so it outlives activity recreation;
     * none of the methods in this class read or write them.
     */
    public ProductResponseMetaData pageMetaData;
    private PreferenceFlag selectedDietaryTag = null;
    public List<Product> searchResults = new ArrayList<>();
    public List<Product> recentPurchases = new ArrayList<>();
    public SearchActivityState currentState = SearchActivityState.SHOP_BY_DIET;
    public User user;


    private ProductRepository productRepository;
    private HeartRepository heartRepository;
    public CartRepository cartRepository;
    private ReceiptRepository receiptRepository;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        user = SharedPreferenceUtils.getUserObject(application);
        productRepository = new ProductRepository(application);
        heartRepository = new HeartRepository(application);
        cartRepository = new CartRepository(application);
        // The receipt repository is built with the constant id shown rather than one supplied by
        // the caller.
        receiptRepository = new ReceiptRepository(application, "no_filter");
    }

    // Short queries are matched against local data, longer ones go to the server
    public void searchProduct(String searchQuery, int page) {
        // With "ab" the length is 2, so the search stays local and the page is ignored; "abc" has
        // length 3 and goes to the server. The query must not be null.
        if (searchQuery.length() < 3)
            productRepository.searchProductLocally(searchQuery);
        else {
            // Read from the user loaded at construction; with no user the server search gets a
            // null division.
            String preferredDivision = user == null ? null : user.getPreferredDivisionNumber();
            productRepository.searchProductOnServer(searchQuery, preferredDivision, page);
        }
    }

    public LiveData<ProductWrapper> getServerSearchResult() {
        return productRepository.getSearchResults();
    }

    public LiveData<List<Product>> getLocalSearchResults() {
        return productRepository.getSearchProducts();
    }

    public LiveData<List<ReceiptWithPurchases>> loadRecentPurchases() {
        return receiptRepository.getReceiptWithPurchases();
    }

    public MutableLiveData<Boolean> isLoading() {
        return productRepository.isLoading();
    }

    public LiveData<List<String>> getAllHeartProducts() {
        return heartRepository.getHeartUpcList();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return productRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return productRepository.isUnAuthorized();
    }

    public PreferenceFlag getSelectedDietaryTag() {
        return selectedDietaryTag;
    }

    public String getSelectedDietaryTagName(){
        // Every underscore becomes a space, so a flag name LOW_FAT reads LOW FAT; with no tag
        // selected the result is null.
        return selectedDietaryTag != null ? selectedDietaryTag.getFlagName().replace("_", " ") : null;
    }

    public void setSelectedDietaryTag(PreferenceFlag selectedDietaryTag) {
        this.selectedDietaryTag = selectedDietaryTag;
    }
}
