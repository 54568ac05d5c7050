/*
 * Synchronous store for one RoomMetadata, with put, a nullable find and clean.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.RoomMetadata

interface RoomMetadataRepository {

    fun put(roomMetadata: RoomMetadata)

    fun find(): RoomMetadata?

    fun clean()
}
