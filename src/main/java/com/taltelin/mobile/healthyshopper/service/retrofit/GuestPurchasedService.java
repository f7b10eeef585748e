/*
 * Fetches one page of purchased products, filtered by the purchase date saved in shared
 * preferences, and hands the result or a categorised error to a ServiceCallback. Only the endpoint
 * token goes into the headers; no user id, banner or store is sent. The call runs asynchronously,
 * and its URL is read first so that error messages can name it.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.util.DateUtils;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service that is responsible to fetch user purchased products.
 */

public class GuestPurchasedService {
    private static final String LOG_TAG = "GuestPurchasedService";
    /**
     * Number of products requested per call, sent as the limit query parameter.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Looked up once at class load and used only for the decrypted token in the headers.
     */
    private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder
            .getInstance().getMobileEnvironment().findEndpointByName("healthier_shopper");
    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    public GuestPurchasedService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
        this.healthyShopperApi = healthyShopperApi;
    }

    /**
     * Fetches user purchased products.
     *
     * @param context  {@link Context} instance used to resolve error messages
     * @param pageNo for the next set of result
     * @param callback {@link ServiceCallback} to be notified of purchased products and errors
     */
    public void fetchPurchased(final Context context, final int pageNo,
                               final ServiceCallback<ProductWrapper> callback) {
        // The saved date is formatted by DateUtils into the dateUpdated query parameter.
        Date lookUpDate = SharedPreferenceUtils.getPurchasedDate(context);
        // pageNo is sent unchanged as the start parameter, so the caller decides whether it counts
        // pages or items; alternates are not requested here.
        Call<ProductWrapper> call = healthyShopperApi.getPurchasedProducts(
                RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()),pageNo, PAGE_SIZE,
                DateUtils.formatDateForUrl(lookUpDate), false);
        final String url = call.request().url().toString();
        call.enqueue(new Callback<ProductWrapper>() {
            public void onResponse(Call<ProductWrapper> call,
                                   Response<ProductWrapper> response) {
                if (response.isSuccessful()) {
                    // The parsed ProductWrapper is passed through as is.
                    callback.onSuccess(response.body());
                } else {
                    // An error response without an error body, or a null callback, leads to no
                    // callback being notified.
                    if(response.errorBody()!= null && null != callback) {
                        boolean isRetriable = true;
                        String errorMessage = null;

                        try {
                            errorMessage = response.errorBody().string();
                            Log.e(LOG_TAG, errorMessage);
                        } catch (Exception e) {
                            Log.e(LOG_TAG, e.getMessage(), e);
                        }

                        // 401 notifies onUnAuthorized and marks the error non-retriable, keeping
                        // the server text; 404 and 400 both map to the no-recent-purchases
                        // message; any other code gets the generic message. A 404, for example,
                        // reaches onError with that message, code 404 and isRetriable true.
                        switch (response.code()) {
                            case 401:
                                isRetriable = false;
                                callback.onUnAuthorized(url);
                                break;
                            case 404:
                            case 400:
                                errorMessage = context
                                        .getString(R.string.error_no_recent_purchases);
                                break;
                            default:
                                errorMessage = context.getString(R.string.error_generic);
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, errorMessage, response.code(),
                                isRetriable));
                    }
                }
            }

            public void onFailure(Call<ProductWrapper> call, Throwable throwable) {
                // A failure with no HTTP response is reported as code 503, retriable, with the
                // generic message.
                Log.e(LOG_TAG, throwable.getMessage(), throwable);
                if (null != callback) {
                    callback.onError(CommonUtils.createErrorMessage(url,
                            context.getString(R.string.error_generic),
                            503, true));
                }
            }
        });
    }
}
