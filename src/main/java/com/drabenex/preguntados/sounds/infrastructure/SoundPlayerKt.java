/*
 * Supplies the shared SoundManager singleton as the default sound manager.
 */
package com.drabenex.preguntados.sounds.infrastructure;

import com.drabenex.gamescommon.sounds.SoundManager;

public final class SoundPlayerKt {
    static final SoundManager defaultSoundManager() {
        return SoundManager.getInstance();
    }
}
