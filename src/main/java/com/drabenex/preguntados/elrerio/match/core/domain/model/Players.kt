/*
 * Holds the local player and the opponent for one match.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile

data class Players(val mePlayer: Player, val opponentPlayer: Player){
    /**
     * Not stored: each read returns mePlayer.profile, and opponentProfile reads opponentPlayer the
     * same way.
     */
    val meProfile: Profile
        get() = mePlayer.profile
    val opponentProfile: Profile
        get() = opponentPlayer.profile
}
