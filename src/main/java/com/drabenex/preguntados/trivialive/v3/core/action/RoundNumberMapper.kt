/*
 * Pulls the round number out of stored round progress so it can be compared with received rounds.
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress
import io.reactivex.functions.Function

internal object RoundNumberMapper : Function<RoundProgress, Long> {

    override fun apply(it: RoundProgress) = it.roundNumber
}
