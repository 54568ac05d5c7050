/*
 * Keeps at most one connection id in memory. put overwrites the previous id, clean resets it to
 * null, and find returns null until put is called.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.repository.ConnectionIdRepository

class InMemoryConnectionIdRepository : ConnectionIdRepository {

    private var id: String? = null

    override fun clean() {
        id = null
    }

    override fun find(): String? = id

    override fun put(connectionId: String) {
        id = connectionId
    }
}
