/*
 * Gives the dashboard screen one place to start score and config loads and to watch their state.
 * Every call is forwarded to a score repository or a config repository, both built in the
 * constructor. Each repository reports its own loading, error and unauthorized LiveData. The
 * unprefixed getters belong to the score side and the Config-prefixed ones to the config side, so
 * a screen that tracks both loads must observe both sets.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ConfigRepository;

import repository.ManageScoreRepository;

public class DashboardViewModel extends AndroidViewModel {
    private ManageScoreRepository manageScoreRepository;
    private ConfigRepository configRepository;

    public DashboardViewModel(@NonNull Application application) {
        super(application);
        // Both repositories are built from the application context rather than an activity, so
        // keeping them here across configuration changes does not hold on to a destroyed activity.
        manageScoreRepository = new ManageScoreRepository(application);
        configRepository = new ConfigRepository(application);
    }

    public void fetchConfigFromFireBase() {
        configRepository.fetchConfigFromFireBase();
    }

    public void fetchConfig(boolean isInitialRequest) {
        configRepository.fetchConfig(isInitialRequest);
    }

    public void fetchScore(boolean isInitialRequest) {
        manageScoreRepository.fetchScore(isInitialRequest);
    }

    public MutableLiveData<Boolean> isLoading() {
        return manageScoreRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getError() {
        return manageScoreRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorized() {
        return manageScoreRepository.isUnAuthorized();
    }

    /**
     * Success is reported only for the score request; this class has no matching success signal
     * for config.
     */
    public MutableLiveData<Boolean> isSuccessful() {
        return manageScoreRepository.isSuccessfulScoreResponse();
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
