/*
 * Builds the app-rater manager from the shared games preferences produced by their factory.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.apprater.AppRaterManager;

public class AppRaterManagerFactory {

    public static AppRaterManager create() {
        return AppRaterManager.getInstance(DrabenexGamesPreferencesFactory.create());
    }
}
