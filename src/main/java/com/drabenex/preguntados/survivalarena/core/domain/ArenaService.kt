package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts

import ht.d0_2

interface ArenaService {
    fun getAvailableConfiguration(): d0_2<Configuration>

    /**
     * Groups an arena with its attempts into one value.
     */
    data class Configuration(val arena: Arena, val attempts: Attempts)
}
