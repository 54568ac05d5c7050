/*
 * Wraps one preferences store holding first-game flags for the normal and friends modes. Each flag
 * reads true until its save method writes false.
 */
package com.drabenex.preguntados.survival.v2.infrastructure

import android.content.SharedPreferences

class SurvivalSharedPreferences(private val sharedPreferences: SharedPreferences) {

    /**
     * clear() removes every key in the underlying file, not just the two flags here. apply()
     * updates memory at once and writes to disk asynchronously.
     */
    fun cleanPreferences() {
        sharedPreferences
            .edit()
            .clear()
            .apply()
    }

    /**
     * Reads true when the key has never been written, including right after cleanPreferences.
     */
    fun isFirstGame(): Boolean {
        return sharedPreferences.getBoolean(IS_FIRST_GAME, true)
    }

    fun saveFirstGame() {
        sharedPreferences
            .edit()
            .putBoolean(IS_FIRST_GAME, false)
            .apply()
    }

    /**
     * True until saveFirstGameWithFriends() has been called (the friends mode's first game).
     */
    fun isFirstGameWithFriends(): Boolean {
        return sharedPreferences.getBoolean(IS_FIRST_GAME_WITH_FRIENDS, true)
    }

    fun saveFirstGameWithFriends() {
        sharedPreferences
            .edit()
            .putBoolean(IS_FIRST_GAME_WITH_FRIENDS, false)
            .apply()
    }

    private companion object {
        private const val IS_FIRST_GAME = "sur_first_game"
        private const val IS_FIRST_GAME_WITH_FRIENDS = "sur_first_game_with_friends"
    }
}
