/*
 * Builds a GameTurn from a SpinDTO: the second-chance flag goes into the builder's constructor,
 * and ad spaces, when present, add interstitial and banner sponsorship.
 */
package com.drabenex.preguntados.core.infrastructure.question

import com.drabenex.preguntados.core.domain.question.GameTurn
import com.drabenex.preguntados.datasource.dto.SpinDTO

class GameTurnMapper {

    private fun hasSecondChance(dto: SpinDTO): Boolean {
        return dto.hasSecondChance()
    }

    fun from(spin: SpinDTO): GameTurn {
        val hasSecondChance = hasSecondChance(spin)
        val builder = GameTurn.Builder(hasSecondChance)

        spin.adSpaces()?.let {
            builder.sponsorship(it.interstitial, it.banner)
        }
        return builder.build()
    }
}
