/*
 * Wraps the app's shared sound module for the survival game. Music goes straight to
 * SoundsModule.Music. One-shot effects get a fresh MediaPlayer, gated by the session's
 * sound-effect flag. Short clips are loaded once as the "survival" group, then played and released
 * by id through SoundsModule.Sounds.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.sound

import android.content.Context
import android.media.MediaPlayer
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

/**
 * The private rooms' screens give their session configuration, whose sound settings
 * getSoundEffect follows.
 */
class SoundProvider(private val sessionConfiguration: SessionConfiguration? = null) {

    fun getMusic(context: Context, resourceId: Int) = SoundsModule.Music.create(context, resourceId)

    fun getSoundEffect(context: Context, resourceId: Int): MediaPlayer? {
        // Returns null only when a configuration exists and disables effects. With no
        // configuration, the player is always created.
        if (sessionConfiguration?.isSoundEffectEnabled == false) return null
        return MediaPlayer.create(context, resourceId)
    }

    fun loadSounds(context: Context) = SoundsModule.Sounds.load(
        context,
        "survival",
        soundResources
    )

    fun playSound(resourceId: Int) {
        SoundsModule.Sounds.play(resourceId)
    }

    fun cleanSounds() {
        SoundsModule.Sounds.clean()
    }

    /**
     * These three ids are the set that loadSounds registers under "survival". FinishGameActivity
     * plays the win and lose ones through playSound.
     */
    private val soundResources = listOf(R.raw.survival_countdown_sfx, R.raw.survival_lose, R.raw.survival_win)
}
