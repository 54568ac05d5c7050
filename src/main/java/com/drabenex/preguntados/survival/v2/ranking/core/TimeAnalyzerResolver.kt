package com.drabenex.preguntados.survival.v2.ranking.core

import com.drabenex.preguntados.survival.v2.GameVariants
import com.drabenex.preguntados.survival.v2.presentation.timeanalyzer.TimeAnalyzer
import ht.d0_2

class TimeAnalyzerResolver(
    private val gameVariants: GameVariants,
    private val enabled: TimeAnalyzer,
    private val disabled: TimeAnalyzer
) {

    operator fun invoke(): d0_2<TimeAnalyzer> = d0_2.v {
        selectAnalyzer()
    }

    /**
     * Reads the variant flag on every call, so a flag change picks the other analyzer next time.
     */
    private fun selectAnalyzer() = if (gameVariants.isFeatureTimeAnalyzerEnabled()) {
        enabled
    } else {
        disabled
    }

}
