/*
 * Describes the OkHttp interceptors, network interceptors and optional authenticator used to build
 * a client.
 */
package com.taltelin.mobile.networking

import okhttp3.Authenticator
import okhttp3.Interceptor

interface NetworkConfiguration {
    val interceptors: List<Interceptor>
    val networkInterceptors: List<Interceptor>
    val authenticator: Authenticator?
}
