/*
 * Supplies wall-clock time in milliseconds since the epoch.
 */
package com.drabenex.preguntados.rankingbooster.presentation.utilities

class SystemClockService : ClockService {

    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
