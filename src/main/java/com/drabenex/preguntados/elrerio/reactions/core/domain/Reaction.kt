package com.drabenex.preguntados.elrerio.reactions.core.domain

import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId

/**
 * Equality covers both the reaction id and the sending player.
 */
data class Reaction(val reactionId: String, @get:JvmName("getPlayerId") val playerId: PlayerId) {
    companion object {
        /**
         * For Java callers, which can't build the player id's value class.
         */
        @JvmStatic
        fun of(reactionId: String, playerId: String): Reaction = Reaction(reactionId, PlayerId(playerId))
    }
}
