/*
 * Supplies the discover screen with category names, random product codes per category, product
 * details and the user's favourite codes. Each comes from either a discover repository or a heart
 * repository. The category list LiveData is taken once in the constructor and handed out
 * unchanged, while the other lookups ask a repository again on each call. Two public ordered maps
 * let the screen keep per-category codes and products on the view model; nothing in this class
 * fills them.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.DiscoverRepository;
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository;

import java.util.LinkedHashMap;
import java.util.List;

public class DiscoverViewModel extends AndroidViewModel {
    private DiscoverRepository discoverRepository;
    private HeartRepository heartRepository;
    private LiveData<List<String>> discoverCategories;

    /**
     * LinkedHashMap keeps insertion order, so iterating returns categories in the order the screen
     * added them.
     */
    public LinkedHashMap<String, List<String>> categoryUpcMap;
    public LinkedHashMap<String, List<Product>> categoryProductMap;

    public DiscoverViewModel(@NonNull Application application) {
        super(application);
        discoverRepository = new DiscoverRepository(application);
        heartRepository = new HeartRepository(application);
        discoverCategories = discoverRepository.getDiscoverCategories();
        categoryUpcMap = new LinkedHashMap<>();
        categoryProductMap = new LinkedHashMap<>();
    }

    /**
     * Asks the repository on every call instead of caching, so repeated calls for one category are
     * separate requests to it.
     */
    public LiveData<List<String>> getRandomUpcForCategory(String categoryName) {
        return discoverRepository.getRandomUpcForCategory(categoryName);
    }

    public void fetchDiscoverData(boolean isInitialRequest) {
        discoverRepository.fetchDiscoverData(isInitialRequest);
    }

    public LiveData<List<String>> getAllFavoriteUpc() {
        return heartRepository.getHeartUpcList();
    }

    public LiveData<List<Product>> getDiscoverProductWithDetail(String categoryName, List<String> upcList) {
        return discoverRepository.getDiscoverProductWithDetail(categoryName, upcList);
    }

    public LiveData<List<String>> getDiscoverCategories() {
        return discoverCategories;
    }

    public MutableLiveData<Boolean> isLoading() {
        return discoverRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return discoverRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return discoverRepository.isUnAuthorized();
    }
}
