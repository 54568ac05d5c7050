package com.drabenex.preguntados.events.domain.repository

/**
 * Remembers whether the events screen has loaded once in this process.
 */
interface EventInitializedService {
    fun hasBeenInitialized(): Boolean
    fun markAsInitialized()
}
