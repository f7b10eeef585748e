/*
 * Sends a device token to the healthier_shopper endpoint as a one-entry map body under the key
 * deviceToken, authenticated by the token header alone with no user id. Responses are handled as
 * in DashboardService: a 2xx calls onSuccess, and a 401 calls onUnAuthorized and posts an
 * ErrorEvent instead of onError. Other failures reach onError with the generic message.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.util.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the device token with the backend.
 */
public class DeviceRegistrationService {
	private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment()
			.findEndpointByName("healthier_shopper");

	private static String LOG_TAG = DeviceRegistrationService.class.getSimpleName();

	private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

	/**
	 * Constructor
	 */
	public DeviceRegistrationService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
		this.healthyShopperApi = healthyShopperApi;
	}

	public void registerToken(final Context context, String token, final ServiceCallback<Void> callback) {
		HashMap<String, String> body = new HashMap<>();
		body.put("deviceToken", token);
		Call<Void> call = healthyShopperApi.registerToken(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()), body);
		String url = call.request().url().toString();
		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.isSuccessful()) {
					if (callback != null) {
						// The declared body type is Void, so onSuccess receives null; only the
						// call itself signals success.
						callback.onSuccess(response.body());
					}
				} else {
					// This text stays the message only if reading the error body throws, and it
					// then labels the 401 analytics event.
					String errorMsg = "401 UnAuthorized";
					try {
						errorMsg = response.errorBody().string();
						Log.e(LOG_TAG, errorMsg);
					} catch (Exception e) {
						Log.e(LOG_TAG, e.getMessage(), e);
					}

					if (callback != null) {
						if (response.code() == 401) {
							callback.onUnAuthorized(url);
							// The event is posted under the "Dashboard" screen name, the same
							// label DashboardService uses.
							new ErrorEvent("Dashboard", url, CommonUtils.getErrorString(
									errorMsg, response.code())).post();
						} else {
							callback.onError(CommonUtils
									.createErrorMessage(url, context.getString(R.string.error_generic), response.code(), true));
						}
					}
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Log.e(LOG_TAG, t.getMessage(), t);
				if (callback != null) {
					callback.onError(CommonUtils
							.createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
				}
			}
		});
	}
}
