package com.drabenex.preguntados.elrerio.reactions.core.domain

import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId

/**
 * Equality covers both the reaction id and the sending player.
 */
data class Reaction(val reactionId: String, val playerId: PlayerId)
