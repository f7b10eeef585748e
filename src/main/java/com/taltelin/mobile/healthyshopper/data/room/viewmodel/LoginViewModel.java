/*
 * Drives the login screen by handing the login credentials to a profile repository, and can then
 * request the user's score from a score repository. Each repository exposes its own loading,
 * error, unauthorized and success LiveData. The method names say which request each belongs to, so
 * a screen that tracks both steps must observe both sets.
 */
package com.taltelin.mobile.healthyshopper.data.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;

import repository.ManageScoreRepository;

public class LoginViewModel extends AndroidViewModel {
    private ProfileRepository profileRepository;
    private ManageScoreRepository manageScoreRepository;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        profileRepository = new ProfileRepository(application);
        manageScoreRepository = new ManageScoreRepository(application);
    }

    /**
     * The three values are forwarded as given, in the same order, with no checks here.
     */
    public void authenticateUser(String hash, String xid, String loyaltyId) {
        profileRepository.authenticateUser(hash, xid, loyaltyId);
    }

    public MutableLiveData<Boolean> isLoadingProfile() {
        return profileRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getProfileError() {
        return profileRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorizedProfileRequest() {
        return profileRepository.isUnAuthorized();
    }

    public MutableLiveData<Boolean> isSuccessfulLogin() {
        return profileRepository.isSuccessfulLogin();
    }

    /**
     * Always passes true as the initial-request flag, unlike the dashboard view model, where the
     * caller chooses it.
     */
    public void fetchScore() {
        manageScoreRepository.fetchScore(true);
    }

    public MutableLiveData<Boolean> isScoreLoading() {
        return manageScoreRepository.isLoading();
    }

    public MutableLiveData<ErrorMessage> getScoreError() {
        return manageScoreRepository.getErrorMsg();
    }

    public MutableLiveData<Boolean> isUnAuthorizedScoreRequest() {
        return manageScoreRepository.isUnAuthorized();
    }

    public MutableLiveData<Boolean> isSuccessfulScoreResponse() {
        return manageScoreRepository.isSuccessfulScoreResponse();
    }
}
