/*
 * Turns marked token requests into authenticated ones. A request whose Authorization header equals
 * "oauthTokenRequestEncodedKey" has it replaced with Basic credentials built from the
 * environment's client name and key, and also gets user-agent, application-token, sensor-data and
 * correlation-id headers. Every other request goes on unchanged.
 */
package com.taltelin.mobile.networking

import com.akamai.botman.CYFMonitor
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class NetworkOauthTokenInterceptor(
    private val environment: NetworkEnvironment,
    private val userAgent: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        when (chain.request()?.header("Authorization")) {
            "oauthTokenRequestEncodedKey" -> {
                val authToken = BasicAuthCredential(
                    environment.oauthSecretUserName,
                    environment.oauthSecretApiKey
                ).getEncodedAuthCred

                // The old header is removed first because addHeader appends, so skipping this
                // would send two Authorization headers.
                requestBuilder.removeHeader("Authorization")
                requestBuilder.addHeader("Authorization", "Basic $authToken")
                requestBuilder.addHeader("User-Agent", userAgent)
                requestBuilder.addHeader("X-ApplicationAuthorizationToken", "APPLICATION_AUTHORIZATION_TOKEN")
                requestBuilder.addHeader("X-acf-sensor-data", CYFMonitor.getSensorData()) //AkamaiBotManager
                // A new random id is generated for each request.
                requestBuilder.addHeader("X-Correlation-Id", UUID.randomUUID().toString())
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
