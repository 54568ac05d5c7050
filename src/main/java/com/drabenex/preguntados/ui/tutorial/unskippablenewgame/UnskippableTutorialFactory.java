/*
 * Singleton that assembles the tutorial preferences. Each call to createTutorialPreferences builds
 * a new LocalPreferencesImpl named by PREFERENCES_NAME, using the Context from
 * AndroidComponentsFactory, and wraps it in a new UnskippableNewGameTutorialSharedPreferences.
 */
package com.drabenex.preguntados.ui.tutorial.unskippablenewgame;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class UnskippableTutorialFactory {

    private static final String PREFERENCES_NAME = "unskippable_new_game_tutorial_preferences";
    public static final UnskippableTutorialFactory INSTANCE = new UnskippableTutorialFactory();

    private UnskippableTutorialFactory() {
    }


    private LocalPreferencesImpl createLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), PREFERENCES_NAME);
    }

    public final UnskippableNewGameTutorialSharedPreferences createTutorialPreferences() {
        return new UnskippableNewGameTutorialSharedPreferences(createLocalPreferences());
    }
}
