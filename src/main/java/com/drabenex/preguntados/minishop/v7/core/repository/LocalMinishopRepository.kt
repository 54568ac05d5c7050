/*
 * Holds minishop info per trigger; get can return null, so callers must handle a missing entry.
 */
package com.drabenex.preguntados.minishop.v7.core.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo

interface LocalMinishopRepository {

    fun get(trigger: String): MinishopInfo?

    fun save(trigger: String, info: MinishopInfo)

    fun remove(trigger: String)

}
