/*
 * Holds one RoomMetadata in memory: put replaces it, find returns it or null, and clean returns it
 * to the null state it starts in.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.RoomMetadata
import com.drabenex.preguntados.survivalarena.core.repository.RoomMetadataRepository

class InMemoryRoomMetadataRepository : RoomMetadataRepository {
    private var roomMetadata: RoomMetadata? = null

    override fun clean() {
        this.roomMetadata = null
    }

    override fun put(roomMetadata: RoomMetadata) {
        this.roomMetadata = roomMetadata
    }

    override fun find(): RoomMetadata? = roomMetadata
}
