/*
 * Service contract: synchronize takes a reference time, and getClock returns a clock or null.
 */
package com.drabenex.clock.core.service

import com.drabenex.clock.core.domain.Clock
import com.drabenex.preguntados.time.Time

interface ClockService {
    fun synchronize(dateTime: Time)
    fun getClock(): Clock?
}
