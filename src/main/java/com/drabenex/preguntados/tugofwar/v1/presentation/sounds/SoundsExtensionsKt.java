/*
 * Stops an Audio and then releases it, in that order, in one call.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.sounds;

import com.drabenex.preguntados.sounds.Audio;

public final class SoundsExtensionsKt {
    public static final void stopAndRelease(Audio audio) {
        audio.stop();
        audio.release();
    }
}
