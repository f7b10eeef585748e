/*
 * Fetches a user profile asynchronously and reports it through a ServiceCallback, either for a
 * given personalization id and organization guid or for a stored user. Both methods handle
 * responses the same way: a successful response with a body goes to onSuccess. Otherwise HTTP 401
 * triggers onUnAuthorized followed by onError with display off, and any other status replaces the
 * raw error text with a message built from the X-ErrorReason header. Network failures are reported
 * as code 503 with the generic error text.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.UserPid;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.user.domain.UserWrapper;
import com.taltelin.mobile.util.CommonUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class completes all the profile related service calls.
 */
public class ProfileService {

    private static final String LOG_TAG = "ProfileService";
    private static final String HEADER_X_ERROR_REASON = "X-ErrorReason";

    /**
     * Resolved once at class load; inside each method a local variable of the same name holds the
     * request URL and hides this field from the callbacks.
     */
    public static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance()
            .getMobileEnvironment().findEndpointByName("healthier_shopper");


    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    public ProfileService(HealthyShoppingRetrofit.HealthyShopperApi api) {
        healthyShopperApi = api;
    }

    public void getUserProfile(final Context context, final String personalizationId, final String organizationGuid, final ServiceCallback<UserWrapper> callback) {

        Call<UserWrapper> call;

            // Only the application token and personalization id go into the headers; no user id or
            // authorization header is sent.
            call = healthyShopperApi.getUserProfile(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(),
                    null,
                    null,
                    personalizationId),
                    organizationGuid);
        String endpoint = call.request().url().toString();
        call.enqueue(new Callback<UserWrapper>() {
            @Override
            public void onResponse(Call<UserWrapper> call, Response<UserWrapper> response) {
                boolean showError = true;
                // A successful status with a null body is treated as an error too, e.g. a 200 with
                // no body reaches onError with code 200 and the header-derived message.
                if (!response.isSuccessful() || null == response.body()) {

                    String message = "";
                    try {
                        if (null != response.errorBody()) {
                            message = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Only the 401 path keeps the raw error body as the message; every other
                    // status overwrites it.
                    if (response.code() == 401) {
                        callback.onUnAuthorized(endpoint);
                        showError = false;
                    } else {
                        message = getUserFriendlyMessage(context, response);
                    }

                    callback.onError(CommonUtils.createErrorMessage(endpoint,
                            message,
                            response.code(),
                            showError));

                    return;
                }
                callback.onSuccess(response.body());

            }

            @Override
            public void onFailure(Call<UserWrapper> call, Throwable t) {
                // Logs the throwable before reporting so the cause is kept even though the caller
                // only sees the generic text.
                Log.e(LOG_TAG, "Callback.onFailure: ", t);

                if (null != callback) {
                    callback.onError(CommonUtils.createErrorMessage(endpoint,
                            context.getString(R.string.error_generic), 503, true));

                }
            }
        });
    }

    public void updateUserProfile(final Context context, User user, final ServiceCallback<UserWrapper> callback) {

        // Reuses the getUserProfile call, passing the user's id as the user header and the card
        // banner where the method above passes the organization guid; the PID is sent as the
        // personalization header only while it is not linked, otherwise that header is left out.
        Call<UserWrapper>  call = healthyShopperApi.getUserProfile(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(),
                null,
                user.getId(),
                UserPid.isPidLinked()? null:UserPid.getPid()),
                user.getCardBanner());

        final String endpoint = call.request().url().toString();
        call.enqueue(new Callback<UserWrapper>() {
            @Override
            public void onResponse(Call<UserWrapper> call, Response<UserWrapper> response) {
                boolean showError = true;
                if (!response.isSuccessful() || null == response.body()) {
                    String message = "";
                    try {
                        if (null != response.errorBody()) {
                            message = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (response.code() == 401) {
                        callback.onUnAuthorized(endpoint);
                        showError = false;
                    } else {
                        message = getUserFriendlyMessage(context, response);
                    }

                    callback.onError(CommonUtils.createErrorMessage(endpoint,
                            message,
                            response.code(),
                            showError));

                    return;
                }
                if (null != callback) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<UserWrapper> call, Throwable t) {
                Log.e(LOG_TAG, "Callback.onFailure: ", t);

                if (null != callback) {
                    callback.onError(CommonUtils.createErrorMessage(endpoint,
                            context.getString(R.string.error_generic), 503, true));

                }
            }
        });
    }

    private String getUserFriendlyMessage(Context context, Response<UserWrapper> response) {
        // Reads the reason from the response headers, not the body; an absent or empty header
        // yields the unknown-reason text, otherwise the reason is inserted into the formatted
        // failure string.
        String errorReason = response.headers().get(HEADER_X_ERROR_REASON);

        if (TextUtils.isEmpty(errorReason)) {
            return context.getString(R.string.error_login_failure_unknown_reason);
        } else {
            return context.getString(R.string.error_login_failure_reason, errorReason);
        }
    }
}
