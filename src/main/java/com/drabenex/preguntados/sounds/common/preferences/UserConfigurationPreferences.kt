/*
 * Reads the user's music and sound toggles from shared preferences.
 */
package com.drabenex.preguntados.sounds.common.preferences

import android.content.SharedPreferences

class UserConfigurationPreferences(
    private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val MUSIC_PREFERENCE = "music"
        private const val SOUND_PREFERENCE = "sound"
    }

    /**
     * Both toggles default to true, so they count as enabled until some other code writes false.
     */
    fun isMusicEnabled(): Boolean =
        sharedPreferences.getBoolean(MUSIC_PREFERENCE, true)

    fun isSoundEnabled(): Boolean =
        sharedPreferences.getBoolean(SOUND_PREFERENCE, true)
}
