/*
 * Runs a product text search against the healthier_shopper server and returns a page of results or
 * an error through a ServiceCallback. A stored user switches the request to the store-scoped
 * overload, using the user's banner, preferred division and preferred store, with the user id in
 * the headers. Without a user, the unscoped overload is used. Alternates are not requested, and
 * the offset passes straight through as the start parameter.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSearchService {
    private static final String LOG_TAG = "ProductSearchService";
    /**
     * Looked up once at class load and used only for its decrypted token.
     */
    private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder
            .getInstance().getMobileEnvironment().findEndpointByName("healthier_shopper");
    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    public ProductSearchService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
        this.healthyShopperApi = healthyShopperApi;
    }

    public void searchProduct(final Context context, String queryStr, final int offset,
                              final ServiceCallback<ProductWrapper> callback) {
        User user = SharedPreferenceUtils.getUserObject(context);
        Call<ProductWrapper> call;
        if (user != null) {
            // Authenticated user
            call = healthyShopperApi.searchProduct(
                    RetroFitUtils.getHeaderMap(
                            endpoint.getDecryptedToken(),
                            null,
                            user.getId()),
                    user.getCardBanner(),
                    user.getPreferredDivisionNumber(),
                    user.getPreferredStoreNumber(),
                    queryStr,
                    false,
                    offset);
        }else{
            // guest user
            call = healthyShopperApi.searchProduct(
                    RetroFitUtils.getHeaderMap(
                            endpoint.getDecryptedToken()), queryStr, false, offset);
        }
        // Read before enqueue so that error reports can include the full URL with its query
        // string.
        final String url = call.request().url().toString();
        call.enqueue(new Callback<ProductWrapper>() {
            @Override
            public void onResponse(Call<ProductWrapper> call,
                                   Response<ProductWrapper> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Starts empty so that a failed read of the error body still leaves a non-null
                    // message.
                    String errorMessage = "";
                    try {
                        errorMessage = response.errorBody().string();
                        Log.e(LOG_TAG, errorMessage);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                    if (null != callback) {
                        boolean isRetriable = true;
                        // A 401 notifies onUnAuthorized first, then onError with the server text
                        // and isRetriable false; any other code, say 500, sends the generic
                        // message with code 500 and isRetriable true.
                        if (response.code() == 401) {
                            isRetriable = false;
                            callback.onUnAuthorized(url);
                        } else{
                            errorMessage = context.getString(R.string.error_generic);
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, errorMessage, response.code(),
                                isRetriable));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductWrapper> call, Throwable throwable) {
                // No HTTP response arrived, so the error is reported as code 503 and retriable.
                Log.e(LOG_TAG, "Error searching product", throwable);
                if (null != callback) {
                    callback.onError(CommonUtils.createErrorMessage(url,
                            context.getString(R.string.error_generic),
                            503, true));
                }
            }
        });
    }
}
