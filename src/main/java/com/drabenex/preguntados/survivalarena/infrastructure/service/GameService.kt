/*
 * Thin wrapper over SurvivalSharedPreferences that clears the stored preferences, checks the
 * first-game flag and records that flag.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.survivalarena.infrastructure.SurvivalSharedPreferences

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
}
