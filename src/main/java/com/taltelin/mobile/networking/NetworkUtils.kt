/*
 * Bridges Retrofit's callback-based Call into coroutines, and wraps suspend API calls so that any
 * thrown Exception becomes a NetworkResult.Exception holding an IOException.
 */
package com.taltelin.mobile.networking

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspend extension function to allow call to be used as a coroutine
 */
suspend fun <T> Call<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        enqueue(object: Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                continuation.resume(response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Failures that arrive after the coroutine is cancelled, such as the one that
                // cancel() itself causes, are not passed on.
                if (continuation.isCancelled) {
                    return
                }

                continuation.resumeWithException(t)
            }
        })

        // Cancelling the coroutine also cancels the HTTP call, so an abandoned request does not
        // keep running.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ex: Throwable) {
                // Failures while cancelling the call are ignored
            }
        }
    }
}

suspend fun <T> safeApiCall(
        errorMessage: String = "Check your network connection and try again",
        call: suspend () -> NetworkResult<T>): NetworkResult<T> {
    return try {
        call.invoke()
    } catch (e: Exception) {
        // The caught exception is kept as the cause, and errorMessage becomes the IOException's
        // message.
        NetworkResult.Exception(IOException(errorMessage, e))
    }
}
