/*
 * Bearer-token and URL string helpers: bulk replacement, query-string appending, and adding or
 * stripping the bearer prefix.
 */
package com.taltelin.mobile.networking.utils

/**
 * Replacements apply in map order, each on the previous result.
 */
fun String.replaceAll(map: Map<String, String>) =
        map.entries.fold(this) { acc, (key, value) -> acc.replace(key, value) }

fun String.appendQueryParameters(map: Map<String, String>): String {
    if (map.isNotEmpty()) {
        var urlArguments = "?"
        for (entry in map.entries) {
            // Keys and values go in as given, unencoded; {a=1, b=2} builds "?a=1&b=2&" before the
            // final ampersand is cut.
            urlArguments = "$urlArguments${entry.key}=${entry.value}&"
        }
        // remove extra "&"
        val startIndex = urlArguments.lastIndexOf("&")
        val endIndex = urlArguments.length
        return this + urlArguments.removeRange(startIndex, endIndex)
    }
    return this
}

fun String.hasBearerAuthTokenPrefix() = startsWith(Constant.httpHeaderBearerTokenPrefix)
fun String.withBearerAuthTokenPrefix(): String = if(hasBearerAuthTokenPrefix()) this else "${Constant.httpHeaderBearerTokenPrefix}$this"
fun String.trimmingBearerAuthTokenPrefix(): String {
    var trimmedString = this
    // Loops so stacked prefixes all go: "Bearer Bearer x" becomes "x".
    while (trimmedString.hasBearerAuthTokenPrefix()) {
        trimmedString = trimmedString.substring(Constant.httpHeaderBearerTokenPrefix.length)
    }
    return trimmedString
}
