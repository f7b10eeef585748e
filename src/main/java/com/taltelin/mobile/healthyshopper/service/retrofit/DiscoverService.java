/*
 * Loads the discover products from the healthier_shopper endpoint and returns them through a
 * ServiceCallback. A user stored in shared preferences adds its id to the request headers; without
 * one, the call goes out with only the token header. A 401 forwards the raw error body and calls
 * onUnAuthorized with reporting off. Other HTTP errors get the generic message, and transport
 * failures become a reported 503.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.DiscoverWrapper;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * To grab discover data.
 */
public class DiscoverService {
	private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment()
			.findEndpointByName("healthier_shopper");

	private static final String LOG_TAG = DiscoverService.class.getSimpleName();

	private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

	/**
	 * Constructor
	 */
	public DiscoverService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
		this.healthyShopperApi = healthyShopperApi;
	}

	/**
	 * Fetch the discover products, for the signed-in user if there is one.
	 */
	public void getDiscoverProducts(final Context context, final ServiceCallback<DiscoverWrapper> callback) {

		// The call starts null and is assigned on both branches below, so the request URL can be
		// read afterwards.
		Call<DiscoverWrapper> call = null;
		final User user = SharedPreferenceUtils.getUserObject(context);
		if (user == null) {
			call = healthyShopperApi.getDiscover(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken()));
		} else {
			call = healthyShopperApi.getDiscover(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user.getId()));
		}

		String url = call.request().url().toString();
		call.enqueue(new Callback<DiscoverWrapper>() {
			@Override
			public void onResponse(Call<DiscoverWrapper> call, Response<DiscoverWrapper> response) {
				// Any 2xx is passed on as is, including a null body.
				if (response.isSuccessful()) {
					callback.onSuccess(response.body());
				} else {
					String errorMsg = "";
					try {
						errorMsg = response.errorBody().string();
						Log.e(LOG_TAG, errorMsg);
					} catch (Exception e) {
						Log.e(LOG_TAG, e.getMessage(), e);
					}

					boolean shouldReport = true;
					if (callback != null) {
						// A 401 still reaches onError after onUnAuthorized, only carrying the
						// server's text and with reporting off.
						if (response.code() == 401) {
							shouldReport = false;
							callback.onUnAuthorized(url);
						} else {
							errorMsg = context.getString(R.string.error_generic);
						}
						callback.onError(CommonUtils.createErrorMessage(url, errorMsg, response.code(),
								shouldReport));
					}
				}
			}

			@Override
			public void onFailure(Call<DiscoverWrapper> call, Throwable t) {
				// Logs the throwable's message before turning the failure into a reported 503.
				Log.e(LOG_TAG, t.getMessage(), t);
				if (callback != null) {
					callback.onError(CommonUtils
							.createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
				}
			}
		});
	}
}
