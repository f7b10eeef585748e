package com.taltelin.mobile.networking.oauth

import com.taltelin.mobile.networking.utils.Constant
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The OAuth token endpoint. The placeholder Authorization value is swapped for the client's Basic
 * credentials by NetworkOauthTokenInterceptor.
 */
interface OauthApi {

    @FormUrlEncoded
    @Headers("${Constant.authHeaderName}: ${Constant.oauthTokenRequestEncodedKey}")
    @POST("oauth/token")
    fun getOauthToken(
        @Header("Personalization-ID") userPid: String?,
        @Field("grant_type") grantType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("scope") banner: String,
    ): Call<OauthToken>

    @FormUrlEncoded
    @Headers("${Constant.authHeaderName}: ${Constant.oauthTokenRequestEncodedKey}")
    @POST("oauth/token")
    fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Call<OauthToken>
}
