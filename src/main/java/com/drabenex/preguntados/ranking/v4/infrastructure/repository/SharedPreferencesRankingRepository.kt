/*
 * Saves one Ranking per user as JSON in SharedPreferences. Each method rebuilds the key from
 * userInfoModule.id at call time, so reads and writes follow whoever is the current user. put
 * serializes with Gson, find parses that string back, and clean removes the key outright instead
 * of writing a placeholder.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.service.UserInfoModule
import com.google.gson.Gson

class SharedPreferencesRankingRepository(
    private val sharedPreferences: SharedPreferences,
    private val userInfoModule: UserInfoModule
) : RankingRepository {

    companion object {
        const val END_SEASON_FEEDBACK_KEY = "end_season_feedback_ranking"
    }

    /**
     * For example, user id 7 gives end_season_feedback_ranking_7.
     */
    private fun endSeasonFeedbackKey() = "$END_SEASON_FEEDBACK_KEY" + "_${userInfoModule.id}"

    override fun clean() {
        sharedPreferences
            .edit()
            .remove(endSeasonFeedbackKey())
            .apply()
    }

    /**
     * A new Gson instance is created on each call, here and in put.
     */
    override fun find(): Ranking? = Gson().fromJson(sharedPreferences.getString(endSeasonFeedbackKey(), ""), Ranking::class.java)

    override fun put(ranking: Ranking) {
        val rankingJson = Gson().toJson(ranking)
        sharedPreferences.edit().putString(endSeasonFeedbackKey(), rankingJson).apply()
    }
}
