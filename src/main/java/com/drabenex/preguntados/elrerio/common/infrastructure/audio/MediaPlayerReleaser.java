package com.drabenex.preguntados.elrerio.common.infrastructure.audio;

import android.media.MediaPlayer;

// Releases each player once its sound has finished.
final class MediaPlayerReleaser implements MediaPlayer.OnCompletionListener {
   /**
    * Stateless, so one shared instance serves every player.
    */
   public static final MediaPlayerReleaser INSTANCE = new MediaPlayerReleaser();

   @Override
   public final void onCompletion(MediaPlayer mp) {
      mp.release();
   }
}
