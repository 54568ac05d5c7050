package com.drabenex.preguntados.survivalarena.core.service

/**
 * When the round's statistics stop being awaited, as an absolute time in milliseconds.
 */
interface StatsTimeoutService {
    fun timeInMillis(): Long
}
