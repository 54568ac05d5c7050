package com.drabenex.preguntados.events.infrastructure.service

import com.drabenex.preguntados.events.domain.repository.EventInitializedService

/**
 * Kept in memory only, so a new process starts uninitialized.
 */
class InMemoryInitializedService : EventInitializedService {
    @Volatile
    private var initialized = false

    override fun hasBeenInitialized(): Boolean = initialized

    override fun markAsInitialized() {
        initialized = true
    }
}
