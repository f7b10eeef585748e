/*
 * Submits a customer feedback object to the customer communication endpoint and reports the
 * outcome through a ServiceCallback. The user stored in shared preferences, if any, decides the
 * headers and the banner path segment, and the endpoint's decrypted token is sent in the headers
 * either way. The request runs asynchronously through Retrofit's enqueue. Its URL is read first so
 * that every error report can carry it.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.CustomerFeedback;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackService {
    private static final String LOG_TAG = "FeedbackService";
    /**
     * Resolved once when the class loads, from the mobile environment the holder has at that
     * moment; it supplies only the token, while the injected Retrofit interface decides the
     * server.
     */
    private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder
            .getInstance().getMobileEnvironment()
            .findEndpointByName("mobile_customer_communication");
    private HealthyShoppingRetrofit.MobileCustomerCommunicationApi mobileCustomerCommunicationApi;

    public FeedbackService(HealthyShoppingRetrofit.MobileCustomerCommunicationApi mobileCustomerCommunicationApi) {
        this.mobileCustomerCommunicationApi = mobileCustomerCommunicationApi;
    }

    public void submitComment(final Context context, CustomerFeedback customerFeedback,
                              final ServiceCallback<String> callback) {
        User user = SharedPreferenceUtils.getUserObject(context);
        // A stored user adds their id to the headers and their card banner to the path; with no
        // user, only the token header is sent and the default banner key from Banners is used.
        Call<Void> call = mobileCustomerCommunicationApi
                .submitComment(user != null ? RetroFitUtils.getHeaderMap(
                        endpoint.getDecryptedToken(), null, user.getId())
                                : RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()),
                        user != null ? user.getCardBanner() : Banners.TALTELIN.bannerKey,
                        customerFeedback);
        // Read before enqueue so the anonymous callback can put the request URL into error
        // messages.
        final String url = call.request().url().toString();
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    if (null != callback) {
                        // The call is typed Call<Void>, so there is no body and success is
                        // signalled with null.
                        callback.onSuccess(null);
                    }
                } else {
                    // Starts empty so that, if reading the error body throws, the message passed
                    // on later is still non-null.
                    String errorMessage = "";
                    try {
                        errorMessage = response.errorBody().string();
                        Log.e(LOG_TAG, errorMessage);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                    if (null != callback) {
                        boolean isRetriable = true;
                        // A 401 keeps the server's error text, notifies onUnAuthorized and marks
                        // the error non-retriable; any other code replaces the text with the
                        // generic message, so a 500 gives onError with code 500 and isRetriable
                        // true. Both paths end in onError.
                        switch (response.code()) {
                            case 401:
                                isRetriable = false;
                                callback.onUnAuthorized(url);
                                break;
                            default:
                                errorMessage = context.getString(R.string.error_generic_with_reason,
                                        "Unknown error submitting feedback.");
                        }
                        callback.onError(CommonUtils.createErrorMessage(url, errorMessage, response.code(),
                                isRetriable));
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // A failure with no HTTP response is reported as code 503, retriable, with the
                // generic error string.
                Log.e(LOG_TAG, "Error submitting feedback", throwable);
                if (null != callback) {
                    callback.onError(CommonUtils.createErrorMessage(url, context.getString(R.string.error_generic),
                            503, true));
                }
            }
        });
    }
}
