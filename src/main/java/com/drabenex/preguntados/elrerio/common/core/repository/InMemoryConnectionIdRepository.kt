/*
 * Keeps the connection id only in this instance's memory, with no persistence.
 */
package com.drabenex.preguntados.elrerio.common.core.repository

class InMemoryConnectionIdRepository constructor() : ConnectionIdRepository {

    /**
     * Null until put is called, and null again after clear.
     */
    private var connectionId: String? = null

    override fun find(): String? {
        return connectionId
    }

    override fun put(connectionId: String) {
        this.connectionId = connectionId
    }

    override fun clear() {
        connectionId = null
    }

}
