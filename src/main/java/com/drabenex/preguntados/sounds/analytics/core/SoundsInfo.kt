/*
 * Read-only view of the sound and music toggles and device volume; deviceVolume may be null.
 */
package com.drabenex.preguntados.sounds.analytics.core

interface SoundsInfo {

    val isSoundEnabled: Boolean
    val isMusicEnabled: Boolean
    val deviceVolume: Int?
}
