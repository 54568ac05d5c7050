/*
 * Plays short game sound effects from raw resources, using a new fire-and-forget MediaPlayer for
 * each call. Every public play method passes its resource id to playResource, which creates and
 * starts a player and hands it to ReleaseOnCompletionListener for cleanup. Because no player is
 * kept by this class, several sounds can overlap. The Companion exposes the same resource ids to
 * code that needs them without an instance.
 */
package com.drabenex.preguntados.triviathon.utils.sound;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.drabenex.preguntados.triviathon.R;

import kotlin.jvm.internal.Intrinsics;
public final class SoundPlayer {

    /**
     * Static holder for the raw resource ids; each of its getters returns one of the private
     * constants below.
     */
    public static final Companion Companion = new Companion();
    private static final int PLAY_SOUND = R.raw.sfx_play;
    private static final int QUESTION_APPEARS = R.raw.sfx_pregunta_aparicion;
    private static final int CORRECT_SOUND = R.raw.sfx_correcto;
    private static final int INCORRECT_SOUND = R.raw.sfx_incorrecto;
    private static final int TIMEOUT_SOUND = R.raw.sfx_finalizatiempo;
    private static final int POWERUP_BOMBA = R.raw.sfx_powerup_bomba;
    private static final int TRADE_OVATION_SOUND = R.raw.sfx_ovation;
    private static final int LEVEL_UP = R.raw.sfx_levelup;
    private static final int DUELO_GANO = R.raw.sfx_duelo_gano;

    /**
     * Held for the object's lifetime, and every playResource call loads its resource through it.
     */
    private final Context context;

    public SoundPlayer(Context context) {
        // Fails here, when the object is built with a null context, rather than later inside
        // MediaPlayer.create.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * MediaPlayer.create returns a player that is already prepared, so start can follow directly.
     * The completion listener is attached before start, so even a very short sound is released
     * when it ends.
     */
    private final void playResource(@RawRes int resource) {
        MediaPlayer create = MediaPlayer.create(context, resource);
        create.setOnCompletionListener(ReleaseOnCompletionListener.INSTANCE);
        create.start();
    }

    public final void playBombPowerUp() {
        playResource(POWERUP_BOMBA);
    }

    public final void playClickPlay() {
        playResource(PLAY_SOUND);
    }

    public final void playCorrect() {
        playResource(CORRECT_SOUND);
    }

    public final void playIncorrect() {
        playResource(INCORRECT_SOUND);
    }

    public final void playLevelUp() {
        playResource(LEVEL_UP);
    }

    public final void playNewQuestion() {
        playResource(QUESTION_APPEARS);
    }

    public final void playTimeout() {
        playResource(TIMEOUT_SOUND);
    }

    public final void playTradeOvation() {
        playResource(TRADE_OVATION_SOUND);
    }

    public final void playWinDuel() {
        playResource(DUELO_GANO);
    }

    public static final class Companion {
        private Companion() {
        }

        public final int getCORRECT_SOUND() {
            return CORRECT_SOUND;
        }

        public final int getDUELO_GANO() {
            return DUELO_GANO;
        }

        public final int getINCORRECT_SOUND() {
            return INCORRECT_SOUND;
        }

        public final int getLEVEL_UP() {
            return LEVEL_UP;
        }

        public final int getPLAY_SOUND() {
            return PLAY_SOUND;
        }

        public final int getPOWERUP_BOMBA() {
            return POWERUP_BOMBA;
        }

        public final int getQUESTION_APPEARS() {
            return QUESTION_APPEARS;
        }

        public final int getTIMEOUT_SOUND() {
            return TIMEOUT_SOUND;
        }

        public final int getTRADE_OVATION_SOUND() {
            return TRADE_OVATION_SOUND;
        }
    }
}
