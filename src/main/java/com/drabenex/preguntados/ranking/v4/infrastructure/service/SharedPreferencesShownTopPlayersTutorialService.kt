/*
 * Stores per player whether the top players tutorial was shown, as a boolean in shared
 * preferences. The key is made from a fixed prefix and the id from UserInfoModule.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import android.content.SharedPreferences
import com.drabenex.preguntados.ranking.v4.core.service.ShownTopPlayersTutorialService

class SharedPreferencesShownTopPlayersTutorialService(
    private val sharedPreferences: SharedPreferences,
    private val userInfoModule: UserInfoModule
) : ShownTopPlayersTutorialService {

    companion object {
        const val SHOWN_TOP_PLAYERS_TUTORIAL = "shown_top_players_tutorial"
    }

    /**
     * Returns null when no value was ever written for this player, so callers can tell a flag that
     * was never recorded from one explicitly set to false.
     */
    override fun alreadyShowed(): Boolean? {
        return if (sharedPreferences.contains(playerKey())) {
            sharedPreferences.getBoolean(playerKey(), false)
        } else {
            null
        }
    }

    override fun markAsShown() {
        sharedPreferences.edit().run {
            putBoolean(playerKey(), true)
            apply()
        }
    }

    /**
     * Writes false instead of removing the key, so afterwards alreadyShowed returns false rather
     * than null.
     */
    override fun clean() {
        sharedPreferences.edit().run {
            putBoolean(playerKey(), false)
            apply()
        }
    }

    fun playerKey(): String = "${SHOWN_TOP_PLAYERS_TUTORIAL}_${userInfoModule.id}"
}
