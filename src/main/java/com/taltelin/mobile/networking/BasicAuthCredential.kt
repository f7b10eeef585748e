package com.taltelin.mobile.networking

import android.util.Base64

class BasicAuthCredential(private var userName: String, private var password: String) {
    /**
     * get the Base64 encoded value
     */
    val getEncodedAuthCred: String
        get() {
            // Example: user "a" and password "b" give "a:b", which encodes to "YTpi".
            val authCred = "$userName:$password"

            // NO_WRAP keeps the result on one line with no trailing newline.
            return Base64.encodeToString(authCred.toByteArray(), Base64.NO_WRAP)
        }

    /**
     * get the configuration as Base64 encoded user name and password, separated by the delimiter
     */
    val getConfiguration: String
        get() {
            val str = ""
            return str
                .plus(Base64.encodeToString(userName.toByteArray(), Base64.NO_WRAP))
                .plus(cDelimiter)
                .plus(Base64.encodeToString(password.toByteArray(), Base64.NO_WRAP))
        }

    /**
     * Save the Base64 encoded value
     *
     * @param configuration
     */
    fun setConfiguration(configuration: String) {
        // Base64 output never contains ';', so the delimiter cannot appear inside either encoded
        // part.
        val vals = configuration.split(cDelimiter.toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        userName = String(Base64.decode(vals.getOrElse(0) { "" }, Base64.NO_WRAP))
        password = String(Base64.decode(vals.getOrElse(1) { "" }, Base64.NO_WRAP))
    }

    companion object {
        private const val cDelimiter = ";"
    }
}
