/*
 * Supplies the current Time through one method, which ClientClock implements from the device
 * clock.
 */
package com.drabenex.preguntados.ranking.v4.clock.domain

import com.drabenex.preguntados.time.Time

interface Clock {
    fun now(): Time
}
