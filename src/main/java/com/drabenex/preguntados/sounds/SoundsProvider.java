/*
 * Creates Audio objects for raw resources, tags each one as MUSIC or SOUND, and hands construction
 * to the infrastructure Factory singleton.
 */
package com.drabenex.preguntados.sounds;

import android.content.Context;

import androidx.annotation.RawRes;

import com.drabenex.preguntados.sounds.infrastructure.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class SoundsProvider {

    public static final SoundsProvider INSTANCE = new SoundsProvider();

    private SoundsProvider() {

    }

    /**
     * Context must be non-null, because the check throws before Factory is reached; the resource
     * id is passed through unchanged with type MUSIC.
     */
    public static final Audio createMusic(Context context, @RawRes int soundResourceId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Factory.INSTANCE.createAudio(context, Audio.Type.MUSIC, soundResourceId);
    }

    /**
     * Works the same as createMusic but tags the Audio as SOUND, so callers choose the type by
     * which method they call.
     */
    public static final Audio createSound(Context context, @RawRes int soundResourceId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Factory.INSTANCE.createAudio(context, Audio.Type.SOUND, soundResourceId);
    }
}
