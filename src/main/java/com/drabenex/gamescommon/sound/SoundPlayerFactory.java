package com.drabenex.gamescommon.sound;

import android.content.Context;

import com.drabenex.gamescommon.sounds.SoundManager_;

/**
 * Gives a SoundPlayer over the app's SoundManager, which honours the user's sound setting.
 */
public final class SoundPlayerFactory {

    private SoundPlayerFactory() {
    }

    public static SoundPlayer create(Context context) {
        SoundManager_ soundManager = SoundManager_.getInstance_(context);
        return soundManager::play;
    }
}
