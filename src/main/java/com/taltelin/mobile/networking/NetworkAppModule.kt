/*
 * Wires the networking dependencies for an application: a symmetric Crypto, an encrypted
 * preference store keyed from a scytale Store, and the OAuth API object built on that preference
 * store. The preference store and the APIs are both created lazily, so touching networkOauthApis
 * first also creates keyStorePref.
 */
package com.taltelin.mobile.networking

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.taltelin.mobile.networking.utils.KeyStorePref
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store

class NetworkAppModule(
    private val application: Application,
    private val keyStoreName: String = "networkAppKeyStore",
    private val environment: NetworkEnvironment = NetworkEnvironment.Test,
    private val sharedPref: SharedPreferences = application.getSharedPreferences("Preferences",
        Context.MODE_PRIVATE),
    private val userAgent: String
) : NetworkAppModuleInterface {

    override val crypto: Crypto = Crypto(Options.TRANSFORMATION_SYMMETRIC)

    override val keyStorePref: KeyStorePref by lazy {
        val store = Store(application)

        // Creates the key only when it is absent, so later runs reuse the same stored key under
        // keyStoreName.
        if (!store.hasKey(keyStoreName)) {
            store.generateSymmetricKey(keyStoreName, null)
        }

        val secretKey = store.getSymmetricKey(keyStoreName, null)
        KeyStorePref.getInstance(secretKey, sharedPref, crypto)
    }

    override val networkOauthApis: NetworkOauthApis by lazy {
        NetworkOauthApis.getInstance(environment, keyStorePref, userAgent)
    }
}
