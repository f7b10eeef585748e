/*
 * Creates the OauthApi from NetworkClient lazily on first use, and wraps that one instance in a
 * single OauthApiService.
 */
package com.taltelin.mobile.networking.oauth

import com.taltelin.mobile.networking.NetworkClient

/**
 * Facade over api interface.
 */
class OauthApiConfig(private val networkClient: NetworkClient) {

    val api: OauthApi by lazy { networkClient.createApi(OauthApi::class.java) }

    /**
     * Exposed Api Service.
     */
    val oauthApiService: OauthApiService by lazy { OauthApiService(api) }
}
