/*
 * Builds a new MusicPlayer on each call, passing the Context from AndroidComponentsFactory and the
 * preferences from DrabenexGamesPreferencesFactory.create.
 */
package com.drabenex.preguntados.utils;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.DrabenexGamesPreferencesFactory;

public class MusicPlayerFactory {

    public static MusicPlayer create() {
        return new MusicPlayer(AndroidComponentsFactory.provideContext(),
                DrabenexGamesPreferencesFactory.create());
    }
}
