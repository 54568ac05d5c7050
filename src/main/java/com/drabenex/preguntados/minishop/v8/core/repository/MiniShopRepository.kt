/*
 * Source of minishop info for a trigger and language; the Maybe may complete empty.
 */
package com.drabenex.preguntados.minishop.v8.core.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import io.reactivex.rxjava3.core.Maybe

interface MiniShopRepository {
    fun get(trigger: String, language: String): Maybe<MinishopInfo>
}
