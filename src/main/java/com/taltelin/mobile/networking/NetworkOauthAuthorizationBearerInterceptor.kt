/*
 * Adds the stored OAuth access token to each request as an "Authorization: Bearer" header. The
 * token is read from NetworkOauthApis's key store on every call, so a newly saved token takes
 * effect at once. When the stored token is blank, the request goes on without that header.
 */
package com.taltelin.mobile.networking

import okhttp3.Interceptor
import okhttp3.Response

class NetworkOauthAuthorizationBearerInterceptor(
    private val oauthApis: NetworkOauthApis,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (oauthApis.getOauthTokenFromKeyStorePref().accessToken.isNotBlank()) {
            // Only add the AuthorizationBearer token if the bearer exists ( ie. before logging in this isn't needed)
            val authRequest =
                request.newBuilder()
                    .addHeader(
                        "Authorization",
                        "Bearer ${oauthApis.getOauthTokenFromKeyStorePref().accessToken}"
                    )
                    .build()
            chain.proceed(authRequest)
        } else {
            val authRequest = request.newBuilder().build()
            chain.proceed(authRequest)
        }
    }
}
