/*
 * Passes the first-game check and marking straight to the preferences wrapper, adding no logic.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game

class GameService(private val preferences: GameSharedPreferences){

    fun isFirstGame():Boolean {
        return preferences.isFirstGame()
    }

    fun saveFirstGame() {
        preferences.saveFirstGame()
    }

}
