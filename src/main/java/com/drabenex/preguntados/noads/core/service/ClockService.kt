package com.drabenex.preguntados.noads.core.service

import com.drabenex.preguntados.time.Time

/**
 * The clock that no-ads expiration times are compared against.
 */
interface ClockService {
    val currentTime: Time
}
