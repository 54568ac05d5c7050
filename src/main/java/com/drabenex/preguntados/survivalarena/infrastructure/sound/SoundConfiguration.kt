package com.drabenex.preguntados.survivalarena.infrastructure.sound

/**
 * Music and sound effects are separate switches of the player's settings.
 */
interface SoundConfiguration {
    fun isMusicEnabled(): Boolean
    fun isSoundEffectEnabled(): Boolean
}
