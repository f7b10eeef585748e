/*
 * Sends an asynchronous product-list request for the given ids and reports the outcome through a
 * ServiceCallback. The user stored in shared preferences chooses the API overload: a signed-in
 * user adds an id header plus banner, division and store, while without one only the application
 * token header is sent. The request URL is captured before enqueueing so each error can carry it.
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This service class completes all product related service calls.
 */
public class ProductService {

    private static final String LOG_TAG = "ProductService";
    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;
    /**
     * Resolved once when the class loads, from the environment holder; its decrypted token becomes
     * the application token header on every request.
     */
    private static final MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance()
            .getMobileEnvironment().findEndpointByName("healthier_shopper");
    public static final String DUMMY_PREFERRED_DIVISION = "-1";

    public ProductService(HealthyShoppingRetrofit.HealthyShopperApi api) {
        healthyShopperApi = api;
    }

    public void fetchProduct(final Context context, final List<String> productIds, final ServiceCallback<ProductWrapper> callback) {
        final Call<ProductWrapper> call;
        String endpointUrl;

        User user = SharedPreferenceUtils.getUserObject(context);

        if (null != user) {
            call = healthyShopperApi.getProductList(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(),
                    null,
                    user.getId()),
                    user.getCardBanner(),
                    user.getPreferredDivisionNumber(),
                    user.getPreferredStoreNumber(),
                    productIds,
                    false);
        } else {
            call = healthyShopperApi.getProductList(RetroFitUtils.getHeaderMap(
                    endpoint.getDecryptedToken()),
                    productIds,
                    false);
        }

        // Read before enqueueing so the anonymous callback can capture it and include the URL in
        // each error it reports.
        endpointUrl = call.request().url().toString();
        call.enqueue(new Callback<ProductWrapper>() {
            @Override
            public void onResponse(Call<ProductWrapper> call, Response<ProductWrapper> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                    return;
                }
                String message = "";
                boolean showError = true;
                // Any exception while reading the error body is logged and leaves the message
                // empty.
                try {
                    message = response.errorBody().string();
                    Log.e(LOG_TAG, message);
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
                if (callback != null) {
                    // On 401 both callbacks fire: onUnAuthorized first, then onError with
                    // showError false so the caller can skip displaying it.
                    if (response.code() == 401) {
                        callback.onUnAuthorized(endpointUrl);
                        showError = false;
                    }
                    callback.onError(CommonUtils.createErrorMessage(endpointUrl,
                            message,
                            response.code(),
                            showError));
                }
            }

            @Override
            public void onFailure(Call<ProductWrapper> call, Throwable t) {
                if (null != callback) {
                    // Transport failures have no HTTP status, so 503 and the generic error text
                    // are reported instead.
                    callback.onError(CommonUtils.createErrorMessage(endpointUrl, context.getString(R.string.error_generic), 503, true));
                }
            }
        });
    }
}
