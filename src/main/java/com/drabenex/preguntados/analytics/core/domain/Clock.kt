package com.drabenex.preguntados.analytics.core.domain

import com.drabenex.preguntados.time.Time

/**
 * Source of the current time for analytics; LocalClock reads the device clock, TestClock a set time.
 */
interface Clock {
    fun now(): Time
}
