/*
 * Returns SoundManager.getInstance() with no caching or setup of its own.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.sounds.SoundManager;

public class SoundManagerFactory {

    public static SoundManager create() {
        return SoundManager.getInstance();
    }
}
