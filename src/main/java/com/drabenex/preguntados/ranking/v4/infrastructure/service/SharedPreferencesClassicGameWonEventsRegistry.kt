/*
 * Remembers, per player, the finish times of won classic games whose event was already emitted.
 * They are stored in shared preferences as one comma-separated string of millisecond values, under
 * a key built from a fixed prefix and the session's player id.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import android.content.SharedPreferences
import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.service.ClassicGameWonEventsRegistry

class SharedPreferencesClassicGameWonEventsRegistry(
    private val sharedPreferences: SharedPreferences,
    private val sessionConfiguration: SessionConfiguration
) : ClassicGameWonEventsRegistry {

    companion object {
        const val END_SEASON_DATE_KEY = "classic_game_won_event"
        const val MAX_SAVED_GAMES = 30
    }

    override fun wasAlreadyEmitted(finishedGameTimeInMillis: Long): Boolean {
        return loadEvents().contains(finishedGameTimeInMillis)
    }

    override fun saveGameWonEventEmitted(gameFinishTimeInMillis: Long) {
        // Keeps at most the newest 29 stored times before appending, so the list never holds more
        // than 30. For example, with 30 already saved, the oldest is dropped and the new time
        // becomes the last.
        val savedGames = loadEvents().takeLast(MAX_SAVED_GAMES - 1).toMutableList()
        savedGames.add(gameFinishTimeInMillis)
        sharedPreferences.edit().apply {
            putString(playerKey(), savedGames.joinToString(","))
            apply()
        }
    }

    fun playerKey(): String = "${END_SEASON_DATE_KEY}_${sessionConfiguration.getPlayerId()}"

    /**
     * When nothing is stored, the default "0" parses to a list holding only the value zero.
     */
    fun loadRawEvents() = sharedPreferences.getString(playerKey(), "0")

    /**
     * A part that is not a number makes toLong throw a NumberFormatException.
     */
    fun loadEvents(): List<Long> = loadRawEvents()?.split(",")?.map { it.toLong() } ?: emptyList()
}
