/*
 * Checks strings for email-address syntax and turns an ISO-8601 instant string into a readable UTC
 * date and time.
 */
package com.dorvira.nrd.utils.extensions

import android.text.TextUtils
import android.util.Patterns
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * [String] related extensions
 *
 */
object StringExtensions {
    /**
     * Validate email address String
     *
     */
    fun String.isEmailValid(): Boolean {
        // Empty strings are rejected before the platform email pattern is applied; the pattern
        // must match the whole string.
        return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    /**
     * Instant.parse throws DateTimeParseException for text not in ISO instant form; hh is the
     * 12-hour hour, and month names follow the default locale.
     */
    fun String.formatDate(): String =
        LocalDateTime.ofInstant(Instant.parse(this), ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("MMM, dd, yyyy : hh:mm:ss"))
}
