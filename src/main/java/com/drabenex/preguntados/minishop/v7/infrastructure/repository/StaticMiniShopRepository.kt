/*
 * Serves minishops from a fixed map keyed by trigger and ignores language. For an unknown trigger,
 * fromCallable gets null, so the Maybe completes empty.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository

import io.reactivex.rxjava3.core.Maybe

class StaticMiniShopRepository(private val minishopInfo: Map<String, MinishopInfo>) : RemoteMiniShopRepository {
    override fun get(trigger: String, language: String): Maybe<MinishopInfo> =
        Maybe.fromCallable { minishopInfo[trigger] }
}
