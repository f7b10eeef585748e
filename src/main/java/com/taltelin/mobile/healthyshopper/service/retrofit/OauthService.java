/*
 * Signs a user in by first fetching an OAuth token on a background thread and then, if that
 * succeeds, loading the user's profile through ProfileService with the caller's callback. The
 * token request runs in an AsyncTask whose result is handled on the main thread in onPostExecute.
 * When the token fetch fails, network availability decides the report: onUnAuthorized when the
 * network is up, or a retriable 503 error when it is down.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.os.AsyncTask;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.networking.NetworkOauthApis;
import com.taltelin.mobile.user.domain.UserWrapper;
import com.taltelin.mobile.util.CommonUtils;

/**
 * Responsible for getting user access token from Oauth server.
 */

public class OauthService {
    /**
     * Static, so each new OauthService overwrites the references that all instances then use.
     */
    private static NetworkOauthApis networkOauthApis;
    private static ProfileService profileService;

    public OauthService(NetworkOauthApis networkOauthApis, ProfileService profileService) {
        OauthService.networkOauthApis = networkOauthApis;
        OauthService.profileService = profileService;
    }

    public void authenticateUser(final Context context, final String userEmail,
                                 final String userPassword, final String userIdmd5,
                                 final String grantType, final String bannerKey,
                                 final ServiceCallback<UserWrapper> callback) {

        // The anonymous subclass adds the result handling; AsyncTask requires execute() to be
        // called from the main thread.
        new OauthApiTask(networkOauthApis, userEmail, userPassword, userIdmd5, grantType,
                bannerKey) {
            @Override
            protected void onPostExecute(final Boolean success) {
                super.onPostExecute(success);
                if (success) {
                    // The profile fetch reuses the same md5 id and banner key, so the caller's
                    // callback receives the profile result, not anything from the token step.
                    profileService.getUserProfile(context, userIdmd5, bannerKey, callback);
                } else {
                    if(CommonUtils.isNetworkAvailable(context)) {
                        callback.onUnAuthorized("oauth token failure");
                    } else {
                        callback.onError(CommonUtils.createErrorMessage("oauth token failure",
                                context.getString(R.string.error_generic),
                                503, true));
                    }
                }
            }
        }.execute();
    }

    public static class OauthApiTask extends AsyncTask<Void, Void, Boolean> {
        private String userEmail;
        private String userPassword;
        private String userIdmd5;
        private String grantType;
        private String bannerKey;
        private NetworkOauthApis networkOauthApis;

        protected OauthApiTask(NetworkOauthApis networkOauthApis, String userEmail,
                               String userPassword, String userIdmd5, String grantType,
                               String bannerKey) {
            this.userEmail = userEmail;
            this.userPassword = userPassword;
            this.userIdmd5 = userIdmd5;
            this.grantType = grantType;
            this.bannerKey = bannerKey;
            this.networkOauthApis = networkOauthApis;
        }

        @Override
        protected Boolean doInBackground(Void... input) {
          // Runs off the main thread; the Boolean returned here is what onPostExecute receives as
          // success.
          return networkOauthApis.getOauthToken(userIdmd5,grantType,userEmail, userPassword,
                  bannerKey);
        }
    }
}
