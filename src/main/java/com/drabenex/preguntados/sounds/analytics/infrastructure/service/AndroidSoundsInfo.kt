/*
 * Android implementation of SoundsInfo in which the two toggles come from the user configuration
 * preferences and the volume from the system AudioManager. Every getter queries its source again,
 * so values reflect the moment of access.
 */
package com.drabenex.preguntados.sounds.analytics.infrastructure.service

import android.content.Context
import android.media.AudioManager
import com.drabenex.preguntados.sounds.analytics.core.SoundsInfo
import com.drabenex.preguntados.sounds.common.preferences.UserConfigurationPreferences

class AndroidSoundsInfo(private val context: Context,
                        private val userConfigurationPreferences: UserConfigurationPreferences) : SoundsInfo {

    override val isSoundEnabled: Boolean
        get() = userConfigurationPreferences.isSoundEnabled()
    /**
     * The safe cast gives null instead of throwing when the service is not an AudioManager;
     * otherwise this is the music stream's volume index, not a percentage.
     */
    override val deviceVolume: Int?
        get() = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC)
    override val isMusicEnabled: Boolean
        get() = userConfigurationPreferences.isMusicEnabled()
}
