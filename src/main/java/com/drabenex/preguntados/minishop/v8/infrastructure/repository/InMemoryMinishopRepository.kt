/*
 * Serves minishops only from the in-memory storage and never reaches the network. A stored entry
 * for the trigger is emitted with Maybe.just; otherwise the Maybe completes empty. The language
 * argument is ignored.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import io.reactivex.rxjava3.core.Maybe

class InMemoryMinishopRepository(private val inMemoryMinishop: InMemoryMinishopStorage) :
    MiniShopRepository {

    override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
        val minishopInfo = inMemoryMinishop.get(trigger)
        return if (minishopInfo != null) {
            Maybe.just(minishopInfo)
        } else Maybe.empty()

    }
}
