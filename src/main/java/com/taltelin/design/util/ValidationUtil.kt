/*
 * Holds stand-alone checks for names, emails, passwords and phone numbers, built on regular
 * expressions and a minimum length; each returns a Boolean, except numericalPhoneNumber, which
 * strips out every non-digit.
 */
package com.taltelin.design.util

import android.util.Patterns

import java.util.regex.Pattern

private const val MIN_PASSWORD_LENGTH = 8
/**
 * Starts with letters or spaces. Periods may follow anywhere. An apostrophe, comma or hyphen must
 * be followed by a letter or space, so "O'Neil" passes and "Neil-" fails.
 */
private val NAME_REGEX = Pattern.compile("^[a-zA-Z ]++(?:[a-zA-Z. ]|[',\\-][a-zA-Z ])*+$")
private val PASSWORD_REGEX_DIGIT = Pattern.compile(".*\\d+.*")
private val PASSWORD_REGEX_NON_DIGIT = Pattern.compile(".*\\D+.*")

fun String.isValidName() = NAME_REGEX.matcher(this).matches()
fun String.isValidEmail() = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
/**
 * Needs at least one digit and one non-digit: "abcdefg1" passes, while "12345678" and "abcdefgh"
 * fail.
 */
fun validPasswordFormat(passwordValue: String) =
    PASSWORD_REGEX_DIGIT.matcher(passwordValue).matches() && PASSWORD_REGEX_NON_DIGIT.matcher(passwordValue).matches()

/**
 * Example: "(555) 123-4567" becomes "5551234567".
 */
fun numericalPhoneNumber(phoneNumber: String) = phoneNumber.replace("\\D".toRegex(), "")

fun isPhoneNumberValid(phoneNumber: String) =
    if (phoneNumber.isBlank()) {
        false
    } else {
        val number = numericalPhoneNumber(phoneNumber)
        // Optional country code 1, then ten digits whose first digit is not 1
        number.matches("""^1?[02-9]\d{9}$""".toRegex())
    }

fun validPasswordLength(passwordLength: Int) = passwordLength >= MIN_PASSWORD_LENGTH
