/*
 * Exposes two flags that say whether sound effects and music may play.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.sound

interface SoundConfiguration {
    val isSoundEffectEnabled: Boolean
    val isMusicEnabled: Boolean
}
