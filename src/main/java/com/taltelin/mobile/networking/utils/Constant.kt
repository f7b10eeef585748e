/*
 * Holds compile-time HTTP header names, header values, content types and key strings, plus one
 * retry limit; as const vals they are inlined where used.
 */
package com.taltelin.mobile.networking.utils

/**
 * Shared networking constants.
 */
object Constant {
    const val userAgent = "User-Agent"
    const val platform = "Android"
    const val logTag = "OptUP"
    const val oauthTokenRequestEncodedKey = "oauthTokenRequestEncodedKey"

    const val httpHeaderRetryCount = "Retry-Count"
    /**
     * The trailing space is part of the prefix; the bearer helpers in StringExtensions compare and
     * strip by this exact seven-character text.
     */
    const val httpHeaderBearerTokenPrefix = "Bearer "

    const val contentTypeName = "Content-Type"
    const val contentTypeTextHtml = "text/html"
    const val contentTypeUrlEncoded = "application/x-www-form-urlencoded"
    const val contentTypeJson = "application/json"
    const val authHeaderName = "Authorization"
    const val headerAcceptName = "Accept"
    const val appAuthTokenHeaderName = "X-ApplicationAuthorizationToken"
    const val xHttpMethodOverrideHeaderName = "X-HTTP-Method-Override"

    const val authTokenHeaderValue = "YOUR_APP_AUTH_TOKEN"

    const val akamaiHeaderName = "AkamaiBotmanHeaderRequired"
    /**
     * Built from authHeaderName as a whole "Name: value" header line, giving "Authorization:
     * No-Authorization", unlike the bare names above.
     */
    const val noAuthHeader = "$authHeaderName: No-Authorization"
    const val neverAuthorizationHeader = "Authorization: true"
    const val headerAkamai = "X-acf-sensor-data"
    const val correlationId = "X-Correlation-Id"
    const val headerLoyaltyId = "X-Loyalty-Id"

    const val reauthRetryLimit = 1
    const val akamaiHeaderRequired = "$akamaiHeaderName: true"

    const val noErrorReportingHeader = "No-Error-Reporting: true"

    const val accessTokenRequired = "accessTokenRequired"
}
