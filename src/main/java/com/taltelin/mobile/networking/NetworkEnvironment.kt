/*
 * Maps each API environment to its host, port, scheme and OAuth client credentials, and builds
 * request URLs from them. apiUrl appends a path to apiBaseUrl, which returns the shared
 * localServerAddress when it is set and otherwise the environment's own address.
 */
package com.taltelin.mobile.networking

/**
 * Api environments with their OAuth client credentials
 */
enum class NetworkEnvironment(
    val host: String,
    val port: Int,
    val protocol: String,
    val oauthSecretUserName: String,
    val oauthSecretApiKey: String,
) {
    Test(
        "api-sb.shop.example",
        443,
        "https",
        "mobile-android-client",
        "TEST_OAUTH_API_KEY"
    ),
    Certification(
        "api-ce.shop.example",
        443,
        "https",
        "mobile-android-client",
        "CERTIFICATION_OAUTH_API_KEY"
    ),
    Development(
        "ecsb-stage.shop.example",
        80,
        "http",
        "mobile-android-client",
        "DEVELOPMENT_OAUTH_API_KEY"
    ),
    Production(
        "mobile.shop.example",
        443,
        "https",
        "mobile-android-client",
        "PRODUCTION_OAUTH_API_KEY"
    );

    fun apiBaseUrl(): String {
        return localServerAddress ?: "$protocol://$host:$port/"
    }

    /**
     * localServerAddress belongs to the enum as a whole, so setting it redirects every environment
     * at once.
     */
    companion object {
        /**
         * This machine's server, "http://host:port/", a setting; null keeps the environment's own address.
         */
        @JvmStatic
        var localServerAddress: String? = null
    }

    fun apiUrl(url: String): String {
        return "${apiBaseUrl()}$url"
    }
}
