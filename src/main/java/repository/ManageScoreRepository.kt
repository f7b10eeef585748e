/*
 * Loads and updates a household score through ManageScoreService and caches it in shared
 * preferences as JSON, together with the time it was written. fetchScore skips the network while
 * the cached copy is younger than CACHE_DURATION, unless it is forced. updateReceipt always sends
 * its request. On success both store the returned score and a new timestamp. On error or
 * unauthorized they store an empty score only when none is cached, then report through
 * isSuccessfulScoreResponse, isLoading, errorMsg and isUnAuthorized.
 */
package repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper
import com.taltelin.mobile.healthyshopper.data.room.repositories.BaseRepository
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback
import com.taltelin.mobile.util.SharedPreferenceUtils

import cytedor.data.ManageScoreRequest

import services.ManageScoreService

class ManageScoreRepository(context: Context) : BaseRepository(context) {

    companion object {
        private const val CACHE_DURATION = 60 * 1000 * 15 //900000 - 15 Minute cache
    }

    /**
     * True after a successful fetch or update, false after an error or unauthorized reply; left
     * unchanged when fetchScore skips the request.
     */
    val isSuccessfulScoreResponse = MutableLiveData<Boolean>()

    fun fetchScore(forceRefresh: Boolean) {

        val userObject = SharedPreferenceUtils.getUserObject(context)
        val householdScoreTimeStamp = SharedPreferenceUtils.getHouseholdScoreTimeStamp(context)

        // For example, with a stored timestamp of 1,000,000 and a current time of 1,600,000, the
        // gap is 600,000 ms, which does not exceed 900,000, so nothing is sent unless forceRefresh
        // is set. A null user object skips the request even when forced, and no LiveData changes
        // in either case.
        if ((forceRefresh || System.currentTimeMillis() - householdScoreTimeStamp > CACHE_DURATION) && userObject != null) {
            isLoading.value = true
            val serviceRetrofit = HealthyShoppingRetrofit.provideHealthyShopperApi()
            val service = ManageScoreService(serviceRetrofit)

            service.getScore(
                context, userObject,
                object : ServiceCallback<ScoreWrapper?> {
                    override fun onSuccess(data: ScoreWrapper?) {
                        val gson = Gson()
                        // A null response is serialized by Gson as the text null and still cached.
                        SharedPreferenceUtils.setHouseholdScore(context, gson.toJson(data))
                        // Resets the cache window, so later unforced fetchScore calls wait another
                        // CACHE_DURATION before calling the service.
                        SharedPreferenceUtils.setHouseholdScoreTimeStamp(
                            context,
                            System.currentTimeMillis()
                        )

                        isLoading.value = false
                        isSuccessfulScoreResponse.value = true
                    }

                    override fun onError(errorMessage: ErrorMessage) {
                        // Runs before the flags are published, so observers reacting to false can
                        // read a stored score.
                        loadEmptyHouseholdScore(context)
                        isSuccessfulScoreResponse.value = false
                        isLoading.value = false
                        errorMsg.value = errorMessage
                    }

                    override fun onUnAuthorized(url: String) {
                        loadEmptyHouseholdScore(context)
                        isLoading.value = false
                        isUnAuthorized.value = true
                        isSuccessfulScoreResponse.value = false
                    }
                })
        }
    }

    fun updateReceipt(manageScoreRequest: ManageScoreRequest) {
        // No cache or null-user check is made here; the request is always sent, with the user
        // object passed as read.
        val userObject = SharedPreferenceUtils.getUserObject(context)

        isLoading.value = true
        val serviceRetrofit = HealthyShoppingRetrofit.provideHealthyShopperApi()
        val service = ManageScoreService(serviceRetrofit)
        service.updateReceipts(
            context, userObject, manageScoreRequest,
            object : ServiceCallback<ScoreWrapper?> {
                override fun onSuccess(data: ScoreWrapper?) {
                    val gson = Gson()
                    SharedPreferenceUtils.setHouseholdScore(context, gson.toJson(data))
                    SharedPreferenceUtils.setHouseholdScoreTimeStamp(
                        context,
                        System.currentTimeMillis()
                    )

                    isLoading.value = false
                    isSuccessfulScoreResponse.value = true
                }

                override fun onError(errorMessage: ErrorMessage) {
                    loadEmptyHouseholdScore(context)
                    errorMsg.value = errorMessage
                    isLoading.value = false
                    isSuccessfulScoreResponse.value = false
                }

                override fun onUnAuthorized(url: String) {
                    loadEmptyHouseholdScore(context)
                    isLoading.value = false
                    isUnAuthorized.value = true
                    isSuccessfulScoreResponse.value = false
                }
            }
        )
    }

    /**
     * Gives the score preference a value after a failure without overwriting a real cached score.
     */
    private fun loadEmptyHouseholdScore(context: Context) {
        // Writes only when nothing is stored under HOUSEHOLD_SCORE, so an earlier successful score
        // survives later failures.
        if (SharedPreferenceUtils.getScoreObject(context, "HOUSEHOLD_SCORE") == null) {
            val sw = ScoreWrapper()
            sw.scoreResponse = ArrayList()
            val gson = Gson()
            SharedPreferenceUtils.setHouseholdScore(context, gson.toJson(sw))
            // Because the timestamp is also written, an unforced fetchScore will not retry until
            // CACHE_DURATION has passed since this empty score was stored.
            SharedPreferenceUtils.setHouseholdScoreTimeStamp(
                context,
                System.currentTimeMillis()
            )
        }
    }
}
