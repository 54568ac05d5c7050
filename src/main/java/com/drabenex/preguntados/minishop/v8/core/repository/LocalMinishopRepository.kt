/*
 * Key-based local store for minishop info; get returns null when nothing is stored under the key.
 */
package com.drabenex.preguntados.minishop.v8.core.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo

interface LocalMinishopRepository {
    fun save(key: String, minishopInfo: MinishopInfo)
    operator fun get(key: String): MinishopInfo?
    fun remove(key: String)
}
