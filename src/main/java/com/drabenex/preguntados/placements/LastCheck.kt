/*
 * Tells whether a period passed since the last check, and resets it.
 */
package com.drabenex.preguntados.placements

import com.drabenex.preguntados.time.duration.Duration

interface LastCheck {

    fun hasExpired(expirationPeriod: Duration): Boolean

    fun updateToNow()
}
