/*
 * Remembers, per player, whether the survival arena first game is still pending, keying a boolean
 * in SharedPreferences by the session's player id.
 */
package com.drabenex.preguntados.survivalarena.infrastructure

import android.content.SharedPreferences

class SurvivalSharedPreferences(private val sharedPreferences: SharedPreferences,
                                private val sessionConfiguration: SessionConfiguration
) {

    /**
     * Clears every key in this preferences file, not only the current player's flag, so every
     * player reads as on their first game again.
     */
    fun cleanPreferences() {
        sharedPreferences
            .edit()
            .clear()
            .apply()
    }

    fun isFirstGame(): Boolean {
        val key = firstGameKey(sessionConfiguration.playerId)
        // A missing key yields true, so a player counts as new until saveFirstGame writes false
        // for them.
        return sharedPreferences.getBoolean(key, true)
    }

    fun saveFirstGame() {
        val key = firstGameKey(sessionConfiguration.playerId)
        sharedPreferences
            .edit()
            .putBoolean(key, false)
            .apply()
    }

    /**
     * Example: player 42 gives the key are_first_game_42.
     */
    fun firstGameKey(playerId: Long): String {
        return IS_FIRST_GAME + "_" + playerId
    }

    private companion object {
        private const val IS_FIRST_GAME = "are_first_game"
    }
}
