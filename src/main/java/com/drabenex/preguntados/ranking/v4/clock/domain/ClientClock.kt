/*
 * Each call of now wraps System.currentTimeMillis, in epoch milliseconds, in a new Time; the class
 * is open, so subclasses may override now.
 */
package com.drabenex.preguntados.ranking.v4.clock.domain

import com.drabenex.preguntados.time.Time

/**
 * The device's own time.
 */
open class ClientClock : Clock {
    override fun now(): Time = Time(System.currentTimeMillis())
}
