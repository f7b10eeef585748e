/*
 * Supplies an empty configuration with no application or network interceptors and no
 * authenticator.
 */
package com.taltelin.mobile.networking

import okhttp3.Interceptor

object DefaultNetworkConfiguration : NetworkConfiguration {
    override val interceptors: List<Interceptor> = listOf()
    override val networkInterceptors: List<Interceptor> = listOf()
    override val authenticator = null
}
