/*
 * Holds the fields of an error body from the server, which Gson maps through the SerializedName
 * keys, including a message meant for the end user.
 */
package com.taltelin.mobile.networking.error

import com.google.gson.annotations.SerializedName

data class EndUserMessageErrorResponse(
		@SerializedName("appErrorCode")
		val appErrorCode: String,
		@SerializedName("correlationId")
		val correlationId: String,
		@SerializedName("endUserMessage")
		val endUserMessage: String,
		@SerializedName("httpStatus")
		val httpStatus: Int,
		@SerializedName("subStatusCode")
		val subStatusCode: Int,
		@SerializedName("transactionId")
		val transactionId: String
)
