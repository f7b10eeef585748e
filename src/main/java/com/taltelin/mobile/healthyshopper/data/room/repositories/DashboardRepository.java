/*
 * Fetches the household score from the dashboard service no more than once every 15 minutes unless
 * a refresh is forced, and caches it as JSON in shared preferences with a timestamp. On an error
 * or unauthorized response, it writes an empty score when getScoreObject finds none stored.
 * Besides the inherited loading, error and unauthorized LiveData, isSuccessfulScoreResponse
 * reports whether the latest call succeeded.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper;
import com.taltelin.mobile.healthyshopper.service.retrofit.DashboardService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;

public class DashboardRepository extends BaseRepository {

    private static String LOG_TAG = "DashboardRepository";

    /**
     * 1000 × 60 × 15 = 900,000 ms, which is 15 minutes.
     */
    private static final long CACHE_DURATION = 1000 * 60 * 15;

    private MutableLiveData<Boolean> isSuccessfulScoreResponse;

    /**
     * API Dashboard Service to fetch the household score and store the json in shared preference.
     *
     * @param context context used for the service calls and shared preferences.
     */
    public DashboardRepository(Context context) {
        super(context);
        isSuccessfulScoreResponse = new MutableLiveData<>();
    }

    public void fetchScore(boolean forceRefresh) {
        User user = SharedPreferenceUtils.getUserObject(context);
        long timeStamp = SharedPreferenceUtils.getHouseholdScoreTimeStamp(context);
        // Elapsed time since the stored timestamp; e.g. a timestamp 10 minutes old gives 600,000
        // ms, which is under the limit, so nothing happens unless the refresh is forced.
        if (forceRefresh || (System.currentTimeMillis() - timeStamp) > CACHE_DURATION) {
            // With no stored user, or a fresh cache, no call is made and no LiveData changes, so
            // isLoading keeps its last value.
            if (user != null) {
                isLoading.setValue(true);
                DashboardService dashboardService
                        = new DashboardService(HealthyShoppingRetrofit.provideHealthyShopperApi());
                dashboardService.fetchScore(context, user, new ServiceCallback<ScoreWrapper>() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        errorMsg.setValue(errorMessage);
                        // The empty fallback is written before isLoading and the success flag
                        // change, so observers reacting to those changes can already read a stored
                        // score.
                        loadEmptyHouseholdScore(context);
                        isLoading.setValue(false);
                        isSuccessfulScoreResponse.setValue(false);
                    }

                    @Override
                    public void onSuccess(ScoreWrapper body) {
                        // The whole wrapper is stored as JSON, and the new timestamp starts a
                        // fresh 15-minute window.
                        SharedPreferenceUtils.setHouseholdScore(context, new Gson().toJson(body));
                        SharedPreferenceUtils.setHouseholdScoreTimeStamp(context, System.currentTimeMillis());
                        isLoading.setValue(false);
                        isSuccessfulScoreResponse.setValue(true);
                    }

                    @Override
                    public void onUnAuthorized(String errorCode) {
                        isLoading.setValue(false);
                        isUnAuthorized.setValue(true);
                        loadEmptyHouseholdScore(context);
                        isSuccessfulScoreResponse.setValue(false);
                    }
                });
            }
        }

    }

    private void loadEmptyHouseholdScore(Context context) {
        // Writes only when no score is stored, so an earlier good score survives a failed refresh;
        // the fallback's current timestamp delays the next unforced fetch by 15 minutes.
        if (SharedPreferenceUtils.getScoreObject(context, "HOUSEHOLD_SCORE") == null) {
            ScoreWrapper scoreWrapper = new ScoreWrapper();
            scoreWrapper.setScoreResponse(new ArrayList<>());
            SharedPreferenceUtils.setHouseholdScore(context, new Gson().toJson(scoreWrapper));
            SharedPreferenceUtils.setHouseholdScoreTimeStamp(context, System.currentTimeMillis());
        }
    }

    public MutableLiveData<Boolean> isSuccessfulScoreResponse() {
        return isSuccessfulScoreResponse;
    }
}
