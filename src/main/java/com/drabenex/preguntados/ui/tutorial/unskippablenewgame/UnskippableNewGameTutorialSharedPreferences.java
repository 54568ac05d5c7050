/*
 * Records, per user, whether the unskippable new-game tutorial has been shown, storing a boolean
 * in the given LocalPreferences. Every read and write builds its key from a fixed prefix plus the
 * user id that CredentialManagerFactory supplies at call time, so each user sees only their own
 * flag.
 */
package com.drabenex.preguntados.ui.tutorial.unskippablenewgame;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnskippableNewGameTutorialSharedPreferences {


    public static final String TUTORIAL_SHOWN_KEY = "unskippable_new_game_tutorial_shown";
    @Deprecated
    public static final Companion Companion = new Companion(null);
    private final LocalPreferences localPreferences;

    public UnskippableNewGameTutorialSharedPreferences(LocalPreferences localPreferences) {
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");

        this.localPreferences = localPreferences;
    }

    private String buildTutorialShownKey() {
        // For example, user id 42 gives "unskippable_new_game_tutorial_shown_42".
        return TUTORIAL_SHOWN_KEY + "_" + getCredentialsManager().getUserId();
    }

    private CredentialsManager getCredentialsManager() {
        CredentialsManager provide = CredentialManagerFactory.provide();
        // This throws if provide() returns null, so a key is never built without a credentials
        // manager.
        Intrinsics.checkExpressionValueIsNotNull(provide, "CredentialManagerFactory.provide()");
        return provide;
    }

    public final void clean() {
        this.localPreferences.clean();
    }

    public final void saveTutorialShown() {
        this.localPreferences.savePreference(buildTutorialShownKey(), true);
    }

    public final boolean tutorialShown() {
        // A user with no stored flag gets false, so they are treated as not having seen the
        // tutorial.
        return this.localPreferences.getBooleanPreference(buildTutorialShownKey(), false);
    }

    private static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
