package com.taltelin.mobile.networking

import retrofit2.HttpException

/**
 * Success requires a non-null value, which getOrNull relies on to tell it apart from the error
 * cases. Failure holds an HTTP error, and Exception holds any other throwable.
 */
sealed class NetworkResult<out T> {
  /**
   * A successful return from a network call
   */
  class Success<T: Any>(val value: T) : NetworkResult<T>() {
    override fun toString(): String = "Result.Success{value=$value}"
  }

  /**
   * A failure result from a network call, typically an HTTP error response.
   */
  class Failure(override val exception: HttpException) : NetworkResult<Nothing>(),
      NetworkErrorResult {
    override fun toString(): String = "Result.Failure{exception=$exception}"
  }

  /**
   * An exception from a network call, typically a timeout or no network.
   */
  class Exception(override val exception: Throwable) :
      NetworkResult<Nothing>(),
      NetworkErrorResult {

    override fun toString(): String = "Result.Exception{$exception}"
  }
}
