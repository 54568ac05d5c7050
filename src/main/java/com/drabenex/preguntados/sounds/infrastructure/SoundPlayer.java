/*
 * Plays the game's sound effects through a SoundManager, with one method per game event. Each
 * method passes a fixed raw resource id to the manager's play and returns the int that play gives
 * back unchanged. The manager is fixed at construction. The no-argument constructor goes through
 * the marker constructor with bit 0 set, so it uses SoundPlayerKt.defaultSoundManager() in place
 * of the null it passes.
 */
package com.drabenex.preguntados.sounds.infrastructure;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SoundPlayer {
    /**
     * Set once by a constructor and read by every play method and the getter.
     */
    private final SoundManager soundManager;

    public int playNew() {
        return this.soundManager.play(R.raw.sfx_play);
    }

    public int playQuestion() {
        return this.soundManager.play(R.raw.sfx_pregunta_aparicion);
    }

    public int playCorrect() {
        return this.soundManager.play(R.raw.sfx_correcto);
    }

    public int playIncorrect() {
        return this.soundManager.play(R.raw.sfx_incorrecto);
    }

    public int playTimeOut() {
        return this.soundManager.play(R.raw.sfx_finalizatiempo);
    }

    public int playButtonFeedback() {
        return this.soundManager.play(R.raw.sfx_click_2);
    }

    public int playBombPowerUp() {
        return this.soundManager.play(R.raw.sfx_powerup_bomba);
    }

    public int playTradeOvation() {
        return this.soundManager.play(R.raw.sfx_ovation);
    }

    public int playWinDuel() {
        return this.soundManager.play(R.raw.sfx_duelo_gano);
    }

    public int playLevelUp() {
        return this.soundManager.play(R.raw.sfx_levelup);
    }

    public final SoundManager getSoundManager() {
        return this.soundManager;
    }

    public SoundPlayer(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    // Bit 0 of defaultsMask selects the default sound manager instead of the given one.
    public SoundPlayer(SoundManager soundManager, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? SoundPlayerKt.defaultSoundManager() : soundManager);
    }

    public SoundPlayer() {
        this(null, 1, null);
    }
}
