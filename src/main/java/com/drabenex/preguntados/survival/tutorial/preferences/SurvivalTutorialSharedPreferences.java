/*
 * Records whether the survival tutorial has been shown as one boolean under a fixed key in the
 * injected LocalPreferences. saveTutorialShown writes true, tutorialShown reads the value, and
 * clean passes straight through to the store's own clean.
 */
package com.drabenex.preguntados.survival.tutorial.preferences;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SurvivalTutorialSharedPreferences {

    public static final Companion Companion = new Companion(null);
    public static final String TUTORIAL_SHOWN_KEY = "survival_tutorial_shown";

    private final LocalPreferences localPreferences;

    public SurvivalTutorialSharedPreferences(LocalPreferences localPreferences) {
        this.localPreferences = localPreferences;
    }

    public final void clean() {
        this.localPreferences.clean();
    }

    public final void saveTutorialShown() {
        this.localPreferences.savePreference(TUTORIAL_SHOWN_KEY, true);
    }

    public final boolean tutorialShown() {
        // Falls back to false when the key has never been written, so a store without the entry
        // reads as not yet shown.
        return this.localPreferences.getBooleanPreference(TUTORIAL_SHOWN_KEY, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
