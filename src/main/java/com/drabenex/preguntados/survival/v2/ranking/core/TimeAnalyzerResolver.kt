/*
 * Picks the enabled or disabled time analyzer from a game-variant flag.
 */
package com.drabenex.preguntados.survival.v2.ranking.core

import com.drabenex.preguntados.survival.v2.GameVariants
import com.drabenex.preguntados.survival.v2.presentation.timeanalyzer.TimeAnalyzer
import io.reactivex.rxjava3.core.Single

class TimeAnalyzerResolver(
    private val gameVariants: GameVariants,
    private val enabled: TimeAnalyzer,
    private val disabled: TimeAnalyzer
) {

    /**
     * fromCallable defers the flag read to each subscription, so a flag change is seen by later
     * subscribers.
     */
    operator fun invoke(): Single<TimeAnalyzer> = Single.fromCallable {
        selectAnalyzer()
    }

    private fun selectAnalyzer() = if (gameVariants.isFeatureTimeAnalyzerEnabled) {
        enabled
    } else {
        disabled
    }

}
