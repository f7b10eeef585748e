package com.taltelin.mobile.networking.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Returns the Java class of the reified type [T].
 */
inline fun <reified T : Any> genericClassType(): Class<T> = T::class.java

/**
 * Converts [source] of type S into type T through a JSON round trip.
 */
inline fun <reified S : Any, reified T : Any> transform(source: S): T {
    // Converts by matching JSON field names, so fields T lacks are dropped. Only the erased class
    // is used, so generic arguments are lost; use transformList for those.
    return Gson().fromJson(Gson().toJson(source, genericClassType<S>()), genericClassType<T>())
}

/**
 * Run a function and return null if exception was raised.
 */
fun <T : Any> tryOrNull(f: () -> T?) : T? {
    // Returns null both when f throws an Exception and when f itself returns null. Errors are not
    // caught.
    return try {
        f()
    } catch (e: Exception) {
        null
    }
}

/**
 * Converts [source] of generic type S into generic type T through a JSON round trip.
 */
inline fun <reified S, reified T> transformList(source: S): T {
    // The anonymous subclasses capture full generic types such as List<Foo>, so elements come back
    // as Foo.
    val typeToken1 = object : TypeToken<S>() {}
    val typeToken2 = object : TypeToken<T>() {}
    return Gson().fromJson(Gson().toJson(source, typeToken1.type), typeToken2.type)
}
