/*
 * Keeps minishops in a plain mutable map keyed by trigger with no expiry of its own, and saving a
 * trigger again replaces the earlier entry.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.LocalMinishopRepository

class InMemoryLocalMinishopRepository : LocalMinishopRepository {
    private val minishops = mutableMapOf<String, MinishopInfo>()

    /**
     * Returns null for an unknown trigger.
     */
    override fun get(trigger: String) = minishops[trigger]

    override fun remove(trigger: String) {
        minishops.remove(trigger)
    }

    override fun save(trigger: String, minishopInfo: MinishopInfo) {
        minishops[trigger] = minishopInfo
    }
}
