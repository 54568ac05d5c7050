/*
 * A stateless zero-argument function used as the initializer for FinalBonusView's lazy sound
 * player; each invoke builds a new SoundPlayer.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SoundPlayerProvider extends Lambda<SoundPlayer> implements Function0<SoundPlayer> {
    public static final SoundPlayerProvider INSTANCE = new SoundPlayerProvider();

    SoundPlayerProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final SoundPlayer invoke() {
        return new SoundPlayer(null, 1, null);
    }
}
