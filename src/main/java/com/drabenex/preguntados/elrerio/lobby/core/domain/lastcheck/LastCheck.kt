/*
 * Tells whether a stored check has expired, and resets it to now.
 */
package com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck

import com.drabenex.preguntados.time.duration.Duration

interface LastCheck {

    fun hasExpired(expirationPeriod: Duration): Boolean

    fun updateToNow()
}
