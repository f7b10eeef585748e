/*
 * Runs oauth token requests synchronously and turns each outcome into a NetworkResult: Success for
 * a successful response, Failure wrapping an HttpException otherwise, and Exception for anything
 * thrown.
 */
package com.taltelin.mobile.networking.oauth

import com.taltelin.mobile.networking.NetworkResult
import retrofit2.HttpException

/**
 * Class that calls all the api methods of oauth interface.
 */
class OauthApiService(private val oauthApi: OauthApi) {

    fun getOauthToken(userPid: String?, grantType: String, userName: String, password: String, banner: String): NetworkResult<OauthToken> {
        return try {
            // execute() blocks the calling thread until the response arrives, so this should run
            // off the UI thread.
            val response = oauthApi.getOauthToken(userPid, grantType, userName, password, banner).execute()
            if (response.isSuccessful) {
                // A successful response with an empty body gives a default OauthToken with empty
                // strings and an expiry of 0, never null.
                NetworkResult.Success(response.body() ?: OauthToken())
            } else {
                NetworkResult.Failure(HttpException(response))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            NetworkResult.Exception(ex)
        }
    }

    fun refreshAccessToken(grantType: String, refreshToken: String): NetworkResult<OauthToken> {
        return try {
            val response = oauthApi.refreshAccessToken(grantType, refreshToken).execute()
            if (response.isSuccessful) {
                NetworkResult.Success(response.body() ?: OauthToken())
            } else {
                NetworkResult.Failure(HttpException(response))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            NetworkResult.Exception(ex)
        }
    }
}
