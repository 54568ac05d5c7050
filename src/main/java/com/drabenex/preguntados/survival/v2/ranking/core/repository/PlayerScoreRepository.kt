/*
 * Contract for a Score store: find reads it as nullable, put writes it and clean is declared for
 * clearing.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score

interface PlayerScoreRepository {

    fun find(): Score?

    fun put(score: Score)

    fun clean()
}
