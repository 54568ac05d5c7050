/*
 * Rx mapper that takes the server clock out of a GameConfig; GameConfigClock uses it when it reads
 * the clock.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.domain.GameConfig
import io.reactivex.rxjava3.functions.Function

internal object GameConfigServerClockExtractor : Function<GameConfig, Clock> {
    override fun apply(it: GameConfig) = it.serverClock
}
