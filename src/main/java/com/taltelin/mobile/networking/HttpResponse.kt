/*
 * Holds an HTTP status, reason, exception message, optional body stream and optional header map.
 */
package com.taltelin.mobile.networking

import java.io.InputStream

data class HttpResponse(
    val statusCode: Int = 0,
    val reason: String = "",
    val exceptionMessage: String = "",
    val response: InputStream? = null,
    val headerValues: Map<String, List<String>>? = null
)
