/*
 * Sends two score requests through the injected Retrofit API and reports each outcome to a
 * ServiceCallback. Both methods build headers from the configured endpoint's decrypted token and
 * the user's id, then enqueue the call so the result arrives asynchronously. A successful status
 * passes the body to onSuccess, and that body may be null. A 401 goes to onUnAuthorized and also
 * posts an analytics ErrorEvent. Any other status, and any transport failure, goes to onError with
 * a generic message built from the request URL.
 */
package services

import android.content.Context
import android.util.Log

import com.taltelin.mobile.environment.MobileEnvironment
import com.taltelin.mobile.environment.MobileEnvironmentHolder
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit
import com.taltelin.mobile.healthyshopper.service.retrofit.RetroFitUtils
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback
import com.taltelin.mobile.user.domain.User
import com.taltelin.mobile.util.CommonUtils

import cytedor.data.ManageScoreRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.DeviceUtils

class ManageScoreService(private val healthyShopperApi: HealthyShoppingRetrofit.HealthyShopperApi) {

    private val logTag = javaClass.simpleName
    /**
     * Looked up once per service instance, so every call in this class reads its token from this
     * same endpoint entry.
     */
    private val endpoint: MobileEnvironment.MobileEndpoint = MobileEnvironmentHolder.getInstance()
            .mobileEnvironment.findEndpointByName("healthier_shopper")

    fun updateReceipts(context: Context, user: User, manageScoreRequest: ManageScoreRequest, callback: ServiceCallback<ScoreWrapper?>) {
        val updateReceipts = healthyShopperApi.UpdateReceipts(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user!!.id),
                user!!.cardBanner, user!!.preferredDivisionNumber, user!!.preferredStoreNumber, manageScoreRequest!!)
        // This local shadows the field and holds the full URL of this request, which identifies
        // the call in every callback and error report below.
        val endpoint = updateReceipts!!.request().url().toString()
        updateReceipts!!.enqueue(object : Callback<ScoreWrapper?> {
            override fun onResponse(call: Call<ScoreWrapper?>, response: Response<ScoreWrapper?>) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body())
                } else {
                    var errorMessage : String? = "401 UnAuthorized"
                    try {
                        // The error body can be read only once. If it is absent the message
                        // becomes null, and if reading throws, the initial text is kept.
                        errorMessage = if (response.errorBody() != null) response.errorBody()!!.string() else null
                        Log.d(logTag, errorMessage)
                    } catch (e: Exception) {
                        Log.e(logTag, e.message, e)
                    }
                    // Only status 401 takes this path; for example, a 500 falls to onError, and
                    // createErrorMessage receives 500.
                    if (response.code() == 401) {
                        callback.onUnAuthorized(endpoint)
                        ErrorEvent("Dashboard", endpoint, CommonUtils.getErrorString(errorMessage, response.code())).post()
                    } else {
                        val errorMessage = CommonUtils.createErrorMessage(endpoint, context.getString(R.string.error_generic), response.code(), true)
                        callback.onError(errorMessage)
                    }
                }
            }

            // This runs when no HTTP response exists, for example on a network error or timeout.
            override fun onFailure(call: Call<ScoreWrapper?>, t: Throwable) {
                // With no real status available, the fixed code 503 is passed in its place.
                val errorMessage = CommonUtils.createErrorMessage(endpoint, context.getString(R.string.error_generic), 503, true)
                callback.onError(errorMessage)
            }
        })
    }

    /**
     * This follows the same flow as updateReceipts, but sends the shopper card number and the
     * device's ANDROID_ID instead of banner, division, store and a request body.
     */
    fun getScore(context: Context, user: User, callback: ServiceCallback<ScoreWrapper?>) {
        val score = healthyShopperApi.getScore(RetroFitUtils.getHeaderMap(endpoint.getDecryptedToken(), null, user!!.id), user!!.shopperCardNumber, DeviceUtils.getIdUsingDeviceId(context.contentResolver))
        val endpoint = score!!.request().url().toString()
        score!!.enqueue(object : Callback<ScoreWrapper?> {
            override fun onResponse(call: Call<ScoreWrapper?>, response: Response<ScoreWrapper?>) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body())
                } else {
                    var errorMessage: String? = "401 UnAuthorized"
                    try {
                        errorMessage = if (response.errorBody() != null) response.errorBody()!!.string() else null
                        Log.d(logTag, errorMessage)
                    } catch (e: Exception) {
                        Log.e(logTag, e.message, e)
                    }
                    if (response.code() == 401) {
                        callback.onUnAuthorized(endpoint)
                        // The event is tagged "Dashboard" just as in updateReceipts, so the two
                        // requests differ in these reports only by URL.
                        ErrorEvent("Dashboard", endpoint, CommonUtils.getErrorString(errorMessage, response.code())).post()
                    } else {
                        val errorMessage = CommonUtils.createErrorMessage(endpoint, context.getString(R.string.error_generic), response.code(), true)
                        callback.onError(errorMessage)
                    }
                }
            }

            override fun onFailure(call: Call<ScoreWrapper?>, t: Throwable) {
                val errorMessage = CommonUtils.createErrorMessage(endpoint, context.getString(R.string.error_generic), 503, true)
                callback.onError(errorMessage)
            }
        })
    }
}
