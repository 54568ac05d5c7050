package com.drabenex.preguntados.rankingbooster.domain.action

import android.content.Context

import com.drabenex.preguntados.ranking.RankingModule

import ht.b_2

class UpdateRankingStatus(private val context: Context) {

    /**
     * Each call asks RankingModule again, and nothing is cached here.
     */
    operator fun invoke(): b_2 {
        return RankingModule.provideUpdateRankingStatus(context)
    }
}
