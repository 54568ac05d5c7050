/*
 * Supplies timestamps from the system wall clock, in milliseconds since the Unix epoch. Values can
 * jump if the device clock changes.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service

import com.drabenex.preguntados.dashboard.core.service.TimeStampService

class SystemTimeStampService : TimeStampService {

    override fun nextTimeStamp(): Long {
        return System.currentTimeMillis()
    }
}
