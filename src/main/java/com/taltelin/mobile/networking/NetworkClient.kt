/*
 * Gives access to a Retrofit instance and creates typed API proxies from it.
 */
package com.taltelin.mobile.networking

import retrofit2.Retrofit

interface NetworkClient {
    val retrofit: Retrofit

    fun <T> createApi(clazz: Class<T>): T = retrofit.create(clazz)
}
