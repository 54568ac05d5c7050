/*
 * Reads the current player count from stored room metadata, returning 0 when no metadata is found.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.repository.RoomMetadataRepository

class GetCurrentPlayersCount(private val roomMetadataRepository: RoomMetadataRepository) {

    operator fun invoke(): Int {
        return roomMetadataRepository.find()?.currentPlayersCount ?: 0
    }
}
