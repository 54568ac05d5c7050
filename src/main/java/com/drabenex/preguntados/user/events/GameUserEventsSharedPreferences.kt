/*
 * Records, per user, whether a classic game turn has been finished, as a boolean flag stored under
 * a key that embeds the user id.
 */
package com.drabenex.preguntados.user.events

import com.drabenex.preguntados.core.services.user.events.GameUserEvents
import com.drabenex.preguntados.utils.preferences.LocalPreferences

class GameUserEventsSharedPreferences(
    private val localPreferences: LocalPreferences,
    private val userIdProvider: () -> Long
) : GameUserEvents {

    override fun hasUserFinishedAClassicGameTurn(): Boolean =
        localPreferences.getBooleanPreference(
            buildFinishedTurnKey(),
            false
        )

    fun saveUserFinishedAClassicGameTurn() =
        localPreferences.savePreference(buildFinishedTurnKey(), true)

    /**
     * For user id 42 this yields user_42_has_finished_a_classic_game_turn; a user with no saved
     * flag reads false.
     */
    private fun buildFinishedTurnKey() =
        "user_${userIdProvider()}_has_finished_a_classic_game_turn"

}
