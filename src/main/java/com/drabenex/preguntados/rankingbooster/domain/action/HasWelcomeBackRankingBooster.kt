package com.drabenex.preguntados.rankingbooster.domain.action

import android.content.Context

import com.drabenex.preguntados.ranking.RankingModule

import ht.d0_2

class HasWelcomeBackRankingBooster(private val context: Context) {

    /**
     * This depends entirely on RankingModule, using the context given at construction.
     */
    operator fun invoke(): d0_2<Boolean> {
        return RankingModule.provideHasWelcomeBackRankingBooster(context)
    }
}
