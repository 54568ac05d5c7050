/*
 * Sends each audio value as a named attribute through the analytics TrackAttribute action. Volume
 * goes as a Long under device_volume, and the flags go as the strings "true" or "false" under
 * sound_enabled and music_enabled.
 */
package com.drabenex.preguntados.sounds.analytics.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.sounds.analytics.core.tracker.SoundsTracker

internal class AmplitudeSoundsTracker(private val trackAttribute: TrackAttribute) : SoundsTracker {

    override fun trackDeviceVolume(volume: Int) = trackAttribute("device_volume", volume.toLong())

    override fun trackSoundEnabled(enabled: Boolean) = trackAttribute("sound_enabled", enabled.toString())

    override fun trackMusicEnabled(enabled: Boolean) = trackAttribute("music_enabled", enabled.toString())
}
