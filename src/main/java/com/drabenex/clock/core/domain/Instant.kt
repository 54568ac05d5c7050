/*
 * Contract for a time value: get reads it, and update takes an event time.
 */
package com.drabenex.clock.core.domain

import com.drabenex.preguntados.time.Time

interface Instant {

    fun get(): Time
    fun update(eventTime: Time)
}
