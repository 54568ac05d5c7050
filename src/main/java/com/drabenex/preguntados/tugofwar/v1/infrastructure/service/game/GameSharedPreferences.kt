/*
 * Keeps a single first-game flag in shared preferences.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game

import android.content.SharedPreferences

class GameSharedPreferences(private val sharedPreferences: SharedPreferences){

    private companion object {
        private const val IS_FIRST_GAME = "tug_first_game"
    }

    fun cleanPreferences(){
        sharedPreferences.edit().remove(IS_FIRST_GAME).apply()
    }

    fun isFirstGame():Boolean{
        // A missing key reads as true, so a fresh store, or one after cleanPreferences, counts as
        // a first game.
        return sharedPreferences.getBoolean(IS_FIRST_GAME,true)
    }

    fun saveFirstGame(){
        sharedPreferences.edit().putBoolean(IS_FIRST_GAME,false).apply()
    }

}
