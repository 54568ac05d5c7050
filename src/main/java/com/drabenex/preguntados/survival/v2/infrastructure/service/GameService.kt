/*
 * Thin wrapper that forwards each call to SurvivalSharedPreferences. It clears stored preferences
 * and reads or saves the first-game and first-game-with-friends flags, adding no logic of its own.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service

import com.drabenex.preguntados.survival.v2.infrastructure.SurvivalSharedPreferences

class GameService(val preferences: SurvivalSharedPreferences) {

    fun clear() {
        preferences.cleanPreferences()
    }

    fun isFirstGame(): Boolean {
        return preferences.isFirstGame()
    }

    fun saveFirstGame() {
        preferences.saveFirstGame()
    }

    fun isFirstGameWithFriends(): Boolean {
        return preferences.isFirstGameWithFriends()
    }

    fun saveFirstGameWithFriends() {
        preferences.saveFirstGameWithFriends()
    }
}
