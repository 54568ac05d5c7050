/*
 * Builds the survival tutorial's preferences wrapper over a local store named
 * SURVIVAL_PREFERENCES_NAME, using the context from AndroidComponentsFactory. Each
 * createPreferences call makes new wrapper and store objects, but callers that each build one
 * still share the same named store.
 */
package com.drabenex.preguntados.survival.tutorial;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.survival.tutorial.preferences.SurvivalTutorialSharedPreferences;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

public final class SurvivalTutorialFactory {
    public static final SurvivalTutorialFactory INSTANCE = new SurvivalTutorialFactory();

    private SurvivalTutorialFactory() {
    }

    private final LocalPreferencesImpl createLocalPreferences() {
        return new LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), SurvivalTutorialFragment.SURVIVAL_PREFERENCES_NAME);
    }

    public final SurvivalTutorialSharedPreferences createPreferences() {
        return new SurvivalTutorialSharedPreferences(createLocalPreferences());
    }
}
