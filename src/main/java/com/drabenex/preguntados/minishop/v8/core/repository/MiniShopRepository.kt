package com.drabenex.preguntados.minishop.v8.core.repository

import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import ht.l_2

interface MiniShopRepository {
    /**
     * RetrieveMiniShop passes the device language, so results depend on trigger and language.
     */
    fun get(trigger: String, language: String): l_2<MinishopInfo>
}
