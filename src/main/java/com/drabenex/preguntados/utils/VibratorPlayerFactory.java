/*
 * Creates a new VibratorPlayer on each call, backed by DrabenexGamesPreferencesFactory.create().
 */
package com.drabenex.preguntados.utils;

import com.drabenex.preguntados.factory.DrabenexGamesPreferencesFactory;

public class VibratorPlayerFactory {

    public static VibratorPlayer create() {
        return new VibratorPlayer(DrabenexGamesPreferencesFactory.create());
    }

}
