/*
 * Reports from SharedPreferences whether the current user has finished a classic game turn.
 */
package com.drabenex.preguntados.placements.repository

import android.content.SharedPreferences
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.placements.domain.repository.FirstCoreLoopRepository

internal class PreferencesFirstCoreLoopRepository(
    private val sharedPreferences: () -> SharedPreferences,
    private val credentialsManager: () -> CredentialsManager
): FirstCoreLoopRepository {
    /**
     * Rebuilt on each read from the current user id, e.g. user 42 gives
     * "user_42_has_finished_a_classic_game_turn"; a missing key reads as false.
     */
    private val classicTurnFinishedKey: String
        get() =  "user_${credentialsManager().getUserId()}_has_finished_a_classic_game_turn"

    override fun hasUserFinishedAClassicGameTurn(): Boolean =
        sharedPreferences().getBoolean(classicTurnFinishedKey, false)

}
