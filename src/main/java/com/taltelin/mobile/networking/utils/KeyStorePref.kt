package com.taltelin.mobile.networking.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.yakivmospan.scytale.Crypto
import javax.crypto.SecretKey

/**
 * Shared preferences whose values are stored encrypted with the key from the key store.
 */
class KeyStorePref private constructor(
    val secretKey: SecretKey,
    val sharedPreferences: SharedPreferences,
    val crypto: Crypto,
) {

    /**
     * Stores [data] as JSON, encrypted, under [key].
     */
    fun saveGsonData(data: Any, key: String) {
        sharedPreferences.edit().putString(key, crypto.encrypt(Gson().toJson(data), secretKey)).apply()
    }

    companion object {
        fun getInstance(secretKey: SecretKey, sharedPref: SharedPreferences, crypto: Crypto): KeyStorePref =
            KeyStorePref(secretKey, sharedPref, crypto)
    }
}
