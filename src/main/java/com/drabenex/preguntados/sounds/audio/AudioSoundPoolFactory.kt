package com.drabenex.preguntados.sounds.audio

/**
 * Builds an empty sound pool whose sounds SoundFactory creates (SoundsModule keeps two: shared and feature).
 */
object AudioSoundPoolFactory {

    fun create(): AudioSoundPool = AudioSoundPool(SoundFactory())
}
