package com.taltelin.design.util

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

/**
 * This class is used to filter the input of a TextView. It is used to allow only certain characters.
 */
class KdsFormFilter(private val filterType: List<KdsInputFilterType>) : InputFilter {
    /**
     * In the InputFilter contract, null keeps source[start, end) unchanged and any other return
     * value replaces it. Input that is fully valid returns null, so normal typing is not
     * rewritten.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Declare a string builder
        val builder = StringBuilder(end - start)

        // Initialize a flag variable to check if source char is valid
        var keepOriginal = true

        // Append the allowed characters to the string builder and note whether any
        // character was dropped
        for (i in start until end) {
            // A null source leaves the builder empty and keepOriginal true, so null is returned.
            if (source != null) {
                val character = source[i]
                if (isCharAllowed(character)) {
                    builder.append(character)
                } else {
                    keepOriginal = false
                }
            }
        }

        // If nothing was invalid return null
        return if (keepOriginal) {
            null
        } else {
            // If the string is spanned, copy any spans from the source to the builder
            (source as? Spanned)?.let {
                val sp = SpannableString(builder)
                TextUtils.copySpansFrom(it, start, start + builder.length, null, sp as Spannable, 0)
                sp
            } ?: builder
        }
    }

    /**
     * Returns true if the character is allowed by the filter type.
     */
    private fun isCharAllowed(c: Char): Boolean {
        // A character passes if any filter accepts it, and an empty list rejects every character.
        // For example, [AllowDigits, CustomFilter("-")] turns "12a-3" into "12-3".
        for (filter in filterType) {
            when (filter) {
                is KdsInputFilterType.AllowLetters -> {
                    if (c.isLetter()) {
                        return true
                    }
                }
                is KdsInputFilterType.AllowDigits -> {
                    if (c.isDigit()) {
                        return true
                    }
                }
                is KdsInputFilterType.CustomFilter -> {
                    if (c in filter.allowedChars) {
                        return true
                    }
                }
                is KdsInputFilterType.CustomFilterFunction -> {
                    if (filter.filter(c)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
