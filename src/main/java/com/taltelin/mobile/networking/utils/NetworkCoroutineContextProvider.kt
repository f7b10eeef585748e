/*
 * Supplies the Main and IO dispatchers through open lazy properties that subclasses can override.
 */
package com.taltelin.mobile.networking.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

open class NetworkCoroutineContextProvider {
    open val Main: CoroutineContext by lazy { Dispatchers.Main }

    open val IO: CoroutineContext by lazy { Dispatchers.IO }
}
