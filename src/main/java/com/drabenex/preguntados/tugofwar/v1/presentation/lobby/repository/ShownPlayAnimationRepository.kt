/*
 * Stores one boolean in shared preferences that records whether the play animation was shown; find
 * reads false until a value has been stored.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.lobby.repository

import android.content.SharedPreferences

class ShownPlayAnimationRepository(private val sharedPreferences: SharedPreferences) {

    fun find(): Boolean = sharedPreferences.getBoolean(SHOW_INFO_POINTS_ANIM_KEY, false)

    fun put(showed: Boolean) {
        sharedPreferences.edit().putBoolean(SHOW_INFO_POINTS_ANIM_KEY, showed).apply()
    }

    companion object {
        const val SHOW_INFO_POINTS_ANIM_KEY = "show_play_anim"
    }
}
