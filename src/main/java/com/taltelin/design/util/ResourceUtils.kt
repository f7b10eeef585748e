package com.taltelin.design.util

import android.content.Context

object ResourceUtils {
    /**
     * This method safely resolves a string resource. It returns an empty string
     * if the resource cannot be resolved.
     */
    fun resolveStringResourceSafely(context: Context, resId: Int): String {
        // Any exception, such as an unknown id, yields an empty string. Callers cannot tell a
        // missing resource from an empty one.
        return try {
            context.getString(resId)
        } catch (e: Exception) {
            ""
        }
    }
}
