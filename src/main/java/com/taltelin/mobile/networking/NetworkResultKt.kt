@file:JvmName("NetworkResultKt")

package com.taltelin.mobile.networking

/**
 * Returns the encapsulated value if this instance represents [NetworkResult.Success] or null
 * otherwise.
 */
fun <T : Any> NetworkResult<T>.getOrNull(): T? = (this as? NetworkResult.Success<T>)?.value

/**
 * Returns the encapsulated value if this instance represents [NetworkResult.Success] or default
 * otherwise.
 */
fun <T : Any> NetworkResult<T>.getOrDefault(default: T): T =
    getOrNull() ?: default

/**
 * Returns the encapsulated value if this instance represents [NetworkResult.Success],
 * or throws [throwable] (or the result's own exception if none is given) if it represents
 * [NetworkResult.Failure] or [NetworkResult.Exception]
 */
fun <T : Any> NetworkResult<T>.getOrThrow(throwable: Throwable? = null): T = when (this) {
  is NetworkResult.Success -> value
  is NetworkResult.Failure -> throw throwable ?: exception
  is NetworkResult.Exception -> throw throwable ?: exception
}
