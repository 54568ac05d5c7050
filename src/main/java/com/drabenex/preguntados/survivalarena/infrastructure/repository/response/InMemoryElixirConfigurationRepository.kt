/*
 * Keeps one ElixirConfiguration in memory with plain synchronous calls: put overwrites the value,
 * find returns it or null, and clean drops it so find returns null again.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository.response

import com.drabenex.preguntados.survivalarena.core.domain.ElixirConfiguration
import com.drabenex.preguntados.survivalarena.core.repository.ElixirConfigurationRepository

class InMemoryElixirConfigurationRepository : ElixirConfigurationRepository {

    private var elixirConfiguration: ElixirConfiguration? = null

    override fun put(elixirConfiguration: ElixirConfiguration) {
        this.elixirConfiguration = elixirConfiguration
    }

    override fun find(): ElixirConfiguration? = elixirConfiguration

    override fun clean() {
        elixirConfiguration = null
    }
}
