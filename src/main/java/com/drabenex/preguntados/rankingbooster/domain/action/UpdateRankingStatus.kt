/*
 * Delegates to RankingModule with the stored Context and returns its Completable unchanged, adding
 * no behavior of its own.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import android.content.Context

import com.drabenex.preguntados.ranking.RankingModule

import io.reactivex.rxjava3.core.Completable

class UpdateRankingStatus(private val context: Context) {

    operator fun invoke(): Completable {
        return RankingModule.provideUpdateRankingStatus(context)
    }
}
