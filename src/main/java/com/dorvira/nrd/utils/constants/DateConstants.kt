/*
 * Time-unit conversion constants, each built on the one before it.
 */
package com.dorvira.nrd.utils.constants

/**
 * Date and time constants
 *
 */
object DateConstants {
    const val MINUTES_IN_SECONDS = 60L
    const val HOURS_IN_SECONDS = MINUTES_IN_SECONDS * 60
    const val DAYS_IN_SECONDS = HOURS_IN_SECONDS * 24
    /**
     * This one is in milliseconds, not seconds, and is not derived from DAYS_IN_SECONDS.
     */
    const val YEAR_IN_MILLISECONDS = 31_556_926_000L
}
