/*
 * Mutable reaction record; all-default fields give it a no-argument constructor.
 */
package com.drabenex.preguntados.elrerio.reactions.infrastructure

data class FirebaseReactionRepresentation(
        var reaction_id: String? = null,
        var player_id: String? = null,
        var time_stamp: Long = 0
)
