/*
 * Keeps the current connection id in memory. Put overwrites it, clean resets it to null, and find
 * returns whatever is current.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository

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
