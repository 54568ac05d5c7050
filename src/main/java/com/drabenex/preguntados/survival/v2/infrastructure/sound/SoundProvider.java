/*
 * Creates MediaPlayer instances for music or sound effects, but only when the session
 * configuration allows that kind of sound; otherwise the caller gets null.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class SoundProvider {

    private final SessionConfiguration sessionConfiguration;

    public SoundProvider(SessionConfiguration sessionConfiguration) {
        this.sessionConfiguration = sessionConfiguration;
    }

    public final MediaPlayer getMusic(Context context, int resourceId){
        // The flag is read on every call, so a changed setting affects the next player requested,
        // and callers must be ready for a null result.
        if (!this.sessionConfiguration.isMusicEnabled()) return null;
        return MediaPlayer.create(context, resourceId);
    }

    public final MediaPlayer getSoundEffect(Context context, int resourceId){
        if (!this.sessionConfiguration.isSoundEffectEnabled()) return null;
        return MediaPlayer.create(context, resourceId);
    }
}
