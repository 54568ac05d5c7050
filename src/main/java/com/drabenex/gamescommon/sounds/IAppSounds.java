package com.drabenex.gamescommon.sounds;

import java.util.ArrayList;

/**
 * Implemented by the Application; SoundManager preloads every listed resource id at startup.
 */
public interface IAppSounds {
    /**
     * Gets the resource ids of the application's sounds
     * @return
     */
    public ArrayList<Integer> getApplicationSounds();
}
