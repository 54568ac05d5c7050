/*
 * Synchronously stores one ElixirConfiguration; find may return null, and clean is the removal
 * call.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.ElixirConfiguration

interface ElixirConfigurationRepository {

    fun put(elixirConfiguration: ElixirConfiguration)

    fun find(): ElixirConfiguration?

    fun clean()
}
