/*
 * Gson maps the token endpoint's snake_case JSON keys onto these fields, and the defaults let an
 * empty token be built when no body is returned.
 */
package com.taltelin.mobile.networking.oauth

import com.google.gson.annotations.SerializedName

data class OauthToken(
        @SerializedName("access_token")
        var accessToken: String = "",
        @SerializedName("refresh_token")
        val refreshToken: String = "",
        @SerializedName("scope")
        val scope: String = "",
        @SerializedName("expires_in")
        val accessTokenExpiresInSeconds: Long = 0L,
        @SerializedName("token_type")
        val tokenType: String = ""
)
