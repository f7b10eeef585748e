/*
 * A shared view of failed results that exposes the Throwable that caused them.
 */
package com.taltelin.mobile.networking

interface NetworkErrorResult {
    val exception: Throwable
}
