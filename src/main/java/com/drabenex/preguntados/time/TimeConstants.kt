/*
 * Fixed unit ratios as Long; a year is always 365 days.
 */
package com.drabenex.preguntados.time

object TimeConstants {

    const val DAYS_IN_YEAR = 365L
    const val HOURS_IN_DAY = 24L
    const val MILLIS_IN_SECOND = 1000L
    const val MINUTES_IN_HOUR = 60L
    const val SECONDS_IN_MINUTE = 60L
}
