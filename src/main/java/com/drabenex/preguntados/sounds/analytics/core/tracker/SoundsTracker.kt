/*
 * Outbound port for reporting device volume and the sound and music toggles.
 */
package com.drabenex.preguntados.sounds.analytics.core.tracker

interface SoundsTracker {

    fun trackDeviceVolume(volume: Int)
    fun trackSoundEnabled(enabled: Boolean)
    fun trackMusicEnabled(enabled: Boolean)
}
