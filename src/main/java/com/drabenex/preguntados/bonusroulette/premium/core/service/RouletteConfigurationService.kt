package com.drabenex.preguntados.bonusroulette.premium.core.service

import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRouletteConfiguration
import ht.l_2

/**
 * Supplies the premium roulette configuration for one user, keyed by numeric user id.
 */
interface RouletteConfigurationService {
    fun get(userId: Long): l_2<PremiumRouletteConfiguration>
}
