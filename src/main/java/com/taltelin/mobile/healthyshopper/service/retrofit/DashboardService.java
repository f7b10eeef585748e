/*
 * Fetches the household Opt Up score for a given user's shopper card from the healthier_shopper
 * endpoint. A 2xx with a body goes to onSuccess. A 401 calls onUnAuthorized and posts an
 * ErrorEvent for analytics instead of calling onError, while other failures produce a reported
 * error with the generic message.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import android.content.Context;
import android.util.Log;

import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Service to fetch Opt Up score from the backend.
 */
public class DashboardService {
	private static final String LOG_TAG = DashboardService.class.getSimpleName();

	private static MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance().getMobileEnvironment()
			.findEndpointByName("healthier_shopper");

	private HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi;

	/**
	 * Constructor
	 */
	public DashboardService(HealthyShoppingRetrofit.HealthyShopperApi healthyShopperApi) {
		this.healthyShopperApi = healthyShopperApi;
	}

	/**
	 * Fetch the household score for the user's shopper card.
	 */
	public void fetchScore(final Context context, User user, final ServiceCallback<ScoreWrapper> callback) {
		Call<ScoreWrapper> call = healthyShopperApi
				.getUserHouseHoldScore(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user.getId()), user.getShopperCardNumber());
		String url = call.request().url().toString();
		call.enqueue(new Callback<ScoreWrapper>() {
			@Override
			public void onResponse(Call<ScoreWrapper> call, Response<ScoreWrapper> response) {
				// A 2xx response with a null body is treated like an error and goes down the
				// branch below.
				if (response.isSuccessful() && response.body() != null) {
					if (callback != null) {
						callback.onSuccess(response.body());
					}
				} else {
					// This text is kept as the message only when the error body cannot be read;
					// otherwise the server's text replaces it and is used for the 401 analytics
					// event.
					String errorMsg = "401 UnAuthorized";
					try {
						errorMsg = response.errorBody().string();
						Log.e(LOG_TAG, errorMsg);
					} catch (Exception e) {
						Log.e(LOG_TAG, e.getMessage(), e);
					}

					if (callback != null) {
						// A 401 gets onUnAuthorized plus an analytics event but no onError, so
						// callers see nothing through onError for it.
						if (response.code() == 401) {
							callback.onUnAuthorized(url);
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
			public void onFailure(Call<ScoreWrapper> call, Throwable t) {
				Log.e(LOG_TAG, "Error loading OptUP score", t);
				if (callback != null) {
					callback.onError(CommonUtils
							.createErrorMessage(url, context.getString(R.string.error_generic), 503, true));
				}
			}
		});
	}
}
