/*
 * Fetches the latest receipt for the stored user and hands only its ReceiptData to a
 * ServiceCallback. The request is built from the user's id header, shopper card number and a
 * device-derived id, then enqueued; the URL is captured first so errors can carry it. Failed
 * statuses are mapped to user-facing text before onError, and 401 additionally calls
 * onUnAuthorized.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.ReceiptData;
import com.taltelin.mobile.healthyshopper.data.domain.ReceiptWrapper;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DeviceUtils;

/**
 * This class completes all the Receipt related service calls.
 */
public class ReceiptService {

    private static final String LOG_TAG = "ReceiptService";
    private static final MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance()
            .getMobileEnvironment().findEndpointByName("healthier_shopper");
    private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

    public ReceiptService(HealthyShoppingRetrofit.HealthyShopperApi api) {
        healthyShopperApi = api;
    }

    public void fetchReceipt(final Context context, final ServiceCallback<ReceiptData> callback) {
        // Expects a user in shared preferences, since its id and shopper card number are read
        // directly to build the request.
        User user = SharedPreferenceUtils.getUserObject(context);

        Call<ReceiptWrapper> call = healthyShopperApi.getUserReceipt(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(),
                null, user.getId()),
                user.getShopperCardNumber(),
                DeviceUtils.INSTANCE.getIdUsingDeviceId(context.getContentResolver()),
                false);

        // This local URL string shadows the static endpoint field within the callbacks.
        final String endpoint = call.request().url().toString();
        call.enqueue(new Callback<ReceiptWrapper>() {
            @Override
            public void onResponse(Call<ReceiptWrapper> call, Response<ReceiptWrapper> response) {
                // Both a successful status and a non-null body are required; a 200 with no body
                // falls through and, via the default branch, is reported as the generic error with
                // code 200.
                if (response.isSuccessful() && null != response.body()) {
                    ReceiptData data = response.body().getReceiptData();
                    callback.onSuccess(data);
                    return;
                }

                // When there is no error body, no raw body is read or logged.
                if (null != callback) {
                    String message = null;
                    try {
                        if (null != response.errorBody()) {
                            message = response.errorBody().string();
                            Log.e(LOG_TAG, message);
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                    boolean showError = true;
                    int statusCode = response.code();

                    // Status picks the message: 401 keeps the raw error body, possibly null, and
                    // disables display; 400 and 404 become the no-recent-purchases text; anything
                    // else gets the generic text. For example a 404 shows the no-recent-purchases
                    // text with showError true.
                    switch (statusCode) {
                        case 401: {
                            callback.onUnAuthorized(endpoint);
                            showError = false;
                            break;
                        }
                        case 400:
                        case 404: {
                            message = context.getString(R.string.error_no_recent_purchases);
                            break;
                        }
                        default: {
                            message = context.getString(R.string.error_generic);
                            break;
                        }
                    }

                    callback.onError(CommonUtils.createErrorMessage(endpoint,
                            message,
                            response.code(),
                            showError));
                }
            }

            @Override
            public void onFailure(Call<ReceiptWrapper> call, Throwable t) {
                Log.e(LOG_TAG, t.getMessage(), t);
                if (null != callback) {
                    // Transport failures get the generic text and a 503 code since no HTTP status
                    // exists.
                    callback.onError(CommonUtils.createErrorMessage(endpoint, context.getString(R.string.error_generic),
                            503,
                            true));
                }
            }
        });
    }
}
