/*
 * Supplies the current time and lets it be realigned to a given time.
 */
package com.drabenex.preguntados.attempts.core.clock

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
    fun synchronize(time: Time)
}
