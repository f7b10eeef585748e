/*
 * Holds one process-wide OAuth client, made of an HTTP client that adds client credentials to
 * token requests, a token service built on that client, and token storage in KeyStorePref.
 * getOauthToken calls the service and, on NetworkResult.Success, saves the token with
 * KeyStorePref.saveGsonData. getOauthTokenFromKeyStorePref reads the same key back, decrypts it
 * and parses it, and falls back to an empty OauthToken. Instances come only from getInstance, and
 * reset drops the instance so that the next call builds a new one.
 */
package com.taltelin.mobile.networking

import android.util.Log
import com.google.gson.Gson
import com.taltelin.mobile.networking.oauth.OauthApiConfig
import com.taltelin.mobile.networking.oauth.OauthApiService
import com.taltelin.mobile.networking.oauth.OauthToken
import com.taltelin.mobile.networking.utils.KeyStorePref
import okhttp3.Interceptor

class NetworkOauthApis private constructor(
    environment: NetworkEnvironment,
    private val keyStorePref: KeyStorePref,
    userAgent: String,
) {

    class NetworkOauthConfiguration(
        environment: NetworkEnvironment,
        userAgent: String,
    ) : NetworkConfiguration {
        /**
         * Only the token interceptor is installed, so this client never attaches a Bearer header
         * itself.
         */
        override val interceptors: List<Interceptor> =
            listOf(NetworkOauthTokenInterceptor(environment, userAgent))
        override val networkInterceptors: List<Interceptor> = emptyList()
        override val authenticator: Nothing? = null
    }

    private val networkClient: NetworkClient = DefaultNetworkClient(
        environment.apiBaseUrl(),
        NetworkOauthConfiguration(environment, userAgent)
    )

    companion object {

        private var instance: NetworkOauthApis? = null

        /**
         * Singleton
         */
        fun getInstance(
            environment: NetworkEnvironment,
            keyStorePref: KeyStorePref,
            userAgent: String,
        ): NetworkOauthApis {
            // The check outside the lock skips locking once an instance exists, and the check
            // inside it stops two threads from both building one. Once an instance exists, later
            // arguments are ignored, even a different environment.
            return instance ?: synchronized(this) {
                instance ?: NetworkOauthApis(environment, keyStorePref, userAgent).also {
                    instance = it
                }
            }
        }

        // After reset, the next getInstance call builds a new instance with whatever arguments it
        // receives.
        fun reset() {
            instance = null
        }

        private const val oauthTokenKeyStorePrefKey = "taltelinOauthToken"

    }

    var oauthApiService: OauthApiService = OauthApiConfig(networkClient).oauthApiService

    fun getOauthTokenFromKeyStorePref(): OauthToken {
        val gson = Gson()
        // A missing key and a stored empty string are both treated as having no token.
        val token = keyStorePref.sharedPreferences.getString(oauthTokenKeyStorePrefKey, "") ?: ""
        // If parsing yields null, a default OauthToken is returned instead, so callers never
        // receive null.
        return (if (token.isNotEmpty()) gson.fromJson(
            keyStorePref.crypto.decrypt(token, keyStorePref.secretKey),
            OauthToken::class.java
        ) else null) ?: OauthToken()
    }

    fun saveOauthTokenFromKeyStorePref(oauthToken: OauthToken) {
        keyStorePref.saveGsonData(oauthToken, oauthTokenKeyStorePrefKey)
    }

    /**
     * Requests an OAuth token and stores it on success; returns whether it succeeded.
     */
    fun getOauthToken(
        userPid: String?,
        grantType: String,
        userName: String,
        password: String,
        banner: String,
    ): Boolean {

        val oauthToken =
            oauthApiService.getOauthToken(
                userPid,
                grantType,
                userName,
                password,
                banner
            )
        var result = false
        // Only Success stores a token. Failure and Exception both implement NetworkErrorResult and
        // are only logged, which leaves result false.
        if (oauthToken is NetworkResult.Success<OauthToken>) {
            //Save the OAuth token

            saveOauthTokenFromKeyStorePref(oauthToken.value)
            result = true
        } else if (oauthToken is NetworkErrorResult) {
            Log.e("NetworkOauthApis", "getOauthToken > Error > ${oauthToken.exception}", oauthToken.exception)
        }
        return result
    }
}
