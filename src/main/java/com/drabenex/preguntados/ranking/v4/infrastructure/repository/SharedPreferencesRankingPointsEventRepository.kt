/*
 * Persists ranking point events as name-to-points string entries and treats the whole
 * SharedPreferences file as its own. put adds or overwrites one entry per event name and leaves
 * older names in place, findAll turns every entry in the file into an event, and clean empties the
 * entire file.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import android.content.SharedPreferences

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.repository.RankingPointsEventsRepository

class SharedPreferencesRankingPointsEventRepository(private val sharedPreferences: SharedPreferences) :
    RankingPointsEventsRepository {

    companion object {
        const val RANKING_EVENT_POINTS_KEY = "ranking_events"
    }

    override fun clean() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }

    override fun findAll(): List<RankingPointsEvent> =
        sharedPreferences.all?.map { RankingPointsEvent(it.key, it.value.toString().toInt()) }?.sorted() ?: emptyList()

    override fun put(supportedEvents: List<RankingPointsEvent>) {
        with(sharedPreferences.edit()) {
            supportedEvents.forEach {
                putString(it.name, it.points.toString())
            }
            apply()
        }
    }
}
