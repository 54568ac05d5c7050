/*
 * Suspending source of skin data, so it must be called from a coroutine.
 */
package com.drabenex.preguntados.minishop.v8.core.repository

import com.drabenex.preguntados.minishop.v8.core.domain.design.Skins

interface SkinsRepository {
    suspend fun get(): Skins
}
