/*
 * Keeps minishops in a plain mutable map keyed by trigger, with no expiry of its own. get returns
 * null for an unknown trigger, saving a trigger again replaces its entry, and removing an absent
 * trigger does nothing.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.LocalMinishopRepository

class InMemoryMinishopStorage : LocalMinishopRepository {

    private val minishops = mutableMapOf<String, MinishopInfo>()

    override fun get(trigger: String): MinishopInfo? {
        return minishops[trigger]
    }

    override fun remove(trigger: String) {
        minishops.remove(trigger)
    }

    override fun save(trigger: String, minishopInfo: MinishopInfo) {
        minishops[trigger] = minishopInfo
    }
}
