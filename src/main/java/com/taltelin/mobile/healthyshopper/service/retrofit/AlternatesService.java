/*
 * Requests alternate items for a scanned UPC from the healthier_shopper endpoint and reports the
 * outcome through a ServiceCallback. Whether a user is stored in shared preferences decides which
 * API overload is called. The request URL is captured before the asynchronous enqueue so each
 * error message can name it. Non-2xx responses log the error body; a 401 triggers onUnAuthorized
 * followed by an unreported onError, and transport failures become a reported 503 error.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.AlternateResponse;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service to get alternate items for an upc.
 */
public class AlternatesService {

    private static final String LOG_TAG = "AlternateService";

    /**
     * Resolved once when the class loads, so the environment holder must already be set up by
     * then.
     */
    private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment()
            .findEndpointByName("healthier_shopper");

    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    /**
     * Constructor
     */
    public AlternatesService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
        this.healthyShopperApi = healthyShopperApi;
    }

    public void fetchAlternates(final Context context, String upc,
            final ServiceCallback<AlternateResponse> callback) {
        final User user = SharedPreferenceUtils.getUserObject(context);

        Call<AlternateResponse> call;
        // With a stored user the request carries the user id header plus the card banner,
        // preferred division and preferred store; without one only the token header and the UPC
        // are sent.
        if (user != null) {
            call = healthyShopperApi.getAlternates(
                    RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user.getId()), upc, user.getCardBanner(),
                    user.getPreferredDivisionNumber(), user.getPreferredStoreNumber());
        } else {
            call = healthyShopperApi.getAlternates(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()), upc);
        }

        String url = call.request().url().toString();
        call.enqueue(new Callback<AlternateResponse>() {
            @Override
            public void onResponse(Call<AlternateResponse> call, Response<AlternateResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Stays empty when the error body cannot be read, and that empty text is then
                    // what reaches onError.
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        Log.e(LOG_TAG, errorMsg);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }

                    boolean shouldReport = true;
                    if (callback != null) {
                        // A 401 still falls through to onError after onUnAuthorized, only with
                        // shouldReport false.
                        if (response.code() == 401) {
                            shouldReport = false;
                            callback.onUnAuthorized(url);
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, errorMsg, response.code(),
                                shouldReport));
                    }
                }
            }

            @Override
            public void onFailure(Call<AlternateResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onError(
                            CommonUtils.createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
                }
            }
        });
    }
}
