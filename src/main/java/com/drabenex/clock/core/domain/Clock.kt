/*
 * One method, now, returns the current moment as a Time.
 */
package com.drabenex.clock.core.domain

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
}
