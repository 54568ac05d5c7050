/*
 * Stores one connection id in memory: put overwrites it, find reads it, and clean resets it so
 * find returns null again.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.repository.ConnectionIdRepository

class InMemoryConnectionIdRepository : ConnectionIdRepository {

    private var id: String? = null

    override fun put(connectionId: String) {
        id = connectionId
    }

    override fun find(): String? = id

    override fun clean() {
        id = null
    }
}
