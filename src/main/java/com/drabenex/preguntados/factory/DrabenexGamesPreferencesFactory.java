package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.DrabenexGamesPreferences;

public class DrabenexGamesPreferencesFactory {

    public static DrabenexGamesPreferences create() {
        // Delegates to DrabenexGamesPreferences.getInstance; this class caches nothing.
        return DrabenexGamesPreferences.getInstance();
    }
}
