/*
 * Builds one Retrofit instance on demand from an OkHttp client set up with the configured
 * interceptors and authenticator, plus a Gson converter. The companion keeps a single process-wide
 * NetworkClient: init must run once before getInstance, and reset clears it so init can run again.
 */
package com.taltelin.mobile.networking

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DefaultNetworkClient(
        private val apiBaseUrl: String,
        private val networkConfiguration: NetworkConfiguration
): NetworkClient {
    /**
     * Lazy, so the interceptor lists and authenticator are read only on first access, which
     * happens when retrofit is first built.
     */
    private val client: OkHttpClient by lazy {
        val clientBuilder = OkHttpClient.Builder()
        networkConfiguration.interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }

        networkConfiguration.networkInterceptors.forEach {
            clientBuilder.addNetworkInterceptor(it)
        }

        networkConfiguration.authenticator?.let {
            clientBuilder.authenticator(it)
        }

        clientBuilder.build()
    }

    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(gson)
    }

    override val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .client(client)
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(apiBaseUrl)
                .build()
    }

    companion object {
        private var instance: NetworkClient? = null

        /**
         * Throws on a second call until reset runs, and always uses DefaultNetworkConfiguration,
         * so no interceptors or authenticator are added.
         */
        fun init(apiBaseUrl: String): NetworkClient {
            val currentInstance = instance
            if (currentInstance != null) {
                throw IllegalStateException("Default NetworkClient Already Initialized")
            }

            instance = DefaultNetworkClient(apiBaseUrl, DefaultNetworkConfiguration)
            return instance!!
        }

        fun getInstance(): NetworkClient {
            return instance ?: throw IllegalStateException("Default NetworkClient Not Initialized")
        }
        fun reset(){
            instance=null
        }
    }
}
