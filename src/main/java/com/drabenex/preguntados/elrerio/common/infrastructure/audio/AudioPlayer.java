/*
 * Plays short one-shot sound effects from raw resources for game events. Every public play method
 * maps one event to a resource id and passes it to playSound. playSound opens a fresh MediaPlayer
 * on the stored context, hands it to MediaPlayerReleaser so it is released once playback
 * completes, and starts it. No player is kept or reused, so calls never wait for one another and
 * sounds can overlap. The Companion holds no state and only exposes the resource ids.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.audio;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer {
   public static final AudioPlayer.Companion Companion = new AudioPlayer.Companion((DefaultConstructorMarker)null);
   /**
    * Raw resource ids for the events. Several events share CLICK_SOUND, and the image-replaced
    * sound is referenced inline instead of through one of these fields, so the Companion has no
    * getter for it.
    */
   private static final int TIMEOUT_SOUND = R.raw.sfx_finalizatiempo;
   private static final int CORRECT_SOUND = R.raw.sfx_correcto;
   private static final int INCORRECT_SOUND = R.raw.sfx_incorrecto;
   private static final int CLICK_SOUND = R.raw.sfx_click_2;
   private static final int TICK_SOUND = R.raw.sfx_cuentaregresiva;
   private static final int QUESTION_APPEARS = R.raw.sfx_pregunta_aparicion;
   /**
    * Context used to open each player; it is held for this object's whole life.
    */
   private final Context context;

   public AudioPlayer(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }

   /**
    * Each call builds its own player, so the caller needs no cleanup and has no handle to stop or
    * reuse the sound.
    */
   private final void playSound(@RawRes int soundRes) {
      MediaPlayer audio = MediaPlayer.create(this.context, soundRes);
      // Set before start so the release is in place before playback can finish.
      audio.setOnCompletionListener(MediaPlayerReleaser.INSTANCE);
      audio.start();
   }

   public final void playAnswerSelected() {
      this.playSound(CLICK_SOUND);
   }

   public final void playClose() {
      this.playSound(CLICK_SOUND);
   }

   public final void playCollect() {
      this.playSound(CLICK_SOUND);
   }

   public final void playCorrectAnswer() {
      this.playSound(CORRECT_SOUND);
   }

   public final void playImageReplaced() {
      // The only event whose resource has no named constant.
      this.playSound(R.raw.sfx_chat);
   }

   public final void playImageSelected() {
      this.playSound(CLICK_SOUND);
   }

   public final void playIncorrectAnswer() {
      this.playSound(INCORRECT_SOUND);
   }

   public final void playNewQuestion() {
      this.playSound(QUESTION_APPEARS);
   }

   public final void playRightAnswerClicked() {
      this.playSound(CLICK_SOUND);
   }

   /**
    * The lobby's play button: the click, as the other buttons.
    */
   public final void playStartGame() {
      this.playSound(CLICK_SOUND);
   }

   public final void playTimeout() {
      this.playSound(TIMEOUT_SOUND);
   }

   public final void playTimerTick() {
      this.playSound(TICK_SOUND);
   }

   /**
    * Read-only access to the resource ids for code outside this class.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final int getCLICK_SOUND() {
         return AudioPlayer.CLICK_SOUND;
      }

      public final int getCORRECT_SOUND() {
         return AudioPlayer.CORRECT_SOUND;
      }

      public final int getINCORRECT_SOUND() {
         return AudioPlayer.INCORRECT_SOUND;
      }

      public final int getQUESTION_APPEARS() {
         return AudioPlayer.QUESTION_APPEARS;
      }

      public final int getTICK_SOUND() {
         return AudioPlayer.TICK_SOUND;
      }

      public final int getTIMEOUT_SOUND() {
         return AudioPlayer.TIMEOUT_SOUND;
      }
   }
}
