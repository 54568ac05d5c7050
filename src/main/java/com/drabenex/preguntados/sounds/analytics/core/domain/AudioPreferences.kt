/*
 * Immutable pair of flags saying whether sound effects and music are enabled.
 */
package com.drabenex.preguntados.sounds.analytics.core.domain

data class AudioPreferences(val soundEffectsEnabled: Boolean, val musicEnabled: Boolean)
