/*
 * Fetches the app configuration from the healthier_shopper endpoint, sending only the token header
 * and no user data, and hands the result to a ServiceCallback. Unlike the other services here,
 * this one looks up its endpoint per instance in the constructor. A 401 forwards the raw error
 * body and calls onUnAuthorized with reporting off. Other HTTP errors get the generic message, and
 * transport failures become a reported 503.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.Config;
import com.taltelin.mobile.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * General Config Service.
 */
public class ConfigService {
    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    private MobileEnvironment.MobileEndpoint endpoint;

    private static final String TAG = ConfigService.class.getSimpleName();

    /**
     * Constructor
     */
    public ConfigService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
        this.healthyShopperApi = healthyShopperApi;
        // The endpoint is looked up on each construction, so the environment holder must be ready
        // before a ConfigService is created.
        endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment().findEndpointByName("healthier_shopper");
    }

    /**
     * Fetch the config.
     */
    public void getConfig(final Context context, final ServiceCallback<Config> callback) {
        Call<Config> call = healthyShopperApi.getConfig(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()));

        String url = call.request().url().toString();
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                // The callback check is part of the success test, so a successful response with a
                // null callback drops into the error branch, where the later null check keeps any
                // callback from firing.
                if (response.isSuccessful() && callback != null) {
                    callback.onSuccess(response.body());
                } else {
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        Log.e(TAG, errorMsg);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    boolean shouldReport = true;
                    if (callback != null) {
                        // Only the 401 path keeps the server's error body as the message; every
                        // other code is replaced with the generic error text.
                        if (response.code() == 401) {
                            shouldReport = false;
                            callback.onUnAuthorized(url);
                        } else {
                            errorMsg = context.getString(R.string.error_generic);
                        }
                        callback.onError(CommonUtils.createErrorMessage(url,
                                errorMsg, response.code(), shouldReport));
                    }
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                Log.e(TAG, "getConfig() onFailure: ", t);
                if (callback != null) {
                    callback.onError(CommonUtils.createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
                }
            }
        });
    }
}
