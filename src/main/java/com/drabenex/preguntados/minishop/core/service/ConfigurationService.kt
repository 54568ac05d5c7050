package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.Configuration
import ht.d0_2

interface ConfigurationService {

    /**
     * Looked up by key, e.g. USER_PLAYED_FIRST_TURN from ShouldShowMiniShop.
     */
    fun get(string: String): d0_2<Configuration>

}
