/*
 * Fetches minishop info for a trigger and language; the Maybe may complete empty instead of
 * emitting.
 */
package com.drabenex.preguntados.minishop.v7.core.repository

import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import io.reactivex.rxjava3.core.Maybe

interface RemoteMiniShopRepository {

    operator fun get(trigger: String, language: String): Maybe<MinishopInfo>

}
