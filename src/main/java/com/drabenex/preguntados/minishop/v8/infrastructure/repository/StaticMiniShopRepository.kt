/*
 * Serves minishop info from a map fixed at construction and keyed by trigger.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.repository.MiniShopRepository
import io.reactivex.rxjava3.core.Maybe

class StaticMiniShopRepository(private val minishopInfo: Map<String, MinishopInfo>) : MiniShopRepository {

    /**
     * An unknown trigger gives an empty Maybe, because fromCallable completes empty on null. The
     * language argument plays no part in the lookup.
     */
    override fun get(trigger: String, language: String): Maybe<MinishopInfo> =
        Maybe.fromCallable { minishopInfo[trigger] }

}
