/*
 * Handles login and profile refresh against the server, keeping the returned user as JSON in
 * shared preferences with a timestamp and reporting progress through LiveData. authenticateUser
 * builds an OAuth service around a profile service, and on success clears purchased and product
 * rows from the local database before marking the pid linked. updateProfile sends the locally
 * stored user and clears the same rows only when the store, division or shopper card number in the
 * reply differs from what was cached. Both flows set isLoading to true before the call and false
 * in every callback branch, and use the errorMsg and isUnAuthorized fields from BaseRepository.
 */
package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.taltelin.mobile.healthyshopper.HealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.analytics.UserPid;
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.service.LogoutService;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.OauthService;
import com.taltelin.mobile.healthyshopper.service.retrofit.ProfileService;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.user.domain.UserWrapper;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * Provides abstraction on top of the data sources (Retrofit) for all Profile/Login.
 */
public class ProfileRepository extends BaseRepository {

    private static String LOG_TAG = "ProfileRepository";

    /**
     * Set true only by the success callbacks of either flow, and false on error or unauthorized
     * replies.
     */
    private MutableLiveData<Boolean> isSuccessfulLogin = new MutableLiveData<Boolean>();
    /**
     * Has no initial value and is only ever set to true, so observers get nothing until
     * updateProfile sees a store, division or card change.
     */
    private MutableLiveData<Boolean> isStoreLocationChanged = new MutableLiveData<Boolean>();

    public ProfileRepository(Context context) {
        super(context);
        // Seeds a definite false so observers have a value before any login attempt.
        isSuccessfulLogin.setValue(false);
    }

    /**
     * Authenticates the user based upon username and password
     * and will populate it on internal storage via sharedpreference.
     *
     * @param username the username
     * @param password the password
     * @param scope    the requested scope
     */
    public void authenticateUser(String username, String password, String scope) {
        isLoading.setValue(true);
        OauthService oauthService
            = new OauthService(HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis(),
            new ProfileService(HealthyShoppingRetrofit.provideHealthyShopperApi()));
        // The pid goes out only while it is not yet linked; after a linked login, null is passed
        // in its place.
        String pidToSend = null;
        if (!UserPid.isPidLinked()) {
            pidToSend = UserPid.getPid();
        }
        // The callbacks call setValue, which LiveData allows only on the main thread, so the
        // service must deliver them there.
        oauthService.authenticateUser(context, username, password, pidToSend,
            "password", scope, new ServiceCallback<UserWrapper>() {
                @Override
                public void onSuccess(UserWrapper userData) {
                    // The whole reply wrapper is serialized with Gson, and the timestamp records
                    // when this copy was saved.
                    SharedPreferenceUtils.setUserProfile(context, new Gson().toJson(userData));
                    SharedPreferenceUtils.setUserProfileTimeStamp(context, System.currentTimeMillis());
                    // Every successful login drops cached purchased and product rows, so nothing
                    // stored before this login stays in the database.
                    LogoutService.deletePurchased(context, HealthyShopperRoomDatabase.getDatabase(context));
                    LogoutService.deleteProducts(context, HealthyShopperRoomDatabase.getDatabase(context)
                        , null);

                    //After successful Login , set pid linked.
                    UserPid.setPidLinked();
                    // Loading is cleared before the success flag is raised, so an observer
                    // reacting to success already sees loading as false.
                    isLoading.setValue(false);
                    isSuccessfulLogin.setValue(true);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // The error is published before loading is cleared.
                    errorMsg.setValue(errorMessage);
                    isLoading.setValue(false);
                    isSuccessfulLogin.setValue(false);
                }

                @Override
                public void onUnAuthorized(String message) {
                    isLoading.setValue(false);
                    // An unauthorized reply raises isUnAuthorized but leaves errorMsg untouched.
                    isUnAuthorized.setValue(true);
                    isSuccessfulLogin.setValue(false);
                }
            });
    }

    /**
     * Methood to get User object from local storage, and then update profile call.
     */
    public void updateProfile() {
        // With no stored user the method does nothing: isLoading is not touched and no flag fires.
        User object = SharedPreferenceUtils.getUserObject(context);
        if (object != null) {
            isLoading.setValue(true);
            ProfileService profileService
                = new ProfileService(HealthyShoppingRetrofit.provideHealthyShopperApi());

            // Holds the values from before the update so they can be compared with the reply.
            final User cachedUser = object;

            profileService.updateUserProfile(context, object,
                new ServiceCallback<UserWrapper>() {
                    @Override
                    public void onSuccess(UserWrapper userData) {

                        // The reply's user must be non-null; its store, division and card
                        // number may be null.
                        if (userData != null) {
                            SharedPreferenceUtils.setUserProfile(context, new Gson().toJson(userData));
                            SharedPreferenceUtils.setUserProfileTimeStamp(context, System.currentTimeMillis());

                            //After successful Login , set pid linked.
                            UserPid.setPidLinked();

                            //If the store, division or card number of the cached and updated user
                            // differ, delete all Products and Purchased Products.
                            if (!Objects.equals(userData.getUser().getPreferredStoreNumber(),
                                cachedUser.getPreferredStoreNumber())
                                || !Objects.equals(userData.getUser().getPreferredDivisionNumber(),
                                cachedUser.getPreferredDivisionNumber())
                                || !Objects.equals(userData.getUser().getShopperCardNumber(),
                                cachedUser.getShopperCardNumber())) {

                                // Objects.equals treats two nulls as equal, so only a real change
                                // triggers this; for example, cached store 12 and reply store 15
                                // clear the rows and raise the flag.
                                LogoutService.deletePurchased(context,
                                    HealthyShopperRoomDatabase.getDatabase(context));
                                LogoutService.deleteProducts(context,
                                    HealthyShopperRoomDatabase.getDatabase(context), null);
                                isStoreLocationChanged.setValue(true);

                            }
                        }
                        // Reported as success whether or not the reply carried data.
                        isSuccessfulLogin.setValue(true);
                        isLoading.setValue(false);

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        errorMsg.setValue(errorMessage);
                        isLoading.setValue(false);
                        isSuccessfulLogin.setValue(false);
                    }

                    @Override
                    public void onUnAuthorized(String message) {
                        isLoading.setValue(false);
                        isUnAuthorized.setValue(true);
                        isSuccessfulLogin.setValue(false);
                    }
                });
        }
    }

    /**
     * Callers get the mutable object itself and can also write to it.
     */
    public MutableLiveData<Boolean> isSuccessfulLogin() {
        return isSuccessfulLogin;
    }

    public MutableLiveData<Boolean> getIsStoreLocationChanged() {
        return isStoreLocationChanged;
    }
}
