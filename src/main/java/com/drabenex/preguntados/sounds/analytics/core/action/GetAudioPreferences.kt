/*
 * Takes a snapshot of the current sound-effects and music flags from a SoundsInfo into an
 * AudioPreferences value; device volume is not included.
 */
package com.drabenex.preguntados.sounds.analytics.core.action

import com.drabenex.preguntados.sounds.analytics.core.SoundsInfo
import com.drabenex.preguntados.sounds.analytics.core.domain.AudioPreferences

class GetAudioPreferences(private val soundsInfo: SoundsInfo) {

    operator fun invoke(): AudioPreferences = getAudioPreferences(soundsInfo)

    private fun getAudioPreferences(info: SoundsInfo) = AudioPreferences(info.isSoundEnabled, info.isMusicEnabled)

}
