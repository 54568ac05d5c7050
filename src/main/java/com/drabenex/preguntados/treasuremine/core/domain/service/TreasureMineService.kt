package com.drabenex.preguntados.treasuremine.core.domain.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import ht.b_2
import ht.d0_2

interface TreasureMineService {
    /**
     * Each fetch can fail on its own and has its own code in TreasureMineError.
     */
    fun getSummary(): d0_2<Summary>
    fun getSupportedFeatures(): d0_2<SupportedFeatures>
    fun collectReward(): b_2
}
