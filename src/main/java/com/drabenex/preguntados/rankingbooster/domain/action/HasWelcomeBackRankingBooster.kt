/*
 * Delegates to RankingModule with the stored Context and returns the Boolean Single it provides,
 * unchanged.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import android.content.Context

import com.drabenex.preguntados.ranking.RankingModule

import io.reactivex.rxjava3.core.Single

class HasWelcomeBackRankingBooster(private val context: Context) {

    operator fun invoke(): Single<Boolean> {
        return RankingModule.provideHasWelcomeBackRankingBooster(context)
    }
}
