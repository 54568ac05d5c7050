package com.drabenex.preguntados.bonusroulette.premium.v3.core.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRouletteConfiguration

import ht.l_2

interface RouletteConfigurationService {
    /**
     * The configuration is per user; PremiumRouletteService passes the id from userProvider.
     */
    fun get(userId: Long): l_2<PremiumRouletteConfiguration>
}
