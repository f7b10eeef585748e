/*
 * Exposes the key-backed preference store, the crypto helper and the OAuth API object.
 */
package com.taltelin.mobile.networking

import com.taltelin.mobile.networking.utils.KeyStorePref
import com.yakivmospan.scytale.Crypto

interface NetworkAppModuleInterface {
    val keyStorePref : KeyStorePref
    val crypto : Crypto
    val networkOauthApis: NetworkOauthApis
}
