package com.drabenex.preguntados.placements

import com.drabenex.preguntados.time.duration.Duration

/**
 * Wraps the pic duel lobby's own LastCheck so ElreRioEvents can use it as a placements LastCheck.
 * Every call is passed straight through.
 */
internal class ElreRioLastCheckAdapter(
    private val elreRioLastCheck: com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck
) : LastCheck {

    override fun hasExpired(expirationPeriod: Duration): Boolean =
        elreRioLastCheck.hasExpired(expirationPeriod)

    override fun updateToNow() {
        elreRioLastCheck.updateToNow()
    }

}
