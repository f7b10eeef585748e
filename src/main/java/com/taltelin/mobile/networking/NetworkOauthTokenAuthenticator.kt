package com.taltelin.mobile.networking

import com.taltelin.mobile.networking.utils.Constant
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the stored token and retrying the request with the new one, at most
 * [Constant.reauthRetryLimit] times. Gives up (the 401 reaches the caller) when there is no refresh
 * token or the refresh fails.
 */
class NetworkOauthTokenAuthenticator(
    private val oauthApis: NetworkOauthApis,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val retries = response.request().header(Constant.httpHeaderRetryCount)?.toIntOrNull() ?: 0
        val refreshToken = oauthApis.getOauthTokenFromKeyStorePref().refreshToken
        if (retries >= Constant.reauthRetryLimit || refreshToken.isBlank()) {
            return null
        }
        val result = oauthApis.oauthApiService.refreshAccessToken("refresh_token", refreshToken)
        if (result !is NetworkResult.Success) {
            return null
        }
        oauthApis.saveOauthTokenFromKeyStorePref(result.value)
        return response.request().newBuilder()
            .header(Constant.authHeaderName, Constant.httpHeaderBearerTokenPrefix + result.value.accessToken)
            .header(Constant.httpHeaderRetryCount, (retries + 1).toString())
            .build()
    }
}
