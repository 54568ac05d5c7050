package com.drabenex.preguntados.noads.infrastructure

import com.drabenex.preguntados.noads.core.service.ClockService
import com.drabenex.preguntados.time.Time

/**
 * Reads the device clock on every call.
 */
class LocalClockService : ClockService {
    override val currentTime: Time
        get() = Time.now()
}
