package com.drabenex.preguntados.dashboard.core.service

/**
 * The clock the dashboard state and tracker read: stamps for the visit start and elapsed times.
 */
interface TimeStampService {
    fun nextTimeStamp(): Long
}
